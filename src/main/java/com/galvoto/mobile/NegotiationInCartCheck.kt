/*
 * Exposes the global checkNegotiationIsInCart check as an (Int) -> Boolean function object.
 */
package com.galvoto.mobile

import com.galvoto.mobile.global.checkNegotiationIsInCart

object NegotiationInCartCheck : (Int) -> Boolean {
    override fun invoke(offerId: Int): Boolean {
        return checkNegotiationIsInCart(offerId)
    }
}
