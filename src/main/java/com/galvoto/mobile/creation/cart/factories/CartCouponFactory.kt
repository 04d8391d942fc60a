/*
 * Maps a cart item coupon fragment to a CartCoupon, or returns null.
 */
package com.galvoto.mobile.creation.cart.factories

import com.galvoto.cart.models.CartCoupon
import com.galvoto.fragment.CartItemCouponFragment

class CartCouponFactory {
    companion object {
        fun initWith(cartItemCouponFragment: CartItemCouponFragment?): CartCoupon? {
            if (cartItemCouponFragment == null) return null
            // The elvis return inside the argument list makes a missing code return null for the
            // whole call. The value field passes through as is, even when null.
            return CartCoupon(
                value = cartItemCouponFragment.value,
                code = cartItemCouponFragment.code ?: return null
            )
        }
    }
}
