/*
 * Adapts one CartItem into a FlexibleAdapter row whose model is that item. bindViewHolder pushes
 * the item's title, detail title, placeholder and artwork, the remove-mode flag and both callbacks
 * into the cart header view. It then lets the discount view render the item with the main activity
 * callbacks. Identity follows the model id, so rebuilt holders for the same cart item compare
 * equal. Remove mode is plain mutable state that is read at bind time.
 */
package com.galvoto.mobile.cart.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.models.CartItem
import com.galvoto.mobile.databinding.RecyclerviewCartItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CartItemHolder(
    private val mainActivity: MainActivityCallbacks?,
    private val cartItem: CartItem<*>,
    var isModeRemove: Boolean = false,
    private val deleteCallback: (() -> Unit)?,
    private val moreOptionCallback: (() -> Unit)?
) : AbstractFlexibleItem<CartItemHolder.ViewHolder?>(), IHolder<CartItem<*>> {

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_cart_item
        private const val TAG = "CART_ITEM_HOLDER"
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.apply {
            binding.apply {
                cartHeaderView.apply {
                    // A null title becomes an empty string, and context here is the header view's
                    // own context.
                    update(
                        cartItem.getTitle(context) ?: "",
                        cartItem.getTitleCartDetails(context),
                        cartItem.cartPlaceHolder,
                        cartItem.artwork,
                        isModeRemove,
                        deleteCallback,
                        moreOptionCallback
                    )
                    // Receives the inverse of the remove flag: false while removing and true
                    // otherwise.
                    hideMoreOption(!isModeRemove)
                }
                cartDiscountTextView.update(mainActivity, cartItem)
            }
        }

    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        // Equality compares only model ids and ignores isModeRemove and the callbacks. hashCode
        // hashes the same id to stay consistent with it.
        val model: CartItem<*> = model
        return if (other !is CartItemHolder) {
            false
        } else model.id == other.model.id
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    override fun getModel(): CartItem<*> {
        return cartItem
    }

    /**
     * Only stores the flag; the row shows the new mode after it is bound again.
     */
    fun updateMode(isModeRemove: Boolean) {
        this.isModeRemove = isModeRemove
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewCartItemBinding.bind(view)
    }
}
