package com.galvoto.api.content.soundkit.models

import com.galvoto.api.tracks.models.FreeDownloadAPI
import com.squareup.moshi.Json

/**
 * Whether and where the user can download a sound kit.
 */
class SoundKitDownloadAPI(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "free_download") val freeDownload: FreeDownloadAPI? = null,
    @Json(name = "can_download") val canDownload: Boolean? = null,
    @Json(name = "url") val url: String? = null
)
