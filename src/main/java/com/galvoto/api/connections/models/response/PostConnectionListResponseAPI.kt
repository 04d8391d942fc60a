/*
 * Holds the single connection list that a response sends under "list".
 */
package com.galvoto.api.connections.models.response

import com.galvoto.api.connections.models.ConnectionListAPI
import com.squareup.moshi.Json

class PostConnectionListResponseAPI(
    @Json(name = "list") val list: ConnectionListAPI
)
