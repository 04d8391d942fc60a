package com.galvoto.api.payments.responses

import com.galvoto.api.payments.models.PaymentAccount
import com.squareup.moshi.Json

/**
 * The user's Stripe payout account: whether it is connected, its token and email.
 */
class StripePaymentAccountResponse(
    @Json(name = "connected") val connected: Boolean = false,
    @Json(name = "token") val token: String = "",
    @Json(name = "email") val email: String? = null
) {
    fun toPaymentAccount() = PaymentAccount(PaymentAccount.PaymentAccountType.STRIPE, connected, token, email)
}
