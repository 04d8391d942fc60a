/*
 * Shows a negotiation cart entry as a recycler row with an image, title, subtitle, a nested list,
 * a total price converted into the selected currency, and delete and more-option buttons that swap
 * with the mode. On a full bind the item copies its callbacks and payment settings into its
 * ViewHolder, which owns the click listeners and dispatches each tap by view id. A bind whose
 * payloads contain the mode payload only updates button visibility, the nested list and the image
 * margin; any other bind redraws the whole row. Equality and hashing rest on the model id, so the
 * adapter matches rows by it.
 */
package com.galvoto.cart.holders

import android.view.View

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartNegotiationBinding
import com.galvoto.cart.interfaces.SuperCartItem
import com.galvoto.cart.models.CartItem
import com.galvoto.cart.models.CartPaymentSettings
import com.galvoto.cart.utils.calculateRateValue
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.payments.SupportedCurrency

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * cartPaymentSettings may stay null, and then tapping the price does nothing, because the
 * ViewHolder only invokes priceAction with non-null settings.
 */
class CartNegotiationHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val cartItem: CartItem,
    var isModeRemove: Boolean = false,
    var currency: SupportedCurrency? = null,
    var isPossibleEdit: Boolean = true,
    private var cartPaymentSettings: CartPaymentSettings? = null,
    private val priceAction: ((cartPaymentSettings: CartPaymentSettings) -> Unit)? = null,
    private val deleteCallback: (() -> Unit)? = null,
    private val moreOptionCallback: (() -> Unit)?
) : SuperCartItem<CartNegotiationHolder.ViewHolder>(), IHolder<CartItem> {

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) :
        FlexibleViewHolder(view, adapter), View.OnClickListener {
        val binding: RecyclerviewCartNegotiationBinding =
            RecyclerviewCartNegotiationBinding.bind(view)

        /**
         * These stay null until a full bind calls update, so taps before then do nothing; each
         * full bind replaces them, so a recycled ViewHolder dispatches to the item currently
         * bound.
         */
        private var deleteCallback: (() -> Unit)? = null
        private var moreOptionCallback: (() -> Unit)? = null
        private var priceAction: ((cartPaymentSettings: CartPaymentSettings) -> Unit)? = null
        private var cartPaymentSettings: CartPaymentSettings? = null

        /**
         * The listeners are set once per ViewHolder, and this ViewHolder handles all three buttons
         * itself.
         */
        init {
            binding.cartNegotiationDeleteButton.setOnClickListener(this)
            binding.cartNegotiationMoreOptionButton.setOnClickListener(this)
            binding.cartNegotiationTotalPriceTextView.setOnClickListener(this)
        }

        fun update(
            cartPaymentSettings: CartPaymentSettings?,
            deleteCallback: (() -> Unit)?,
            moreOptionCallback: (() -> Unit)?,
            priceAction: ((cartPaymentSettings: CartPaymentSettings) -> Unit)?
        ) {
            this.deleteCallback = deleteCallback
            this.moreOptionCallback = moreOptionCallback
            this.priceAction = priceAction
            this.cartPaymentSettings = cartPaymentSettings
        }

        override fun onClick(view: View?) {
            // Lets FlexibleViewHolder's own click handling run before the per-button dispatch.
            super.onClick(view)

            when (view?.id) {
                R.id.cartNegotiationDeleteButton -> this.deleteCallback?.invoke()
                R.id.cartNegotiationMoreOptionButton -> this.moreOptionCallback?.invoke()
                // Both the settings and the price action must be non-null for anything to happen.
                R.id.cartNegotiationTotalPriceTextView -> {
                    cartPaymentSettings?.let { cartPaymentSettings ->
                        priceAction?.invoke(
                            cartPaymentSettings
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "TRACK_HEADER_HOLDER"

        val PAYLOAD_UPDATE_MODE = "PAYLOAD_UPDATE_MODE"

        @LayoutRes
        val LAYOUT_ID = R.layout.recyclerview_cart_negotiation
    }

    /**
     * Reassigned on every bind, including to null when the adapter passes no holder.
     */
    private var holder: ViewHolder? = null

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder_: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder = holder_
        holder_?.let {
            // In remove mode the image's start margin is 0; otherwise defaultMargin is resolved
            // with the row's context through idToDimen.
            val margin = if (isModeRemove) 0 else R.dimen.defaultMargin.idToDimen(it.binding.root.context)

            if (payloads?.contains("PAYLOAD_UPDATE_MODE") == true) {
                it.binding.apply {
                    cartNegotiationDeleteButton.changeVisibility(isModeRemove)
                    // The more-option button shows only outside remove mode and when editing is
                    // allowed; for example, isModeRemove false and isPossibleEdit false hides both
                    // buttons.
                    cartNegotiationMoreOptionButton.changeVisibility(!isModeRemove && isPossibleEdit)
                    cartNegotiationRecyclerView.update(
                        mainActivityCallbacks,
                        cartItem,
                        isModeRemove = isModeRemove
                    )
                    cartNegotiationMusicianImageView.apply {
                        (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            // Top margin is cartNegotiationViewCartSize; assigning the changed
                            // params back to layoutParams makes the view request a new layout,
                            // which changing the fields alone would not.
                            setMargins(
                                margin,
                                R.dimen.cartNegotiationViewCartSize.idToDimen(context),
                                0,
                                0
                            )
                        }?.let { params -> layoutParams = params }
                    }
                }
            } else {
                // Only full binds refresh the ViewHolder's callbacks, so a callback change on this
                // item needs a bind without the mode payload.
                it.update(cartPaymentSettings, deleteCallback, moreOptionCallback, priceAction)
                holder_.binding.apply {
                    // Makes the context the receiver, so getCartTitle and getCartSubtitle below
                    // receive it as this.
                    root.context.apply {
                        cartNegotiationMoreOptionButton.changeVisibility(!isModeRemove && isPossibleEdit)
                        cartNegotiationDeleteButton.changeVisibility(isModeRemove)
                        cartNegotiationMusicianImageView.apply {
                            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                setMargins(
                                    margin,
                                    R.dimen.cartNegotiationViewCartSize.idToDimen(root.context),
                                    0,
                                    0
                                )
                            }?.let { params -> layoutParams = params }
                        }
                        // The image resource is the same on every full bind, whatever the cart
                        // item.
                        cartNegotiationMusicianImageView.setImageResource(R.drawable.bg_cart_negotiation_item)

                        cartNegotiationRecyclerView.update(
                            mainActivityCallbacks,
                            cartItem,
                            isModeRemove = isModeRemove
                        )

                        cartNegotiationTotalPriceTextView.apply {
                            // The info icon appears at the end only when a price action exists,
                            // marking the price as tappable.
                            setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                if (priceAction != null) R.drawable.ic_info_line_24 else 0,
                                0
                            )
                            // With no currency selected the rate falls back to 1.0 and
                            // toMoneyFormat receives a null currency code.
                            text = calculateRateValue(cartItem.salePrice.amount, currency?.rate ?: 1.0)
                                .toMoneyFormat(currency?.currencyCode)
                        }

                        cartNegotiationNameTextView.text =
                            cartItem.contentCart.getCartTitle(this)
                        cartNegotiationDetailsTextView.text =
                            cartItem.contentCart.getCartSubtitle(this)
                    }
                }
            }
        }
    }

    /**
     * Identity first, then exact runtime class, then the model id; mode, currency and callbacks
     * never affect the result.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
            else if (javaClass != other?.javaClass) false
            else {
                (other as? CartNegotiationHolder)?.let {
                    (model.id == it.model.id)
                } ?: false
            }
    }

    /**
     * cartItem is the model returned by getModel, so this matches the id compared in equals.
     */
    override fun hashCode(): Int {
        return cartItem.id.hashCode()
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): CartItem = cartItem

    /**
     * Stored only; the change shows on the next bind, and a mode payload updates just the
     * mode-dependent views.
     */
    fun updateMode(isModeRemove: Boolean) {
        this.isModeRemove = isModeRemove
    }

    /**
     * Stored only; the total price is reconverted only on a full bind, since the mode payload path
     * does not touch the price text.
     */
    override fun updateCurrency(currency: SupportedCurrency?) {
        this.currency = currency
    }
}
