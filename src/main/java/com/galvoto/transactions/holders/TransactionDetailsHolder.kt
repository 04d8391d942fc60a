/*
 * A single row that shows one transaction's breakdown in a nested RecyclerView. Its adapter
 * belongs to the item, not to the view holder. Each bind rebuilds that adapter as one
 * TransactionDetailsItemHolder per transaction item, followed by one
 * TransactionDetailsTotalHolder, and then attaches it. The view holder only sets a vertical layout
 * manager once, when it is created. Equality and hashing follow the wrapped transaction.
 */
package com.galvoto.transactions.holders

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewTransactionDetailsBinding
import com.galvoto.transactions.interfaces.GalvoToTransaction

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class TransactionDetailsHolder(private val transaction: GalvoToTransaction) :
    AbstractFlexibleItem<TransactionDetailsHolder.ViewHolder>(), IHolder<GalvoToTransaction> {

    /**
     * Starts empty and is refilled by addItems on every bind, so the same adapter instance is
     * reused across rebinds.
     */
    private var itemsAdapter = GalvoToAdapter<IFlexible<*>>(emptyList())

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(
        view,
        adapter
    )

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Runs before the adapter is attached so that the nested list always matches the
        // transaction.
        addItems()

        holder?.let {
            it.binding.apply {
                transactionDetailsRecyclerView.adapter = itemsAdapter
            }
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (model != (other as TransactionDetailsHolder).model) return false
        return true
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): GalvoToTransaction {
        return transaction
    }

    /**
     * Clearing first keeps rows from piling up when the same item is bound again. With two
     * transaction items, the item rows land at positions 0 and 1 and the total at position 2. With
     * no items, only the total row remains.
     */
    private fun addItems() {
        val items = transaction.transactionItems
        val itemRows: MutableList<IFlexible<*>> = mutableListOf()

        itemsAdapter.apply {
            clear()

            items.forEachIndexed { _, item ->
                itemRows.add(TransactionDetailsItemHolder(item))
            }

            addItems(0, itemRows)

            // currentItems.size is read after the item rows are inserted, so the total is always
            // appended as the last row.
            addItem(currentItems.size, TransactionDetailsTotalHolder(transaction))
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewTransactionDetailsBinding.bind(view).apply {
            // Set once per view holder, so rebinding never replaces the layout manager.
            transactionDetailsRecyclerView.layoutManager = LinearLayoutManager(root.context)
        }
    }


    companion object {
        private const val TAG = "TRANSACTION_DETAILS_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_transaction_details
    }

}
