/*
 * Moshi model of a playlist: an outer object keyed by playlist_id wraps a nested summary that
 * repeats that id beside title, track count, flags and timestamp.
 */
package com.galvoto.api.playlists.requests

import com.squareup.moshi.Json

class PlaylistSummary(
    @Json(name = "playlist_id")
    val id: Int,
    @Json(name = "summary")
    val summary: Summary) {

    /**
     * Only numOfTracks and isPrivate are var, so they can change after parsing; every other
     * property stays fixed.
     */
    class Summary(
            @Json(name = "playlist_id")
            val id: Int,
            @Json(name = "title")
            val title: String,
            @Json(name = "item_count")
            var numOfTracks: Int,
            @Json(name = "private")
            var isPrivate: Boolean,
            @Json(name = "mine")
            val isMine: Boolean,
            @Json(name = "created_timestamp")
            val timeStamp: Long
    )
}
