/*
 * Holds the connections found in a response's "list" array.
 */
package com.galvoto.api.connections.models.response

import com.galvoto.api.connections.models.ConnectionAPI
import com.squareup.moshi.Json

class GetConnectionsResponseAPI(
    @Json(name = "list") val list: List<ConnectionAPI>
)
