/*
 * A list row that shows the wallet's beatcoins and promote credit balances. Tapping anywhere on
 * the row emits Unit on the shared onOpenBalancesSheet subject. Each bind refills both balance
 * views from the Wallet given to the constructor, and the ViewHolder binds the row layout once
 * when it is created.
 */
package com.galvoto.wallet.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.RecyclerviewWalletAllBalancesBinding
import com.galvoto.wallet.models.BalanceType
import com.galvoto.wallet.models.Wallet
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The other balances of the wallet (beatcoins, promote credits); a tap opens all balances.
 */
class WalletAllBalancesHolder(private val wallet: Wallet) :
    AbstractFlexibleItem<WalletAllBalancesHolder.ViewHolder>(), IHolder<Wallet> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // A null holder leaves nothing to bind, so the method returns early.
        val binding = holder?.binding ?: return
        binding.walletAllBalancesBeatcoinsView.setView(wallet.beatcoinsBalance, BalanceType.BEATCOINS)
        binding.walletAllBalancesPromoteCreditsView.setView(wallet.promoBalance, BalanceType.PROMOTE_CREDITS)
        // The click listener is set again on every bind; each one only forwards the tap and does
        // not capture the wallet.
        binding.root.setOnClickListener { onOpenBalancesSheet.onNext(Unit) }
    }

    override fun getModel(): Wallet = wallet

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * Every instance equals every other one, whatever wallet it holds, and hashCode agrees by
     * returning the layout id. The adapter therefore treats any two of these rows as the same
     * item.
     */
    override fun equals(other: Any?): Boolean = this === other || other is WalletAllBalancesHolder

    override fun hashCode(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewWalletAllBalancesBinding = RecyclerviewWalletAllBalancesBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_wallet_all_balances

        /**
         * Lives in the companion, so taps from any row instance reach the same subscribers.
         */
        val onOpenBalancesSheet: PublishSubject<Unit> = PublishSubject.create()
    }
}
