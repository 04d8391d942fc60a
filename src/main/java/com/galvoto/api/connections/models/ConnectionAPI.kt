package com.galvoto.api.connections.models

import com.galvoto.api.auth.responses.ProfileAPI
import com.galvoto.models.Stats
import com.squareup.moshi.Json

/**
 * A profile in the user's connections: how it is connected, its stats and the ids of the lists it
 * is in.
 */
class ConnectionAPI(
    @Json(name = "type") val type: String = "",
    @Json(name = "profile") val profile: ProfileAPI? = null,
    @Json(name = "stats") val stats: Stats? = null,
    @Json(name = "list") val list: List<Int> = emptyList()
)
