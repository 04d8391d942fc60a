/*
 * Wraps one CartGroup as a FlexibleAdapter list item that shows the group's profile and how many
 * items it holds. The adapter inflates LAYOUT_ID and calls createViewHolder, which binds the
 * layout's views once. It then calls bindViewHolder to fill those views from the group. Equality
 * and hashing both use the profile id, so the adapter treats two wrappers for the same profile as
 * one row.
 */
package com.galvoto.cart.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartGroupBinding
import com.galvoto.cart.models.CartGroup
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.images.ImageFormat

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

import me.gujun.android.span.style

internal class CartGroupHolder(
  private val mainActivityCallbacks: MainActivityCallbacks?,
  private val cartGroup: CartGroup
) : AbstractFlexibleItem<CartGroupHolder.ViewHolder>(), IHolder<CartGroup> {

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
    holder: ViewHolder?,
    position: Int,
    payloads: MutableList<Any?>?
  ) {
    // A null holder skips binding entirely. The context comes from the inflated root, so every
    // resource lookup below resolves against the row's own view.
    holder?.binding?.also { binding ->
      val context = binding.root.context

      // The count is passed together with both the singular and the plural string ids, and
      // quantityFormatter chooses between them.
      val quantityText =
        cartGroup.quantity.quantityFormatter(context, R.string.lb_x_item, R.string.lb_x_items)

      binding.cartGroupMusicianImageView
        .updateAvatar(
          cartGroup.profile.avatar,
          R.drawable.ic_placeholder_user_88,
          R.dimen.cartGroupMusicianSize,
          ImageFormat.CIRCLE
        )

      // The callbacks may be null and are forwarded unchanged. A null isVerified is passed on as
      // false.
      binding.cartGroupMusicianNameTextView
        .setMusician(
          mainActivityCallbacks,
          cartGroup.profile.presentationName,
          cartGroup.profile.idV2,
          cartGroup.profile.isVerified ?: false,
          style {
            // The style span takes its size, colour and font from resources, all resolved with the
            // same row context.
            setTextSize(R.dimen.cartGroupMusicianNameTextSize.idToDimen(context))
            setTextColor(R.color.appPrimaryColor.idToColor(context))
            setTypeface(R.font.poppins_medium.idToFont(context))
          }
        )

      binding.cartGroupDetailsTextView.text = quantityText
    }
  }

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ) = ViewHolder(view, adapter)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as CartGroupHolder

    // Only the profile id is compared, so a group whose quantity or name has changed still matches
    // its earlier wrapper. hashCode hashes the same id so that it stays consistent with this.
    return model.profile.id == other.model.profile.id
  }

  override fun hashCode(): Int {
    return model.profile.id.hashCode()
  }

  override fun getLayoutRes() = LAYOUT_ID

  override fun getModel() = cartGroup

  internal class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    FlexibleViewHolder(view, adapter) {

    /**
     * The binding is created once per inflated view and reused on every later bind of that holder.
     */
    val binding: RecyclerviewCartGroupBinding = RecyclerviewCartGroupBinding.bind(view)
  }

  companion object {
    private const val TAG = "CART_GROUP_HOLDER"
    val LAYOUT_ID = R.layout.recyclerview_cart_group
  }
}
