/*
 * Shows the cart's promo-code row as a FlexibleAdapter item backed by a Coupon. Each bind first
 * gives the ViewHolder the callbacks and coupon. Then, for a coupon whose id is not -1, it
 * rewrites the promo text with the percent off and paints the text and its leading icon emerald.
 * Tapping the promo text pushes a CartPromoFragment built from the coupon owner's idV2, so the
 * bind must come before the tap. Equality and hashing use the coupon id.
 */
package com.galvoto.mobile.cart.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.CartPromoFragment
import com.galvoto.mobile.cart.models.Coupon
import com.galvoto.mobile.databinding.RecyclerviewCartPromoCodeBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class CartPromoHolder(private var mainCallbacks: MainActivityCallbacks?, private val coupon: Coupon) :
    AbstractFlexibleItem<CartPromoHolder.ViewHolder?>(), IHolder<Coupon> {

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_cart_promo_code
        private const val TAG = "CART_PROMO_HOLDER"
    }


    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.apply {
            holder.update(mainCallbacks, coupon)
            binding.apply {
                val context = root.context
                // A coupon with id -1 skips this block, so the text view keeps whatever text,
                // color and icon it already has.
                coupon.takeIf { it.id != -1 }?.let {
                    // The format string gets two arguments: the percent off and an empty string.
                    promoTextView.text = String.format(
                        R.string.lb_promo_code_active_x_percent_product.idToString(context),
                        it.percentOff,
                        ""
                    )
                    promoTextView.setTextColor(R.color.emerald.idToColor(context))
                    // The icon is tinted with the same emerald color as the text and placed on the
                    // left; the top, right and bottom slots stay empty.
                    promoTextView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_promo_code_24
                            .idToDrawable(context)?.tintColor(R.color.emerald.idToColor(context)),
                        null, null, null
                    )
                }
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
        // Two promo rows are equal when their coupons share an id, regardless of the callbacks.
        // hashCode hashes the same id.
        val model: Coupon = model
        return if (other !is CartPromoHolder) {
            false
        } else model.id == other.model.id
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    override fun getModel(): Coupon {
        return coupon
    }


    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        /**
         * Null until the first update; a tap before that finds no coupon and passes a null owner
         * id.
         */
        private var coupon: Coupon? = null
        private var mainCallbacks: MainActivityCallbacks? = null

        val binding = RecyclerviewCartPromoCodeBinding.bind(view)

        fun update(mainCallbacks: MainActivityCallbacks?, coupon: Coupon) {
            this.mainCallbacks = mainCallbacks
            this.coupon = coupon
        }


        init {
            binding.promoTextView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.promoTextView -> {
                    // mainCallbacks must also implement NavigationCallbacks, or this cast throws.
                    // With null callbacks the tap does nothing, and a missing coupon or owner
                    // sends null to newInstance.
                    mainCallbacks?.let {
                        (it as NavigationCallbacks).pushFragment(
                            CartPromoFragment.newInstance(
                                coupon?.owner?.idV2
                            )
                        )
                    }
                }
                else -> {
                    super.onClick(v)
                }
            }
        }

    }
}
