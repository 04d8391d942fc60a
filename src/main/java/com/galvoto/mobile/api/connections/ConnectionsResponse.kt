/*
 * Moshi-mapped payload of the connections call; callers receive only list, read from
 * connections_list.
 */
package com.galvoto.mobile.api.connections

import com.galvoto.mobile.filters.models.Connection
import com.squareup.moshi.Json

class ConnectionsResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "connections_list") val list: List<Connection>
)
