/*
 * Holds the marketplace connections sent in a response's "connections_list" array.
 */
package com.galvoto.api.connections.models.response

import com.galvoto.api.connections.models.ConnectionMarketplaceAPI
import com.squareup.moshi.Json

class ConnectionsResponse(
    @Json(name = "connections_list") val list: List<ConnectionMarketplaceAPI>
)
