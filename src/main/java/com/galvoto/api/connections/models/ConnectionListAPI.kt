package com.galvoto.api.connections.models

import com.galvoto.api.models.AvatarAPI
import com.squareup.moshi.Json

/**
 * A named list of connections, with the artworks that stand for it.
 */
class ConnectionListAPI(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "artworks") val artworks: List<AvatarAPI>? = null,
    @Json(name = "connections") val connections: List<ConnectionAPI>? = null
)
