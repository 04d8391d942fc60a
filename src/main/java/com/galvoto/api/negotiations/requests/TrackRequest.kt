package com.galvoto.api.negotiations.requests

import com.squareup.moshi.Json

/**
 * A track of an offer, with the licence asked for.
 */
class TrackRequest(
    @Json(name = "track_id") val trackId: Int,
    @Json(name = "license_id") val licenseId: Int,
    @Json(name = "license_type") val licenseType: String,
    @Json(name = "publishing_percent") val publishingPercent: Int?
)
