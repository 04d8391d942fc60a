/*
 * Wraps one CartContentInterface as a FlexibleAdapter list item that shows its title and square
 * artwork. createViewHolder binds the layout's views once for each inflated row. bindViewHolder
 * then copies the model's title, artwork and placeholder into those views on each bind. Equality
 * and hashing are delegated entirely to the model.
 */
package com.galvoto.cart.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartItemContractContentBinding
import com.galvoto.cart.models.CartContentInterface
import com.galvoto.models.images.ImageFormat

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

internal class CartItemContractContentHolder(
  private val cartContentInterface: CartContentInterface
) : AbstractFlexibleItem<CartItemContractContentHolder.ViewHolder>(),
  IHolder<CartContentInterface> {

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
    holder: ViewHolder?,
    position: Int,
    payloads: MutableList<Any?>?
  ) {
    // A null holder leaves the row untouched and nothing is bound.
    holder?.binding?.also { binding ->
      binding.cartItemContractContentTitleTextView.text = cartContentInterface.title

      // The placeholder comes from the model rather than a fixed drawable, so each kind of content
      // supplies its own. The image is drawn square with the app's default corner radius.
      binding.cartItemContractContentAvatarImageView
        .updateAvatar(
          cartContentInterface.artwork,
          cartContentInterface.placeholderRes,
          R.dimen.cartItemContractContentAvatarSize,
          ImageFormat.SQUARE,
          R.dimen.appDefaultRadius
        )
    }
  }

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ) = ViewHolder(view, adapter)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as CartItemContractContentHolder

    // Identity rests wholly on the model's own equals and hashCode, so two wrappers around equal
    // content count as one row for the adapter.
    return model == other.model
  }

  override fun hashCode(): Int {
    return model.hashCode()
  }

  override fun getLayoutRes() = LAYOUT_ID

  override fun getModel() = cartContentInterface

  internal class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    FlexibleViewHolder(view, adapter) {

    val binding: RecyclerviewCartItemContractContentBinding = RecyclerviewCartItemContractContentBinding.bind(view)
  }

  companion object {
    private const val TAG = "CART_ITEM_CONTRACT_CONTENT"
    /**
     * Unlike LAYOUT_ID in the other cart holders, this one is private, so only this class can
     * refer to it.
     */
    private val LAYOUT_ID = R.layout.recyclerview_cart_item_contract_content
  }
}
