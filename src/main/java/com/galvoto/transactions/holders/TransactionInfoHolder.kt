/*
 * Shows a transaction summary as a list row for a FlexibleAdapter: total, order date, status and
 * order ID. Each value is written with its label into the info views of the row's view binding.
 * Values that need no Context are read from the transaction before the holder null check. The
 * status title needs the row's context, so it is read inside that check. The transaction is
 * exposed as the IHolder model, and equality and hash delegate to it, so two items that wrap equal
 * transactions count as the same row.
 */
package com.galvoto.transactions.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.fullTimeLocal
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.transactions.interfaces.GalvoToTransaction
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewTransactionInfoBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class TransactionInfoHolder(
    private val transaction: GalvoToTransaction
): AbstractFlexibleItem<TransactionInfoHolder.ViewHolder>(), IHolder<GalvoToTransaction> {

    companion object {
        private const val TAG = "TRANSACTION_INFO_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_transaction_info
    }

    class ViewHolder(
            view: View,
            adapter: FlexibleAdapter<*>
    ): FlexibleViewHolder(view, adapter) {
        /**
         * Bound once per inflated view, so every bind writes into these same child views.
         */
        val binding = RecyclerviewTransactionInfoBinding.bind(view)
    }

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>
    ) {

        // These three values are read even when the holder is null, because they do not depend on
        // the view.
        val date = transaction.date.fullTimeLocal()
        val orderID = transaction.orderID
        val total = transaction.total

        holder?.let {

            val view = it.binding.root
            val context = view.context
            // A null status shows an empty string, so a recycled view never keeps the previous
            // row's status text.
            val status = transaction.status?.getTitle(context) ?: ""

            it.binding.totalInfoView.also {
                it.bindText(
                        R.string.lb_total.idToString(context),
                        total.toMoneyFormat()
                )
            }

            it.binding.dateInfoView.also {
                it.bindText(
                        R.string.lb_order_date.idToString(context),
                        date
                )
            }

            it.binding.statusInfoView.also {
                it.bindText(
                    R.string.lb_order_status.idToString(context),
                    status
                )
            }

            it.binding.idInfoView.also {
                it.bindText(
                    R.string.lb_order_id.idToString(context),
                    orderID
                )
            }

        }

    }

    /**
     * Matches equals, which also compares only the model.
     */
    override fun hashCode(): Int = model.hashCode()

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
            else if (javaClass != other?.javaClass) false
            else if (other !is TransactionInfoHolder) false
            else model == other.model
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    /**
     * Gives equals, hashCode and IHolder users the wrapped transaction.
     */
    override fun getModel(): GalvoToTransaction = transaction

}
