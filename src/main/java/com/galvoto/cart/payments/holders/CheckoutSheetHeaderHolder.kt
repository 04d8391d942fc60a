/*
 * Shows the summary header of the checkout sheet: how many items are being paid for and the order
 * total as money. Both values are fixed when the item is built. Every bind writes them into the
 * views, whatever the position or payloads. Its ViewHolder only binds the layout, so all text
 * comes from this item.
 */
package com.galvoto.cart.payments.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCheckoutSheetHeaderBinding
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toMoneyFormat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class CheckoutSheetHeaderHolder(
    private val total: Double,
    private val numberOfItems: Int
) : AbstractFlexibleItem<CheckoutSheetHeaderHolder.ViewHolder>() {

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
        holder?.let { holder ->
            val binding = holder.binding
            binding?.let { binding ->
                val context: Context = binding.root.context

                with(binding.checkoutSheetHeaderTotalItemsTextView) {
                    // The count is passed with both the _item and _items string resources, so a
                    // count of 1 and a count of 3 can use different wording.
                    text = numberOfItems.quantityFormatter(
                        context,
                        R.string.lb_pay_for_x_item,
                        R.string.lb_pay_for_x_items
                    )
                }

                with(binding.checkoutSheetHeaderTotalPriceTextView) {
                    // The total Double is turned into display text by toMoneyFormat, with no
                    // further rounding here.
                    text = total.toMoneyFormat()
                }

            }
        }
    }

    /**
     * Only the very same instance is equal. Another header with the same total and count is not,
     * even though every header shares one hash taken from the layout id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return false
    }

    override fun hashCode(): Int {
        return LAYOUT_ID.hashCode()
    }

    override fun getLayoutRes(): Int = LAYOUT_ID


    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        /**
         * The binding is made once per inflated view and reused on each bind of the item.
         */
        val binding: RecyclerviewCheckoutSheetHeaderBinding =
            RecyclerviewCheckoutSheetHeaderBinding.bind(view)
    }

    companion object {
        private const val TAG = "CART_GROUP_HOLDER"
        val LAYOUT_ID: Int = R.layout.recyclerview_checkout_sheet_header
    }
}
