package com.galvoto.api.payments.responses

import com.squareup.moshi.Json

/**
 * Whether each payout service is connected.
 */
class PaymentAccountsStatusResponse(
    @Json(name = "paypal") val paypal: Boolean = false,
    @Json(name = "stripe") val stripe: Boolean = false
)
