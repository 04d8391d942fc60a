package com.galvoto.api.tracklists.requests

import com.squareup.moshi.Json

/**
 * Body of a store playlist change: its title and the tracks the action applies to.
 */
class TrackListActionRequest(
    @Json(name = "title") val title: String? = null,
    @Json(name = "track_id") val trackIds: List<Int>? = null
)
