package com.galvoto.api.common.models

import com.squareup.moshi.Json

/**
 * Error body of the OAuth endpoints.
 */
class ErrorOAuth(
    @Json(name = "error") val error: String?,
    @Json(name = "error_description") val description: String?
)
