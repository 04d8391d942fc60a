package com.galvoto.api.auth.responses

import com.galvoto.api.models.MusicianAPI
import com.galvoto.models.Musician
import com.galvoto.models.Stats
import com.squareup.moshi.Json

/**
 * A musician's profile as the V2 profile endpoint returns it: the fields asked for (profile,
 * bulk deals) and the profile's counters.
 */
data class MusicianProfileResponse(
    @Json(name = "profile") val profile: MusicianAPI? = null,
    @Json(name = "bulk_deals") val bulkDeals: List<Musician.BulkDeal.API>? = null,
    @Json(name = "stats") val stats: Stats? = null
)
