/*
 * List item that shows the title of a bulk-discount recommendation. The recommendation is exposed
 * as the item's model. Two items count as equal when they are of the same class and their models
 * have equal hash codes, and hashCode is taken from the same recommendation.
 */
package com.galvoto.cart.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartBulkDiscountBinding
import com.galvoto.cart.models.CartBulkRecommendation

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CartBulkDiscountHolder(
    private val bulkDiscounts: CartBulkRecommendation,
    private val name: String?
) :
    AbstractFlexibleItem<CartBulkDiscountHolder.ViewHolder>(),
    IHolder<CartBulkRecommendation> {

    companion object {
        private const val TAG = "CART_BULK_DISCOUNT_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_cart_bulk_discount
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Only the recommendation's title is bound, and payloads are ignored, so every bind
        // rewrites the text.
        holder?.binding?.run {
            bulkDiscountDescriptionTextView.text = bulkDiscounts.title
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        if (other !is CartBulkDiscountHolder) return false

        // Equality rests on hash codes alone, matching the hashCode below, so distinct
        // recommendations with equal hashes count as the same item.
        if (model.hashCode() != other.model.hashCode()) return false

        return true
    }

    override fun hashCode(): Int {
        return bulkDiscounts.hashCode()
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = bulkDiscounts

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewCartBulkDiscountBinding.bind(view)
    }
}
