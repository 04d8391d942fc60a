package com.galvoto.api.common.models

import com.squareup.moshi.Json

/**
 * The other error shape of the V2 services, with the message one level down.
 */
class ErrorResponseType(
    @Json(name = "error") val dataError: ErrorResponse?
)
