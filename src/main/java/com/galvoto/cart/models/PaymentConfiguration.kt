/*
 * Compile-time payment constants: a PayPal client id for each environment and the deep-link URIs
 * the card and PayPal flows return to.
 */
package com.galvoto.cart.models

class PaymentConfiguration {

    companion object {
        const val PAYPAL_CLIENT_ID_DEV = "YOUR_PAYPAL_CLIENT_ID_DEV"

        const val PAYPAL_CLIENT_ID_PROD = "YOUR_PAYPAL_CLIENT_ID_PROD"

        const val REDIRECT_CARD = "galvoto://marketplace-cart/credit-card"
        const val REDIRECT_PAYPAL_SCHEMA = "nativexo://paypalpay"
    }
}
