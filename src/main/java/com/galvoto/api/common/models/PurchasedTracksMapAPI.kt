package com.galvoto.api.common.models

import com.squareup.moshi.Json

/**
 * For each asked track id, whether the user bought it.
 */
class PurchasedTracksMapAPI(
    @Json(name = "tracks") val tracks: Map<String, Boolean>?
)
