package com.galvoto.api.payments.responses

import com.squareup.moshi.Json

/**
 * Where to send the user to connect a payment account.
 */
class ConnectPaymentResponse(@Json(name = "redirect_url") val redirectUrl: String)
