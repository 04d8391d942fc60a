package com.galvoto.api.me.requests

import com.squareup.moshi.Json

/**
 * A lyric to save for a track.
 */
class LyricRequest(
    @Json(name = "track_id") val trackId: Int?,
    @Json(name = "title") val title: String,
    @Json(name = "text") val text: String
)
