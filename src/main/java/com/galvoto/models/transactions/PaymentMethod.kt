/*
 * Maps a payment string to PAYPAL or STRIPE; any value other than PAYPAL's, even an unknown one,
 * becomes STRIPE.
 */
package com.galvoto.models.transactions

enum class PaymentMethod(val value: String) {
    PAYPAL("PAYPAL"),
    STRIPE("STRIPE");

    companion object {
        fun initWith(value: String): PaymentMethod =
                if (value == PAYPAL.value) PAYPAL else STRIPE
    }
}
