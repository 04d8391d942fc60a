/*
 * Presents a Wallet as a FlexibleAdapter item that draws the withdraw header. createViewHolder
 * wraps the inflated LAYOUT_ID view with its view binding, and bindViewHolder hands the wallet to
 * the withdraw view. Equality and hash code follow the wallet model, so items with equal wallets
 * count as the same entry. The wallet field has no setter here, so showing a different wallet
 * takes a new item.
 */
package com.galvoto.wallet.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.RecyclerviewWithdrawHeaderBinding
import com.galvoto.wallet.models.Wallet
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class WalletWithdrawHeaderHolder(private var wallet: Wallet) :
        AbstractFlexibleItem<WalletWithdrawHeaderHolder.ViewHolder>(), IHolder<Wallet> {

    companion object {
        private const val TAG = "WALLET_WITHD_HOLDER"
        @LayoutRes
        val LAYOUT_ID = R.layout.recyclerview_withdraw_header
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {
        // A null holder skips binding; otherwise the wallet is pushed to the view again on every
        // bind.
        holder?.binding?.apply {
            walletWithdrawView.setView(wallet)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Classes are compared first, so subclasses are never equal; equals and hashCode both read
        // model, so equal items keep equal hash codes.
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else if (other is WalletWithdrawHeaderHolder) {
            model == other.model
        } else false
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    @LayoutRes
    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): Wallet {
        return wallet
    }

    class ViewHolder(view: View,
                     adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewWithdrawHeaderBinding.bind(view)
    }
}
