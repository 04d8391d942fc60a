/*
 * Lists the payment methods. initWith matches PAYPAL and WALLET exactly and treats every other
 * string as STRIPE.
 */
package com.galvoto.transactions.models

enum class PaymentMethod(val value: String) {
    PAYPAL("PAYPAL"),
    STRIPE("STRIPE"),
    WALLET("WALLET");

    companion object {
        fun initWith(value: String): PaymentMethod {
            return when (value) {
                PAYPAL.value -> PAYPAL
                WALLET.value -> WALLET
                else -> STRIPE
            }
        }
    }
}
