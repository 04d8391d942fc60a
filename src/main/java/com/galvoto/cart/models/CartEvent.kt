/*
 * Carries one cart event's message, type, price, session and internal flag.
 */
package com.galvoto.cart.models

class CartEvent(
    val message: String?,
    val cartEventType: CartEventType?,
    val price: Double?,
    val sessionId: String?,
    val isInternalEvent: Boolean
)
