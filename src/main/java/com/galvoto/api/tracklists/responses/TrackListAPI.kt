package com.galvoto.api.tracklists.responses

import com.squareup.moshi.Json

/**
 * A playlist of the user's store: its title and tracks.
 */
class TrackListAPI(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String? = null,
    @Json(name = "tracks") val trackListIDs: List<Int> = emptyList()
)
