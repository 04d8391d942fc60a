/*
 * Saved lyric: its id and track id, title, text and last_modified_time as a Long, each nullable.
 */
package com.galvoto.api.me.models

import com.squareup.moshi.Json

class LyricAPI(
    @Json(name = "lyric_id") val id: Int? = null,
    @Json(name = "track_id") val trackId: Int? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "last_modified_time") val lastUpdateTimeStamp: Long? = null
)
