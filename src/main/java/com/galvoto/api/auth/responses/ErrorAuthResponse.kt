package com.galvoto.api.auth.responses

import com.squareup.moshi.Json

/**
 * Error body of the auth endpoints.
 */
class ErrorAuthResponse(
    @Json(name = "status") val status: Int?,
    @Json(name = "message") val message: String?
)
