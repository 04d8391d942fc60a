package com.galvoto.models.payments

/**
 * The seller's payment accounts: the state of PayPal (with the PayPal email when known), of the
 * in-house payout (galvoToPayStatus) and of Stripe, and whether the in-house payout may be
 * switched on.
 */
data class DataPaymentAccounts(
    val paypalStatus: PaymentAccountStatus = PaymentAccountStatus(),
    val galvoToPayStatus: PaymentAccountStatus = PaymentAccountStatus(),
    val stripeStatus: PaymentAccountStatus = PaymentAccountStatus(),
    val canEnableGalvoToPay: Boolean = false,
    val paypalEmail: String? = null
)
