package com.galvoto.api.social.models

import com.galvoto.api.auth.responses.SocialInteractionAPI
import com.galvoto.models.Stats
import com.squareup.moshi.Json

/**
 * Which outside accounts the member signed in with; null means not connected.
 */
data class SocialConnectionsAPI(
    @Json(name = "apple") val hasApple: Boolean? = null,
    @Json(name = "facebook") val hasFacebook: Boolean? = null,
    @Json(name = "twitter") val hasTwitter: Boolean? = null,
    @Json(name = "google") val hasGoogle: Boolean? = null,
    @Json(name = "soundcloud") val hasSoundCloud: Boolean? = null
)

/**
 * The answer to a like, repost or follow: the server's code and message, the item's counters
 * after it and the member's interaction with it.
 */
data class SocialInteractionResponseAPI(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "stats") val stats: Stats? = null,
    @Json(name = "social_interaction") val socialInteraction: SocialInteractionAPI? = null
)

/**
 * The answer to a vote on a comment: the comment's votes after it and the member's interaction.
 */
data class CommentsInteractionAPI(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "stats") val stats: CommentsStatsAPI? = null,
    @Json(name = "social_interaction") val socialInteraction: SocialInteractionAPI? = null
) {
    data class CommentsStatsAPI(
        @Json(name = "yeahs") val yeahs: Int = 0,
        @Json(name = "boohs") val boohs: Int = 0
    )
}
