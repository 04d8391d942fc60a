/*
 * List item that shows the first line of a billing address. A full bind hands the click action to
 * the address view. A bind whose payloads contain BILLING_PAYLOAD refreshes only the text and
 * leaves the action as it was. Equality and hash are taken from the address model, so the adapter
 * treats holders with equal addresses as the same item.
 */
package com.galvoto.cart.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartAddressBinding
import com.galvoto.cart.models.CartBillingAddress

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CartAddressHolder(
    var cartAddress: CartBillingAddress?,
    val action: () -> Unit
) : AbstractFlexibleItem<CartAddressHolder.ViewHolder>(),
    IHolder<CartBillingAddress> {

    companion object {
        private const val TAG = "PROMOTE_ADDRESS_HOLDER"
        const val BILLING_PAYLOAD = "BILLING_PAYLOAD"

        val LAYOUT_ID = R.layout.recyclerview_cart_address
    }


    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.run {
            // Null payloads count as a full bind.
            val isPayload = payloads?.contains(BILLING_PAYLOAD) ?: false

            if (isPayload) {
                // A null address or null line1 is shown as an empty string.
                binding.viewAddressIcon.updateView(cartAddress?.line1 ?: "")
            } else {
                binding.viewAddressIcon.updateView(cartAddress?.line1 ?: "", action)
            }
        }
    }

    /**
     * A null address hashes to 0, and two holders with null addresses compare equal.
     */
    override fun hashCode() = model?.hashCode() ?: 0

    override fun equals(other: Any?) = this === other ||
            (javaClass == other?.javaClass && other is CartAddressHolder && model == other.model)

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = cartAddress

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewCartAddressBinding.bind(view)
    }
}
