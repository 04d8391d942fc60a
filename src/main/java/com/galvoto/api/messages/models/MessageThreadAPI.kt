/*
 * Conversation read from JSON: a required id, an optional last message, and a participant list
 * that defaults to empty.
 */
package com.galvoto.api.messages.models

import com.galvoto.api.auth.models.UserAPI
import com.squareup.moshi.Json

/**
 * A conversation: its users and its last message.
 */
class MessageThreadAPI(
    @Json(name = "id") val id: Int,
    @Json(name = "last_message") val lastMessage: MessageAPI? = null,
    @Json(name = "users") val users: List<User> = emptyList()
) {
    /**
     * Participant entry: user_id is required, while the embedded user profile may be null.
     */
    class User(
        @Json(name = "user_id") val userId: Int,
        @Json(name = "user") val user: UserAPI? = null
    )
}
