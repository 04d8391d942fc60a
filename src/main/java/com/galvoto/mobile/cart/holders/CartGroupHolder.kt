/*
 * Cart list header for one group of items by a single musician, showing the musician's avatar, the
 * name with its verified state, and the number of items in the group. The adapter inflates
 * LAYOUT_ID and creates ViewHolder, which binds the view once. bindViewHolder then fills the
 * avatar, name and count from the CartGroup, passing the optional callbacks on to both musician
 * views. Items are equal when their groups share an id, so two holders for the same group id match
 * even if their contents differ.
 */
package com.galvoto.mobile.cart.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.models.CartGroup
import com.galvoto.mobile.databinding.RecyclerviewCartGroupBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import me.gujun.android.span.style

class CartGroupHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val cartGroup: CartGroup) : AbstractFlexibleItem<CartGroupHolder.ViewHolder>(), IHolder<CartGroup>{

    companion object {
        private const val TAG = "CART_GROUP_HOLDER"
        const val LAYOUT_ID: Int = R.layout.recyclerview_cart_group
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.binding?.run {

            root?.context?.run {

                // The count is the size of the group's item list, formatted with the lb_x_item and
                // lb_x_items strings, so an empty group still produces a count text.
                val quantity = cartGroup.items.size.quantityFormatter(
                    this,
                    R.string.lb_x_item,
                    R.string.lb_x_items)

                musicianImageView.updateMusician(
                    mainActivityCallbacks,
                    cartGroup.musician.idV2,
                    cartGroup.musician.profile.avatar,
                    R.dimen.cartGroupMusicianImageSide.idToDimen(this))

                musicianTextView.setMusician(
                    mainActivityCallbacks,
                    cartGroup.musician.displayName,
                    cartGroup.musician.idV2,
                    cartGroup.musician.isVerified, style {

                        // Inside the style builder, this is the span style, so this@run reaches
                        // the Context from the enclosing run to resolve the size, colour and font.
                        textSize = R.dimen.cartGroupMusicianTextSize.idToDimen(this@run)
                        textColor = R.color.white.idToColor(this@run)
                        typeface = R.font.poppins_medium.idToFont(this@run)
                    })

                detailsTextView.text = quantity
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =

        ViewHolder(view, adapter)

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): CartGroup = cartGroup

    override fun equals(other: Any?): Boolean =

        if (this === other) true
        else if (javaClass != other?.javaClass) false
        else if (other !is CartGroupHolder) false
        else (this.model.id == other.model.id)

    /**
     * Hashes the group id alone, matching equals, so equal holders share a hash.
     */
    override fun hashCode(): Int = model.id.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :

        FlexibleViewHolder(view, adapter) { val binding = RecyclerviewCartGroupBinding.bind(view) }
}
