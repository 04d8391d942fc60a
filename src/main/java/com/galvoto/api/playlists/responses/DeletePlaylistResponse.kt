/*
 * Moshi model of a JSON reply holding only an integer code.
 */
package com.galvoto.api.playlists.responses

import com.squareup.moshi.Json

class DeletePlaylistResponse(
        @Json(name = "code")
        val code: Int
)
