/*
 * Declares three payment option constants: PAYPAL, STRYPE, BILLING_AGREEMENT.
 */
package com.galvoto.mobile.checkout.models

enum class PaymentOption{
    PAYPAL,
    STRYPE,
    BILLING_AGREEMENT
}
