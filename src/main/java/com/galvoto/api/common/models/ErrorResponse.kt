package com.galvoto.api.common.models

import com.squareup.moshi.Json

/**
 * Error data of the V2 services: a message and, for forms, one entry per invalid field.
 */
class ErrorResponse(
    @Json(name = "message") val message: String?,
    @Json(name = "errors") val errors: List<Map<String, String>>?
)
