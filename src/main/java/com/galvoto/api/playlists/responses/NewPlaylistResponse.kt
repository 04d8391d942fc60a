/*
 * Moshi reply model with a code plus a message and a new_playlist summary, either of which may be
 * absent.
 */
package com.galvoto.api.playlists.responses

import com.galvoto.api.playlists.requests.PlaylistSummary
import com.squareup.moshi.Json

class NewPlaylistResponse(
        @Json(name = "code")
        val code: Int,
        @Json(name = "message")
        val message: String?,
        @Json(name = "new_playlist")
        val playlist: PlaylistSummary?
)
