/*
 * Maps the payment transaction strings used by the cart to enum constants, falling back to UNKNOWN
 * for any unmatched string.
 */
package com.galvoto.mobile.cart.models

enum class PaymentOptionsTransaction(val value: String) {
    UNKNOWN(" "),
    CHECKOUT_WITH_BILLING_AGREEMENT("checkout_with_billing_agreement"),
    CHECKOUT_WITH_PAYPAL_EXPRESS("checkout_with_paypal_express"),
    PAY_WITH_PAYPAL("pay_with_paypal"),
    PAY_WITH_CARD("pay_with_stripe"),
    PAY_WITH_STRIPE("pay_with_stripe"),
    PAY_WITH_WALLET("pay_with_wallet");

    companion object {
        /**
         * Null or unmatched input yields UNKNOWN; PAY_WITH_CARD is never returned, because its
         * shared "pay_with_stripe" value matches the PAY_WITH_STRIPE branch.
         */
        fun initWith(value: String?): PaymentOptionsTransaction {
            return when (value) {
                CHECKOUT_WITH_BILLING_AGREEMENT.value -> CHECKOUT_WITH_BILLING_AGREEMENT
                CHECKOUT_WITH_PAYPAL_EXPRESS.value -> CHECKOUT_WITH_PAYPAL_EXPRESS
                PAY_WITH_PAYPAL.value -> PAY_WITH_PAYPAL
                PAY_WITH_STRIPE.value -> PAY_WITH_STRIPE
                PAY_WITH_WALLET.value -> PAY_WITH_WALLET
                else -> UNKNOWN
            }
        }
    }
}
