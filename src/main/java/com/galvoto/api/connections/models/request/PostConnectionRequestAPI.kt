package com.galvoto.api.connections.models.request

import com.squareup.moshi.Json

/**
 * Body of a connection list create or rename: its name.
 */
class PostConnectionRequestAPI(
    @Json(name = "name") val name: String
)
