/*
 * Photo model that implements MediaAPI by overriding feedCreator. id, stats and feedCreator may be
 * null, but details is required and has no default. Stats can arrive at two places, at the top
 * level and again inside details under stats.
 */
package com.galvoto.api.models

import com.galvoto.api.auth.responses.SocialInteractionAPI
import com.galvoto.models.Stats
import com.galvoto.api.feeds.models.FeedCreatorAPI
import com.galvoto.api.feeds.models.MediaAPI
import com.squareup.moshi.Json

/**
 * A photo as the V2 REST services send it.
 */
class PhotoAPI(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "details") val details: Details,
    @Json(name = "stats") val stats: Stats? = null,
    @Json(name = "feed_creator") override val feedCreator: FeedCreatorAPI? = null
) : MediaAPI {
    /**
     * Photo details: id is required and timestamp defaults to 0. Every address field, including
     * furl and fkey, is a nullable string.
     */
    class Details(
        @Json(name = "id") val id: Int,
        @Json(name = "caption") val caption: String? = null,
        @Json(name = "musician") val musicianAPI: MusicianAPI? = null,
        @Json(name = "thumb_url") val thumbUrl: String? = null,
        @Json(name = "square_url") val squareUrl: String? = null,
        @Json(name = "url") val url: String? = null,
        @Json(name = "furl") val furl: String? = null,
        @Json(name = "fkey") val fkey: String? = null,
        @Json(name = "timestamp") val timestamp: Long = 0,
        @Json(name = "share_url") val shareUrl: String? = null,
        @Json(name = "social_interaction") val socialInteractionAPI: SocialInteractionAPI? = null,
        @Json(name = "stats") val statsAPI: Stats? = null
    )
}
