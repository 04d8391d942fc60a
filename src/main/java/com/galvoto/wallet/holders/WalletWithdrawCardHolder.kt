/*
 * A list row that shows the revenue balance that can be withdrawn, passed into the row's withdraw
 * card view. The Money given to the constructor is both what the row displays and the model it
 * reports. Every bind hands it to the card view again.
 */
package com.galvoto.wallet.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.transactions.Money
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.RecyclerviewWalletWithdrawCardBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The revenue that can be withdrawn, with the withdraw button (WalletCardView.onWithdrawPressed).
 */
class WalletWithdrawCardHolder(private val revenueBalance: Money) :
    AbstractFlexibleItem<WalletWithdrawCardHolder.ViewHolder>(), IHolder<Money> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // The safe calls skip the bind when there is no holder.
        holder?.binding?.walletWithdrawCardView?.setView(revenueBalance)
    }

    /**
     * getModel returns the same Money the row displays, so code reading the model sees exactly the
     * shown balance.
     */
    override fun getModel(): Money = revenueBalance

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * Any two instances are equal and share the layout id as their hash. The adapter therefore
     * sees rows with different balances as the same item.
     */
    override fun equals(other: Any?): Boolean = this === other || other is WalletWithdrawCardHolder

    override fun hashCode(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewWalletWithdrawCardBinding = RecyclerviewWalletWithdrawCardBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_wallet_withdraw_card
    }
}
