/*
 * Fills six labelled rows for one transaction item: name, price, discount, collab, service fee and
 * subtotal. Signs and value colors depend on receivedFromSeller, a nullable flag that compares the
 * product's sellers against TransactionWrapper.mainUser. item.prices supplies the price as first
 * and the discount as second. The subtotal shows item.receivedAmount directly rather than a sum of
 * the other rows. Equality and hashing follow the wrapped item.
 */
package com.galvoto.transactions.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.transactions.R
import com.galvoto.transactions.TransactionWrapper
import com.galvoto.transactions.databinding.RecyclerviewTransactionItemDetailsBinding
import com.galvoto.transactions.interfaces.GalvoToTransactionItem

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class TransactionDetailsItemHolder(private val item: GalvoToTransactionItem) :
    AbstractFlexibleItem<TransactionDetailsItemHolder.ViewHolder>(),
    IHolder<GalvoToTransactionItem> {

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
        payloads: MutableList<Any>?
    ) {
        holder?.let {
            it.binding.apply {
                // True when the current user is not one of the product's sellers.
                val receivedFromSeller = item.product.seller?.none {
                    it.id == TransactionWrapper.mainUser.userIdV2
                }

                itemDetailsNameView.bindText(R.string.lb_item, item.title)

                itemDetailsPriceVew.bindText(R.string.lb_price, item.prices.first.toMoneyFormat())

                itemDetailsDiscountView.apply {
                    val discount = item.prices.second

                    // For example, a discount of 0.0 gives the primary color, and 5.0 gives the
                    // positive color when receivedFromSeller is true. Otherwise, including when it
                    // is null, 5.0 gives the warning color.
                    val textColor = when {
                        discount == 0.0 -> R.color.appPrimaryColor
                        receivedFromSeller == true -> R.color.appPositiveColor
                        else -> R.color.appWarningColor
                    }

                    // The minus sign appears only for a nonzero discount, so 5.0 shows as "-"
                    // before the formatted amount and 0.0 shows with no sign.
                    val discountSign = if (discount == 0.0) "" else "-"

                    bindText(
                        R.string.lb_discount,
                        "$discountSign${discount.toMoneyFormat()}"
                    )
                    setTextColors(valueTextColorRes = textColor)
                }

                itemDetailsCollabView.apply {
                    // Shown only when the item has more than one payment and the current user is
                    // one of the sellers. A null flag hides the row.
                    changeVisibility(item.itemPayments.size > 1 && receivedFromSeller == false)

                    val collabAmount = item.collabAmount

                    // Always prefixed with a minus, even when the amount is zero.
                    bindText(
                        R.string.lb_collab,
                        "-${collabAmount.toMoneyFormat()}"
                    )
                    setTextColors(valueTextColorRes = R.color.appWarningColor)
                }

                itemDetailsFeeView.apply {
                    val fee = item.serviceFee
                    // For a fee of 2.0, the sign is "+" when receivedFromSeller is true and "-"
                    // when it is false or null. A zero fee gets no sign.
                    val productSign = when {
                        fee == 0.0 -> ""
                        receivedFromSeller == true -> "+"
                        else -> "-"
                    }
                    // Unlike the sign, the color ignores receivedFromSeller and depends only on
                    // whether the fee is zero.
                    val feeColor = if (fee == 0.0) R.color.appPrimaryColor else R.color.appWarningColor

                    bindText(
                        R.string.lb_service_fee,
                        "$productSign${fee.toMoneyFormat()}"
                    )
                    setTextColors(valueTextColorRes = feeColor)
                }

                itemDetailsSubtotalView.apply {
                    // Shown as is in the positive color, whatever its value.
                    val amount = item.receivedAmount

                    bindText(
                        R.string.lb_subtotal,
                        amount.toMoneyFormat()
                    )
                    setTextColors(valueTextColorRes = R.color.appPositiveColor)
                }
            }
        }
    }

    override fun hashCode(): Int {
        // Matches equals, which also compares only the model.
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (model != (other as TransactionDetailsItemHolder).model) return false
        return true
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): GalvoToTransactionItem {
        return item
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewTransactionItemDetailsBinding.bind(view)
    }

    companion object {
        private const val TAG = "TRANSACTION_DETAILS_ITEM_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_transaction_item_details
    }
}
