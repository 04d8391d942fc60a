/*
 * Binds one cart entry into a recycler row for the flexible adapter: a header view shows title,
 * subtitle, artwork and action buttons, and a price view shows the amount in the chosen currency.
 * updateMode and updateCurrency only store the new value, and the views change when the row is
 * bound again, where a matching payload limits how much is redrawn. Two holders count as equal,
 * and hash alike, when their models share an id.
 */
package com.galvoto.cart.holders

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartItemBinding
import com.galvoto.cart.interfaces.SuperCartItem
import com.galvoto.cart.models.CartItem
import com.galvoto.cart.models.CartPaymentSettings
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.payments.SupportedCurrency

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * isModeRemove and currency are the only inputs that can change after construction, and they are
 * read afresh on each bind.
 */
class CartItemHolder(private val mainActivity: MainActivityCallbacks?,
                              private val cartItem: CartItem,
                              var isModeRemove: Boolean = false,
                              var currency: SupportedCurrency? = null,
                              val isPossibleToEdit: Boolean = true,
                              private val isCheckout: Boolean = false,
                              private val cartPaymentSettings: CartPaymentSettings,
                              private val deleteCallback: (() -> Unit)? = null,
                              private val moreOptionCallback: (() -> Unit)?)
    : SuperCartItem<CartItemHolder.ViewHolder>(), IHolder<CartItem> {

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewCartItemBinding = RecyclerviewCartItemBinding.bind(view)
    }

    companion object {
        private const val TAG = "CART_ITEM_HOLDER"

        /**
         * bindViewHolder compares payloads against the same text written inline rather than
         * against this field.
         */
        val PAYLOAD_UPDATE_MODE = "PAYLOAD_UPDATE_MODE"
        @LayoutRes
        val LAYOUT_ID = R.layout.recyclerview_cart_item
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<androidx.recyclerview.widget.RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.binding?.apply {
            // The mode payload refreshes only the header's action view; the currency payload also
            // redraws the price. Any other bind,
            // including a null or empty payload list, redraws title, subtitle, artwork, callbacks
            // and price.
            if (payloads?.contains("PAYLOAD_UPDATE_MODE") == true) {
                // In remove mode the header shows its remove action instead of the edit action,
                // and the price view is left as drawn.
                carItemHeaderView.updateActionView(isModeRemove, isPossibleToEdit)
            } else if(payloads?.contains("PAYLOAD_UPDATE_CURRENCY") == true) {
                carItemHeaderView.updateActionView(isModeRemove, isPossibleToEdit)
                cartItemPriceView.update(mainActivity, cartItem, cartPaymentSettings,
                        currency, isPossibleToEdit, isCheckout)
            } else {
                root.context.apply {
                    // A null moreOptionCallback becomes an empty lambda, so the header always gets
                    // something callable; deleteCallback is passed on as it is and may be null.
                    carItemHeaderView.updateView(cartItem.contentCart.getCartTitle(this),
                            cartItem.contentCart.getCartSubtitle(this),
                            cartItem.contentCart.placeholderRes,
                            cartItem.contentCart.artwork,
                            isModeRemove,
                            isPossibleToEdit,
                            deleteCallback,
                            moreOptionCallback ?: {})
                    cartItemPriceView.update(mainActivity, cartItem, cartPaymentSettings,
                            currency, isPossibleToEdit, isCheckout)
                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * A subclass instance never matches because the runtime classes must be identical; otherwise
     * only the model id decides, so two holders with the same CartItem id but different currency
     * or mode are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
            else if (javaClass != other?.javaClass) false
            else {
                (other as? CartItemHolder)?.let {
                    (model.id == it.model.id)
                } ?: false
            }
    }

    /**
     * Uses the same model id as equals, so equal holders always hash alike.
     */
    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): CartItem {
        return cartItem
    }

    /**
     * Does not redraw or notify the adapter; the new mode shows only after a rebind.
     */
    fun updateMode(isModeRemove: Boolean) {
        this.isModeRemove = isModeRemove
    }

    /**
     * Stored only; the price is recomputed with this currency on the next full bind or
     * currency-payload bind.
     */
    override fun updateCurrency(currency: SupportedCurrency?) {
        this.currency = currency
    }
}
