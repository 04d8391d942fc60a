/*
 * Shows the header row of the cart sheet as a FlexibleAdapter item. The constructor fixes an
 * avatar, a placeholder, a title and a subtitle. createViewHolder wraps the inflated layout in a
 * binding, and bindViewHolder passes those values, together with a fixed large background
 * drawable, to the header view. Item identity rests on the avatar alone.
 */
package com.galvoto.mobile.cart.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewCartSheetHeaderBinding
import com.galvoto.models.images.Avatar
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class CartItemHeaderHolder(
    private val avatar: Avatar? = null,
    private val placeholder: Int?,
    private val title: String?,
    private val subtitle: String
) : AbstractFlexibleItem<CartItemHeaderHolder.ViewHolder>() {


    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_cart_sheet_header
        private const val TAG = "ITEM_HEADER_HOLDER"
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
        // A null holder binds nothing.
        holder?.binding?.apply {
            itemHeaderView.update(avatar, R.drawable.bg_cart_negotiation_big, placeholder, title, subtitle)
        }


    }

    /**
     * Two headers with the same avatar, or both with none, count as equal whatever their titles.
     * hashCode matches this by hashing only the avatar, with 0 for null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CartItemHeaderHolder

        return avatar == other.avatar
    }

    override fun hashCode(): Int {
        return avatar?.hashCode() ?: 0
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewCartSheetHeaderBinding.bind(view)
    }
}
