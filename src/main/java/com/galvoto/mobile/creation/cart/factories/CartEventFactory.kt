/*
 * Builds a CartEvent from an event fragment, plus a price and a session id that the caller
 * supplies and that are stored as given.
 */
package com.galvoto.mobile.creation.cart.factories

import com.galvoto.cart.models.CartEvent
import com.galvoto.cart.models.CartEventType
import com.galvoto.fragment.CartEventFragment
import com.galvoto.global.exceptions.ParsingException

class CartEventFactory {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(
            cartEventFragment: CartEventFragment?,
            price: Double?,
            sessionId: String?
        ): CartEvent {
            // Unlike the null-returning factories, a null fragment here throws ParsingException.
            // The event type is resolved from the enum name, and a missing isInternalEvent flag
            // counts as false.
            if (cartEventFragment == null)
                throw ParsingException.decodingException(cartEventFragment.toString(), "cartEventFragment is Null")

            return CartEvent(
                message = cartEventFragment.message,
                cartEventType = CartEventType.initWith(cartEventFragment.type?.name),
                price = price,
                sessionId = sessionId,
                isInternalEvent = cartEventFragment.isInternalEvent ?: false
            )
        }
    }
}
