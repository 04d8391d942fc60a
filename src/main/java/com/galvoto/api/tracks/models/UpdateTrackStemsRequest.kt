package com.galvoto.api.tracks.models

import com.squareup.moshi.Json

/**
 * Where a track's stems can be downloaded, and the password of the archive.
 */
class UpdateTrackStemsRequest(
    @Json(name = "url") val url: String,
    @Json(name = "password") val password: String
)
