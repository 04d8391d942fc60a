package com.galvoto.api.payments.requests

import com.squareup.moshi.Json

/**
 * The PayPal email payouts go to.
 */
class SetPaypalEmailRequest(@Json(name = "paypal_email") val email: String) {
    companion object {
        val NULL = SetPaypalEmailRequest("")
    }
}
