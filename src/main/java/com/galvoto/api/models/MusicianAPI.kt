package com.galvoto.api.models

import com.galvoto.api.auth.responses.SocialInteractionAPI
import com.squareup.moshi.Json

/**
 * The musician an item belongs to, as the REST services send it.
 */
class MusicianAPI(
    @Json(name = "id") val id: Int,
    @Json(name = "display_name") val displayName: String? = null,
    @Json(name = "location") val location: String? = null,
    @Json(name = "avatar") val avatar: AvatarAPI? = null,
    @Json(name = "permalink") val permalink: String? = null,
    @Json(name = "is_verified") val isVerified: Boolean? = null,
    @Json(name = "social_interaction") val socialInteraction: SocialInteractionAPI? = null
)
