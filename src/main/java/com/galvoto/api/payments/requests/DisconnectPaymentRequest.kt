package com.galvoto.api.payments.requests

import com.squareup.moshi.Json

/**
 * The payment account to disconnect, by its token.
 */
class DisconnectPaymentRequest(@Json(name = "token") val token: String) {
    companion object {
        val NULL = DisconnectPaymentRequest("")
    }
}
