package com.galvoto.models.payments

/**
 * A way a seller gets paid.
 */
enum class PaymentAccount {
    PAYPAL,
    STRIPE,
    GALVOTO_PAY
}
