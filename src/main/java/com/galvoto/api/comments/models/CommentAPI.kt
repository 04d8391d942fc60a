package com.galvoto.api.comments.models

import com.galvoto.api.auth.responses.SocialInteractionAPI
import com.galvoto.api.models.MusicianAPI
import com.galvoto.models.Stats
import com.squareup.moshi.Json

/**
 * A comment as the V2 comments endpoint returns it: the text (mentions as the server marks
 * them), the author, when it was posted, its replies, counters and the member's interaction.
 */
data class CommentAPI(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "text") val text: String = "",
    @Json(name = "mentions") val mentions: String = "",
    @Json(name = "replies") val replies: List<CommentAPI> = emptyList(),
    @Json(name = "musician") val musician: MusicianAPI? = null,
    @Json(name = "timestamp") val timestamp: Long = 0,
    @Json(name = "stats") val stats: Stats? = null,
    @Json(name = "social_interaction") val socialInteraction: SocialInteractionAPI? = null
)
