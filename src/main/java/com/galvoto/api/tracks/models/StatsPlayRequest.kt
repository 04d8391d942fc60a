package com.galvoto.api.tracks.models

import com.squareup.moshi.Json

/**
 * A play to count: the item, whether it was reached through an ad, and the store it was played in.
 */
class StatsPlayRequest(
    @Json(name = "id") val playableIdV2: Int,
    @Json(name = "is_sponsored") val isSponsored: Boolean,
    @Json(name = "store") val store: String
)
