/*
 * Reads a marketplace connection entry as a required string id and name.
 */
package com.galvoto.api.connections.models

import com.squareup.moshi.Json

class ConnectionMarketplaceAPI(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
)
