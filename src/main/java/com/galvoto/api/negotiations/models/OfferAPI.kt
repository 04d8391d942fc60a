package com.galvoto.api.negotiations.models

import com.galvoto.api.models.MusicianAPI
import com.galvoto.api.models.TrackAPI
import com.squareup.moshi.Json

/**
 * A negotiation offer as the V2 REST services send it: the proposed amount for some tracks
 * between a buyer and a seller, and where it stands.
 */
class OfferAPI(
    @Json(name = "id") val id: Int,
    @Json(name = "amount") val amount: Double? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "action") val action: String? = null,
    @Json(name = "timestamp") val timeStamp: Long? = null,
    @Json(name = "expiration") val expiration: Long? = null,
    @Json(name = "buyer") val buyer: MusicianAPI? = null,
    @Json(name = "seller") val seller: MusicianAPI? = null,
    @Json(name = "tracks") val tracks: List<Item>? = null
) {
    class Item(
        @Json(name = "track") val track: TrackAPI? = null,
        @Json(name = "license_id") val licenseId: Int? = null,
        @Json(name = "publishing_percent") val publishingPercent: Double? = null
    )
}
