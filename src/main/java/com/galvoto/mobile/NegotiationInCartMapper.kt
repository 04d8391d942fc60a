/*
 * RxJava mapper that ignores the emitted CartDetails and re-runs the in-cart check for its fixed
 * offerId.
 */
package com.galvoto.mobile

import com.galvoto.cart.models.CartDetails
import com.galvoto.mobile.global.checkNegotiationIsInCart
import io.reactivex.rxjava3.functions.Function

class NegotiationInCartMapper(private val offerId: Int) : Function<CartDetails, Boolean> {
    override fun apply(details: CartDetails): Boolean {
        return checkNegotiationIsInCart(offerId)
    }
}
