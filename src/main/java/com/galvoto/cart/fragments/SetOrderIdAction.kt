/*
 * Holds an order id and, when invoked, logs it and passes it to the PayPal CreateOrderActions.set
 * call.
 */
package com.galvoto.cart.fragments

import com.galvoto.global.extensions.logD
import com.paypal.checkout.createorder.CreateOrderActions

class SetOrderIdAction(private val orderId: String) : (CreateOrderActions) -> Unit {
    override fun invoke(createOrderActions: CreateOrderActions) {
        logD("CART_FRAG", "setOrder:$orderId")
        createOrderActions.set(orderId)
    }
}
