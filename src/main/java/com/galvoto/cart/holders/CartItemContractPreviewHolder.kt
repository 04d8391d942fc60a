/*
 * Shows a single string as a FlexibleAdapter list item in the contract preview layout. The adapter
 * calls createViewHolder to bind the views once and bindViewHolder to set the text on each bind.
 * The string itself is the model, so equality and hashing follow plain string content.
 */
package com.galvoto.cart.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartItemContractPreviewBinding
import com.galvoto.global.extensions.htmlFormat

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

internal class CartItemContractPreviewHolder(
  private val text: String
) : AbstractFlexibleItem<CartItemContractPreviewHolder.ViewHolder>(), IHolder<String> {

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
    // The raw string is passed through htmlFormat before it is set, so the view shows that
    // function's result rather than the text as given. A null holder leaves the view as it was.
    holder?.binding?.also { binding ->
      binding.cartItemContractPreviewDetailsTextView.text = text.htmlFormat()
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as CartItemContractPreviewHolder

    // Two previews with identical text are equal, so the adapter treats them as the same item.
    return model == other.model
  }

  override fun hashCode(): Int {
    return model.hashCode()
  }

  override fun getLayoutRes() = LAYOUT_ID

  override fun getModel() = text

  internal class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
    FlexibleViewHolder(view, adapter) {

    val binding: RecyclerviewCartItemContractPreviewBinding = RecyclerviewCartItemContractPreviewBinding.bind(view)
  }

  companion object {
    private const val TAG = "CART_ITEM_CONTRACT_PREVIEW_HOLDER"
    val LAYOUT_ID = R.layout.recyclerview_cart_item_contract_preview
  }
}
