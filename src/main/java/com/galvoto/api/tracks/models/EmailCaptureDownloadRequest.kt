package com.galvoto.api.tracks.models

import com.squareup.moshi.Json

/**
 * The email (and name) a free download is unlocked with, sent to the musician.
 */
class EmailCaptureDownloadRequest(
    @Json(name = "email") val email: String,
    @Json(name = "name") val name: String,
    @Json(name = "is_sponsored") val isSponsored: Boolean,
    @Json(name = "profile_id") val profileId: Int
)
