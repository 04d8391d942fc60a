package com.galvoto.api.messages.models

import com.galvoto.api.auth.models.UserAPI
import com.squareup.moshi.Json

/**
 * A message of a conversation: its text, sender, who has read it and the users it mentions.
 */
class MessageAPI(
    @Json(name = "id") val id: Int,
    @Json(name = "message") val message: String = "",
    @Json(name = "date_created") val dateCreated: String? = null,
    @Json(name = "user") val user: UserAPI? = null,
    @Json(name = "users") val users: List<Consumed> = emptyList(),
    @Json(name = "mentions") val mentions: Map<String, UserAPI>? = null,
    @Json(name = "thread_id") val threadId: Int = -1
) {
    class Consumed(
        @Json(name = "user_id") val userId: Int,
        @Json(name = "consumed") val consumed: Boolean = false
    )
}
