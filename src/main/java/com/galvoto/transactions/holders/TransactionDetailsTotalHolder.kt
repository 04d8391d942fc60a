/*
 * Defines the FlexibleAdapter item that shows a receipt's money lines. Each line is bound through
 * bindText with a label resource and an amount formatted by toMoneyFormat. Subtotal and total are
 * always set. Discount, shipping, fee and tax are shown only when their amount is above zero.
 * equals and hashCode both rest on the transaction.
 */
package com.galvoto.transactions.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewTransactionDetailsTotalBinding
import com.galvoto.transactions.interfaces.GalvoToTransaction
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The sums under the items of a receipt: subtotal, then discount, shipping, fee and tax when
 * there are any, and the total.
 */
class TransactionDetailsTotalHolder(private val transaction: GalvoToTransaction) :
    AbstractFlexibleItem<TransactionDetailsTotalHolder.ViewHolder>(), IHolder<GalvoToTransaction> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // Returns early when the holder is null, before any line is touched.
        val binding = holder?.binding ?: return
        with(binding) {
            detailsTotalSubtotalView.bindText(R.string.lb_subtotal, transaction.subTotal.toMoneyFormat())
            // Visibility is set on every bind, so a recycled row hides a line left over from a
            // receipt that had it. A zero or negative amount hides the line: discount 0 hides it,
            // while 2.5 shows it.
            detailsTotalDiscountView.changeVisibility(transaction.discount > 0)
            // The minus sign is prefixed to the formatted amount, so a discount of 2.5 reads "-"
            // followed by toMoneyFormat of 2.5. The text is bound even when the row is hidden.
            detailsTotalDiscountView.bindText(R.string.lb_discount, "-${transaction.discount.toMoneyFormat()}")
            detailsTotalShippingView.changeVisibility(transaction.shipping > 0)
            detailsTotalShippingView.bindText(R.string.lb_shipping, transaction.shipping.toMoneyFormat())
            detailsTotalFeeView.changeVisibility(transaction.processingFee > 0)
            detailsTotalFeeView.bindText(R.string.lb_service_fee, transaction.processingFee.toMoneyFormat())
            detailsTotalTaxView.changeVisibility(transaction.taxAmount > 0)
            detailsTotalTaxView.bindText(R.string.lb_tax, transaction.taxAmount.toMoneyFormat())
            detailsTotalTotalView.bindText(R.string.lb_total, transaction.total.toMoneyFormat())
        }
    }

    override fun getModel(): GalvoToTransaction = transaction

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun equals(other: Any?): Boolean =
        this === other || (other is TransactionDetailsTotalHolder && transaction == other.transaction)

    /**
     * Hashes the transaction, matching equals, which compares the same field.
     */
    override fun hashCode(): Int = transaction.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewTransactionDetailsTotalBinding = RecyclerviewTransactionDetailsTotalBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_transaction_details_total
    }
}
