/*
 * Renders a cart sheet header with an avatar, title and subtitle as a FlexibleAdapter list item.
 * The cart item type supplies the avatar placeholder and decides whether a background drawable is
 * passed to the header view. Unlike the other cart holders, it exposes no model. Its identity is
 * keyed on the avatar alone.
 */
package com.galvoto.cart.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartSheetHeaderBinding
import com.galvoto.cart.models.CartItemType
import com.galvoto.models.images.Avatar

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The avatar defaults to null and the title may be null, while the subtitle is required. All three
 * are forwarded unchanged to the header view.
 */
internal class CartItemHeaderHolder(
  private val avatar: Avatar? = null,
  private val cartItemType: CartItemType,
  private val title: String?,
  private val subtitle: String
) : AbstractFlexibleItem<CartItemHeaderHolder.ViewHolder>() {

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ) = ViewHolder(view, adapter)

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
    holder: ViewHolder?,
    position: Int,
    payloads: MutableList<Any?>?
  ) {
    holder?.binding?.also { binding ->
      binding.cartSheetHeaderView.update(
        avatar,
        cartItemType.getPlaceholder(),
        title,
        subtitle,

        when (cartItemType) {
          // Only negotiation tracks get a background drawable. Every other type passes null to the
          // header view.
          CartItemType.NEGOTIATION_TRACK -> {
            R.drawable.bg_cart_negotiation_item
          }
          else -> {
            null
          }
        }
      )
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as CartItemHeaderHolder

    // Title, subtitle and type are not compared, so two headers with equal avatars are equal, and
    // so are two headers with no avatar. hashCode maps a null avatar to 0 so that it agrees with
    // this.
    return avatar == other.avatar
  }

  override fun hashCode(): Int {
    return avatar?.hashCode() ?: 0
  }

  override fun getLayoutRes() = LAYOUT_ID

  internal class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    FlexibleViewHolder(view, adapter) {

    val binding: RecyclerviewCartSheetHeaderBinding = RecyclerviewCartSheetHeaderBinding.bind(view)
  }

  companion object {
    private const val TAG = "ITEM_HEADER_HOLDER"
    val LAYOUT_ID = R.layout.recyclerview_cart_sheet_header
  }
}
