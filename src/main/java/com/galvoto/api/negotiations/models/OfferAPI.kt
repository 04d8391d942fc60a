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
    @Json(name = "tracks") val tracks: List<Item>? = null,
    @Json(name = "encrypted_invoice_number") val encryptedInvoiceNumber: String? = null,
    @Json(name = "conversations") val conversations: List<Conversation>? = null
) {
    /**
     * One entry of the offer's history: who wrote it, its kind, the actions the reader may take
     * next, and the deal it proposed.
     */
    class Conversation(
        @Json(name = "type") val type: String? = null,
        @Json(name = "user_id") val userId: Int? = null,
        @Json(name = "message") val message: String? = null,
        @Json(name = "timestamp") val timeStamp: Long? = null,
        @Json(name = "actions") val actions: List<String>? = null,
        @Json(name = "amount") val amount: Double? = null,
        @Json(name = "tracks") val tracks: List<Item>? = null
    )

    class Item(
        @Json(name = "track") val track: TrackAPI? = null,
        @Json(name = "license_id") val licenseId: Int? = null,
        @Json(name = "publishing_percent") val publishingPercent: Double? = null
    )
}
