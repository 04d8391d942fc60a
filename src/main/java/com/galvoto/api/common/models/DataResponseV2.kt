package com.galvoto.api.common.models

import com.squareup.moshi.Json

/**
 * Envelope of the V2 REST services: {"response": {"code", "message", "data"}}.
 */
class DataResponseV2<T>(
    @Json(name = "response") val response: DataV2<T>?
)
