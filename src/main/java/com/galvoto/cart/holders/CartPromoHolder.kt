/*
 * Draws the single promo-code row of the cart and opens the matching screen when its label is
 * tapped. On bind, the item copies its callbacks, coupon, seller id and ProKit flag into the
 * recycled ViewHolder. It then styles the label in one of three states. The ViewHolder's click
 * handler reads only those copied fields, so update has to run on each bind before a tap can reach
 * the right screen. Because the model is a random id drawn per instance, two separately built
 * items almost never compare equal, even when they hold the same data.
 */
package com.galvoto.cart.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.cart.R
import com.galvoto.cart.databinding.RecyclerviewCartPromoCodeBinding
import com.galvoto.cart.fragments.CartPromoFragment
import com.galvoto.cart.models.CartCoupon
import com.galvoto.cart.sheets.UpgradeProKitSubscriptionSheetFragment
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.interfaces.MainActivityCallbacks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.UUID

class CartPromoHolder(
    private var mainCallbacks: MainActivityCallbacks?,
    private val coupon: CartCoupon? = null,
    private val sellerId: String,
    private val isProKit: Boolean,
) : AbstractFlexibleItem<CartPromoHolder.ViewHolder>(), IHolder<Int> {

    companion object {
        private const val TAG = "CART_PROMO_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_cart_promo_code
    }

    // Random per-instance id used as the item model
    private val fixedId = UUID.randomUUID().hashCode()

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.apply {
            // This overwrites whatever an earlier item left in the recycled holder. Without it, a
            // tap would act on stale seller or ProKit values.
            this.update(mainCallbacks, coupon, sellerId, isProKit)
            binding.apply {
                val context = root.context

                // The branch order sets the priority: isProKit wins over a coupon. For example, a
                // ProKit user who also has a coupon sees the professional discount label, not the
                // coupon value.
                when {
                    isProKit -> {
                        // Every branch sets clickable and enabled to true, so a recycled label
                        // always ends up tappable whatever state it was left in.
                        cartPromoCodeLabelTextView.isClickable = true
                        cartPromoCodeLabelTextView.isEnabled = true
                        cartPromoCodeLabelTextView.text = R.string.lb_professional_user_discount.idToString(context)
                        cartPromoCodeLabelTextView.setTextColor(R.color.appFillDecorativeVioletLoudColor.idToColor(context))

                        // If idToDrawable returns null, the tint call is skipped and the start
                        // drawable is cleared. The relative variant places the icon at the start
                        // edge, so it follows layout direction.
                        cartPromoCodeLabelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_ticket_discount_line_24.idToDrawable(context)
                                ?.tintColor(R.color.appFillDecorativeVioletLoudColor.idToColor(context)),
                            null, null, null
                        )
                    }
                    coupon != null -> {
                        cartPromoCodeLabelTextView.isClickable = true
                        cartPromoCodeLabelTextView.isEnabled = true
                        // The coupon value fills the placeholder of the "x off" string, and an
                        // empty string is used when the value is null.
                        cartPromoCodeLabelTextView.text = String.format(R.string.lb_x_off.idToString(context), coupon.value ?: "")
                        cartPromoCodeLabelTextView.setTextColor(R.color.button_positive_white_pressed.idToColor(context))

                        cartPromoCodeLabelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_tag_01_line_24.idToDrawable(context)
                                ?.tintColor(R.color.button_positive_white_pressed.idToColor(context)),
                            null, null, null
                        )
                    }
                    else -> {
                        cartPromoCodeLabelTextView.isClickable = true
                        cartPromoCodeLabelTextView.isEnabled = true
                        cartPromoCodeLabelTextView.text = R.string.lb_apply_coupon_code.idToString(context)
                        cartPromoCodeLabelTextView.setTextColor(R.color.button_interactive_white_pressed.idToColor(context))

                        cartPromoCodeLabelTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_tag_01_line_24.idToDrawable(context)
                                ?.tintColor(R.color.button_interactive_white_pressed.idToColor(context)),
                            null, null, null
                        )
                    }
                }
            }
        }
    }

    /**
     * The adapter's identity for this row is the per-instance random id, not the coupon or the
     * seller.
     */
    override fun getModel(): Int {
        return fixedId
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Since both models are random per-instance ids, this is effectively identity unless two ids
     * happen to collide.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other !is CartPromoHolder -> false
            else -> this.model == other.model
        }
    }

    /**
     * This matches equals by hashing the same model id.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewCartPromoCodeBinding.bind(view)
        /**
         * These fields keep their defaults until update runs. A tap before that finds
         * mainCallbacks null, so the safe calls do nothing.
         */
        private var coupon: CartCoupon? = null
        private var mainCallbacks: MainActivityCallbacks? = null
        private var sellerId: String = ""
        private var isProKit = false

        init {
            binding.apply {
                // The holder registers itself as the listener, so taps on the label are routed to
                // onClick below.
                cartPromoCodeLabelTextView.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(mainCallbacks: MainActivityCallbacks?, coupon: CartCoupon?, sellerId: String, isProKit: Boolean) {
            this.mainCallbacks = mainCallbacks
            this.coupon = coupon
            this.sellerId = sellerId
            this.isProKit = isProKit
        }

        override fun onClick(view: View?) {
            // Clicks on any other view fall through to FlexibleViewHolder's default handling.
            when (view?.id) {
                R.id.cartPromoCodeLabelTextView -> {
                    if (isProKit) {
                        mainCallbacks?.showBottomSheet(UpgradeProKitSubscriptionSheetFragment.newInstance())
                    } else {
                        // The promo fragment receives the seller id stored by the last update,
                        // which is an empty string if update never ran.
                        mainCallbacks?.pushFragment(CartPromoFragment.newInstance(sellerId))
                    }
                }
                else -> super.onClick(view)
            }
        }
    }
}
