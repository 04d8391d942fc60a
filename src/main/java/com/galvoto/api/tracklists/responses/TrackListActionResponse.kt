package com.galvoto.api.tracklists.responses

import com.squareup.moshi.Json

/**
 * The store playlist after a change: its id and the ids of its tracks.
 */
class TrackListActionResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "tracks") val trackListIDs: List<Int> = emptyList()
)
