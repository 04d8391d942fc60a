/*
 * Lists checkout outcomes: updating billing details only, or paying by wallet or by PayPal.
 */
package com.galvoto.cart.payments.models

enum class BillingCheckoutState(){
    UPDATE_ONLY,
    PAY_WITH_WALLET,
    PAY_WITH_PAYPAL
}
