package com.galvoto.api.tracks.models

import com.squareup.moshi.Json

/**
 * Whether and where the user can download a track.
 */
class TrackDownloadAPI(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "free_download") val freeDownload: FreeDownloadAPI? = null,
    @Json(name = "can_download") val canDownload: Boolean? = null,
    @Json(name = "url") val url: String? = null
)
