/*
 * Moshi request body for creating a playlist, mapping each property to the server's snake_case
 * JSON key.
 */
package com.galvoto.api.playlists.requests

import com.squareup.moshi.Json

/**
 * Both privacy flags default to null, while trackId defaults to -1 when no track is given.
 */
class NewPlaylistRequest(
        @Json(name = "playlist_title")
        val title: String,
        @Json(name = "is_private")
        val isPrivate: Boolean? = null,
        @Json(name = "public")
        val isPublic: Boolean? = null,
        @Json(name = "track_id")
        val trackId: Int? = -1
)
