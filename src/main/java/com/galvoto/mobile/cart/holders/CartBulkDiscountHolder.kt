/*
 * Cart list item that shows one bulk-discount recommendation, built from a CartDiscount and an
 * optional name. The adapter inflates LAYOUT_ID and wraps the view in ViewHolder, which creates
 * the generated view binding once per view. It then calls bindViewHolder to fill in the text.
 * Equality and hashing both rest on the discount model.
 */
package com.galvoto.mobile.cart.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.models.CartDiscount
import com.galvoto.mobile.databinding.RecyclerviewCartBulkDiscountBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CartBulkDiscountHolder (
    private val bulkDiscounts: CartDiscount,
    private val name: String?
) : AbstractFlexibleItem<CartBulkDiscountHolder.ViewHolder>(), IHolder<CartDiscount>{

    companion object {
        private const val TAG = "CART_CHECKOUT_HOLDER"
        const val LAYOUT_ID: Int = R.layout.recyclerview_cart_bulk_discount
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.binding?.run {

            root.context.run {
                // The resource string is the format pattern. Its placeholders receive addMore,
                // name, licenseTitle and freeTracks in that order, so a change to the placeholders
                // in the string must keep that order.
                bulkDiscountTextView.text = String.format(
                    R.string.txt_bulk_deal_recommendation.idToString(this),  bulkDiscounts.addMore,
                    name, bulkDiscounts.licenseTitle, bulkDiscounts.freeTracks
                )
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =

        ViewHolder(view, adapter)

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): CartDiscount = bulkDiscounts

    /**
     * Two items count as equal when they are the same class and their discount models give the
     * same hash code, which keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean =

        if (this === other) true
        else if (javaClass != other?.javaClass) false
        else if (other !is CartBulkDiscountHolder) false
        else (this.bulkDiscounts.hashCode() == other.bulkDiscounts.hashCode())

    override fun hashCode(): Int = bulkDiscounts.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :

        FlexibleViewHolder(view, adapter) { val binding = RecyclerviewCartBulkDiscountBinding.bind(view) }
}
