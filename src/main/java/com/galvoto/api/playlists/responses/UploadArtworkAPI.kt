/*
 * Moshi reply model with code, optional message, playlist id and an AvatarAPI artwork; only
 * message is nullable.
 */
package com.galvoto.api.playlists.responses

import com.galvoto.api.models.AvatarAPI
import com.squareup.moshi.Json

class UploadArtworkAPI(
    @Json(name = "code")
    val code: Int,
    @Json(name = "message")
    val message: String?,
    @Json(name = "playlist_id")
    val id: Int,
    @Json(name = "artwork")
    val artwork: AvatarAPI
)
