package com.galvoto.api.negotiations.requests

import com.squareup.moshi.Json

/**
 * A new offer to a musician: the amount, how many days it stays open and the tracks.
 */
class CreateRequest(
    @Json(name = "amount") val amount: Double,
    @Json(name = "expiration") val expiration: Int,
    @Json(name = "tracks") val tracks: List<TrackRequest>,
    @Json(name = "musician_id") val musicianId: Int
)
