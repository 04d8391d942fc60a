package com.galvoto.api.me.models

import com.squareup.moshi.Json

/**
 * Answer to creating (redirectUrl to approve it at PayPal) or cancelling (code) a billing agreement.
 */
class BillingAgreementResponse(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "redirect_url") val redirectUrl: String? = null
)
