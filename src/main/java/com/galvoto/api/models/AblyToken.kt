package com.galvoto.api.models

import com.squareup.moshi.Json

/**
 * A token of the realtime messaging service, with its expiry (epoch milliseconds).
 */
class AblyToken(
    @Json(name = "token") val token: String,
    @Json(name = "expires") val expires: Long? = null,
    @Json(name = "clientId") val clientId: String? = null
)
