/*
 * Sound kit model that implements MediaAPI. Its licenses use LicensesAPI, which carries the
 * licence list with minimum and maximum prices, and every top-level field may be null.
 */
package com.galvoto.api.models

import com.galvoto.api.auth.responses.SocialInteractionAPI
import com.galvoto.models.Stats
import com.galvoto.api.feeds.models.FeedCreatorAPI
import com.galvoto.api.feeds.models.MediaAPI
import com.squareup.moshi.Json

/**
 * A sound kit as the V2 REST services send it.
 */
class SoundKitAPI(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "details") val details: Details? = null,
    @Json(name = "stats") val stats: Stats? = null,
    @Json(name = "licenses") val licenses: LicensesAPI? = null,
    @Json(name = "feed_creator") override val feedCreator: FeedCreatorAPI? = null
) : MediaAPI {
    /**
     * All details are nullable, including id; sounds is kept as a single string, not parsed into a
     * list.
     */
    class Details(
        @Json(name = "id") val id: Int? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "timestamp") val timeStamp: Long? = null,
        @Json(name = "musician") val musician: MusicianAPI? = null,
        @Json(name = "artwork") val artwork: AvatarAPI? = null,
        @Json(name = "share_url") val shareUrl: String? = null,
        @Json(name = "sounds") val sounds: String? = null,
        @Json(name = "pro_kit_context") val proKitContext: ProKitContext? = null,
        @Json(name = "social_interaction") val socialInteractionAPI: SocialInteractionAPI? = null
    )

    /**
     * Wraps the nullable enabled flag read under pro_kit_context.
     */
    class ProKitContext(@Json(name = "enabled") val enabled: Boolean? = null)
}
