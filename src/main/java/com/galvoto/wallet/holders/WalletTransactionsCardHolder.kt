/*
 * Shows a card holding a nested list of wallet transactions, or a placeholder message when there
 * are none, plus a button that requests the full transactions screen. Each card item owns its own
 * inner adapter. bindViewHolder attaches that adapter to the inner RecyclerView, clears it and
 * refills it from the transaction list. Each transaction is wrapped in a
 * WalletTransactionItemHolder with default flags, so taps on inner rows go out through that
 * class's click subject. Equality and hashing follow the transaction list.
 */
package com.galvoto.wallet.holders

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDimen
import com.galvoto.models.Placeholder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.RecyclerviewTransactionsCardBinding
import com.galvoto.wallet.models.WalletTransaction

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import io.reactivex.rxjava3.subjects.PublishSubject

class WalletTransactionsCardHolder(private var transactions: List<WalletTransaction>): AbstractFlexibleItem<WalletTransactionsCardHolder.ViewHolder>(){

    companion object{
        private const val TAG = "WALLET_TRANSACTIONS_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_transactions_card
        /**
         * Emits true each time the show-all button is tapped on any card.
         */
        val onOpenTransactionsScreen: PublishSubject<Boolean> = PublishSubject.create()
    }

    /**
     * Created with the item rather than the view holder, so the same adapter is reattached and
     * refilled whenever this item is bound again.
     */
    private var transactionsAdapter = GalvoToAdapter<IFlexible<*>>(listOf())

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter){
        val binding: RecyclerviewTransactionsCardBinding = RecyclerviewTransactionsCardBinding.bind(view)

        init {
            binding.apply {
                // Set once per view holder in init, since the layout manager belongs to the view
                // rather than to the bound data.
                walletTransactionsRecyclerView.layoutManager = LinearLayoutManager(root.context)
                walletTransactionsShowAllButton.setOnClickListener(this@ViewHolder)
            }
        }

        override fun onClick(view: View?) {
            // Only the show-all button is handled here; any other view falls through to the base
            // class click handling.
            when(view?.id){
                R.id.walletTransactionsShowAllButton -> {
                    onOpenTransactionsScreen.onNext(true)
                }
                else -> super.onClick(view)
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.let {
            it.binding.let { binding ->
                binding.walletTransactionsRecyclerView.adapter = transactionsAdapter

                val items = transactions.map { transaction -> WalletTransactionItemHolder(transaction) }

                transactionsAdapter.apply {
                    // Clearing first keeps repeated binds from stacking the same rows twice.
                    clear()

                    val showAllButton = binding.walletTransactionsShowAllButton
                    // An empty transaction list passes false, so the button's state tracks whether
                    // any rows follow.
                    showAllButton.changeVisibility(items.isNotEmpty())

                    if(items.isEmpty()) {
                        // Padding is set in both branches because the inner RecyclerView keeps its
                        // padding across recycling. A card bound empty gets vertical padding
                        // around the placeholder, and a later non-empty bind resets it to zero.
                        binding.walletTransactionsRecyclerView.setPadding(0, R.dimen.walletTransactionsCardEmptyPadding.idToDimen(binding.root.context), 0, R.dimen.walletTransactionsCardEmptyPadding.idToDimen(binding.root.context))

                        addItem(MessagePlaceHolder(Placeholder(
                            title = R.string.lb_no_transactions,
                            drawableRes = R.drawable.ic_transaction_01_line_24,
                            drawableTintColor = R.color.appPrimaryColor
                        )))
                    }
                    else {
                        binding.walletTransactionsRecyclerView.setPadding(0, 0, 0, 0)

                        // Inserting the whole list at position 0 keeps the rows in the same order
                        // as transactions.
                        addItems(0, items)
                    }
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        if(other is WalletTransactionsCardHolder){
            return transactions == other.transactions
        }
        return false
    }

    override fun hashCode(): Int {
        return transactions.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }
}
