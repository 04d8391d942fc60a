package com.galvoto.api.negotiations.requests

import com.squareup.moshi.Json

/**
 * A counter offer on an existing one: the new amount, days it stays open and tracks.
 */
class CounterRequest(
    @Json(name = "id") val offerId: Int,
    @Json(name = "amount") val amount: Double,
    @Json(name = "expiration") val expiration: Int,
    @Json(name = "tracks") val tracks: List<TrackRequest>
)
