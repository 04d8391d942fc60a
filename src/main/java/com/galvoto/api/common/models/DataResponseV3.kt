package com.galvoto.api.common.models

import com.squareup.moshi.Json

/**
 * Envelope of the V3 REST services. status repeats the HTTP status; data is absent on errors, when
 * message tells what went wrong.
 */
class DataResponseV3<T>(
    @Json(name = "status") val status: Int?,
    @Json(name = "code") val code: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "data") val data: T?,
    @Json(name = "timestamp") val timestamp: String?,
    @Json(name = "path") val path: String?,
    @Json(name = "method") val method: String?
)
