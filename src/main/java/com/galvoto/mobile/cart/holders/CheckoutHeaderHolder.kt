/*
 * Builds the header row of the checkout sheet, showing a formatted total price and a title that
 * counts the items being paid for. Both values are fixed when the item is constructed. The adapter
 * creates the ViewHolder from the layout and then calls bindViewHolder, which writes them into the
 * bound views.
 */
package com.galvoto.mobile.cart.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewSheetPaymentHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class CheckoutHeaderHolder(
    private val numItems: Int,
    private val price: Double?
) : AbstractFlexibleItem<CheckoutHeaderHolder.ViewHolder>() {

    companion object {
        private const val TAG = "SHEET_HEADER_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_sheet_payment_header
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.also { vh ->
            vh.binding.let { viewBinding ->
                val context = viewBinding.root.context
                // A null price sets null text, which leaves the price view empty instead of
                // showing a formatted zero.
                viewBinding.priceTextView.text = price?.toMoneyFormat()

                // numItems goes to quantityFormatter together with both the singular and plural
                // string resources, so it can choose the wording that matches the count (for
                // example 1 versus 3 items).
                val message = quantityFormatter(
                    qty = numItems,
                    context = context,
                    singularString = R.string.lb_pay_for_x_item,
                    pluralString = R.string.lb_pay_for_x_items
                )
                viewBinding.titleTextView.text = message
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Only the same instance counts as equal
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return false
    }

    /**
     * Headers with the same item count share a hash but stay unequal under the identity-only
     * equals above, which is allowed.
     */
    override fun hashCode(): Int {
        return numItems.hashCode()
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewSheetPaymentHeaderBinding =
            RecyclerviewSheetPaymentHeaderBinding.bind(view)
    }
}
