/*
 * Marketplace photo: a required id, optional details and stats kept under st. Unlike PhotoAPI it
 * does not implement MediaAPI.
 */
package com.galvoto.api.models

import com.galvoto.api.auth.responses.SocialInteractionAPI
import com.galvoto.models.Stats
import com.squareup.moshi.Json

/**
 * A photo as the marketplace REST services send it.
 */
class PhotoAPIMarketplace(
    @Json(name = "id") val id: Int,
    @Json(name = "details") val details: Details? = null,
    @Json(name = "stats") val st: Stats? = null
) {
    /**
     * Here the address fields default to empty strings, not null, and timeStamp defaults to 0;
     * caption, musician and social interaction may be null.
     */
    class Details(
        @Json(name = "caption") val caption: String? = null,
        @Json(name = "musician") val musician: MusicianAPI? = null,
        @Json(name = "thumb_url") val thumbURL: String = "",
        @Json(name = "sqr_url") val sqrURL: String = "",
        @Json(name = "url") val url: String = "",
        @Json(name = "dynamic_url") val dynamicUrl: String = "",
        @Json(name = "dynamic_key") val dynamicKey: String = "",
        @Json(name = "timestamp") val timeStamp: Long = 0,
        @Json(name = "share_url") val shareURL: String = "",
        @Json(name = "social_interaction") val socialInteraction: SocialInteractionAPI? = null
    )
}
