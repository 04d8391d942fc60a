/*
 * Describes a video in the shape Moshi reads from the V2 services' JSON: an id, the video's
 * details, its stats and the feed creator, which also fulfils MediaAPI's feedCreator. Each outer
 * field defaults to null, so any of them may be missing from the answer.
 */
package com.galvoto.api.models

import com.galvoto.api.auth.responses.SocialInteractionAPI
import com.galvoto.models.Stats
import com.galvoto.api.feeds.models.FeedCreatorAPI
import com.galvoto.api.feeds.models.MediaAPI
import com.squareup.moshi.Json

/**
 * A video as the V2 REST services send it.
 */
class VideoAPI(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "details") val details: Details? = null,
    @Json(name = "stats") val stats: Stats? = null,
    @Json(name = "feed_creator") override val feedCreator: FeedCreatorAPI? = null
) : MediaAPI {
    /**
     * Only id is non-null and has no default; every other detail defaults to null.
     */
    class Details(
        @Json(name = "id") val id: Int,
        @Json(name = "video_id") val videoId: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "thumb") val thumb: String? = null,
        @Json(name = "thumb_small") val thumbSmall: String? = null,
        @Json(name = "share_uri") val shareUri: String? = null,
        @Json(name = "timestamp") val timeStamp: Long? = null,
        @Json(name = "musician") val musician: MusicianAPI? = null,
        @Json(name = "social_interaction") val socialInteraction: SocialInteractionAPI? = null
    )
}
