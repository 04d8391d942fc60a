/*
 * Adapts a negotiation-offer CartItem into a FlexibleAdapter row with its own delete button. On
 * each bind the item hands the activity and cart item to its ViewHolder, which keeps them so a
 * later tap on the delete button can remove that item through CartStore. The same bind shows or
 * hides the delete button by remove mode and fills the preview image, the nested header list, the
 * formatted total and the description header. Equality and hashing use the cart item id.
 */
package com.galvoto.mobile.cart.holders

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.models.CartItem
import com.galvoto.mobile.databinding.RecyclerviewCartNegotiationBinding
import com.galvoto.mobile.global.stores.CartStore
import com.galvoto.negotiations.models.NegotiationOffer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CartNegotiationHolder(
    private val activity: Activity?,
    private val mainCallbacks: MainActivityCallbacks?,
    private val cartItem: CartItem<NegotiationOffer>,
    var isModeRemove: Boolean = false,
    private val moreOptionCallback: (() -> Unit)?
) : AbstractFlexibleItem<CartNegotiationHolder.ViewHolder?>(), IHolder<CartItem<*>> {

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_cart_negotiation
        private const val TAG = "TRACK_HEADER_HOLDER"
    }

    /**
     * Holds the most recently bound ViewHolder and is replaced on every bind.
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
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        this.holder = holder
        holder?.apply {
            // Must run before any delete tap, since onClick reads the cart item and activity
            // stored here.
            holder.update(activity, cartItem)
            binding.apply {
                val context = root.context
                deleteButton.isVisible = isModeRemove
                val subtitle = cartItem.getTitleCartDetails(context)
                imagePreview?.setImageResource(R.drawable.bg_cart_negotiation_big)
                // The nested view gets the inverse of remove mode, for example false while
                // removing.
                headerRecyclerView?.update(mainCallbacks, cartItem, !isModeRemove)
                // A null total shows an empty string instead of a formatted amount.
                totalPriceTextView?.text =
                    cartItem.total?.toMoneyFormat() ?: ""
                headerDescriptionView.update(
                    cartItem.getTitle(context) ?: "",
                    subtitle,
                    moreOptionCallback
                )
                headerDescriptionView.hideMoreOption(!isModeRemove)
            }
        }

    }


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val model: CartItem<*> = model
        return if (other !is CartNegotiationHolder) {
            false
        } else model.id == other.model.id
    }

    override fun hashCode(): Int {
        return cartItem.id.hashCode()
    }

    override fun getModel(): CartItem<*> {
        return cartItem
    }

    /**
     * Only stores the flag; the delete button visibility and the header options change on the next
     * bind.
     */
    fun updateMode(isModeRemove: Boolean) {
        this.isModeRemove = isModeRemove
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        /**
         * Both fields stay null until the first update call.
         */
        private var activity: Activity? = null
        private var cartItem: CartItem<*>? = null

        val binding = RecyclerviewCartNegotiationBinding.bind(view)

        fun update(activity: Activity?, cartItem: CartItem<*>) {
            this.cartItem = cartItem
            this.activity = activity
        }


        init {
            // The ViewHolder itself is the click listener, so taps route to onClick below.
            binding.deleteButton.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.deleteButton -> {
                    // With no item stored yet the tap does nothing. Otherwise the item is removed
                    // from the store using the stored activity, which may be null.
                    cartItem?.let {
                        CartStore.removeItem(
                            activity,
                            it
                        )
                    }
                }
                else -> {
                    // Any other view falls back to FlexibleViewHolder's default click handling.
                    super.onClick(view)
                }
            }
        }
    }
}
