package com.galvoto.api.auth.responses

import com.galvoto.api.app.enums.SubscriptionType
import com.galvoto.api.models.AvatarAPI
import com.squareup.moshi.Json

/**
 * A musician's public profile as the REST services send it.
 */
class ProfileAPI(
    @Json(name = "id") val id: Int,
    @Json(name = "display_name") val displayName: String? = null,
    @Json(name = "location") val location: String? = null,
    @Json(name = "avatar") val avatar: AvatarAPI? = null,
    @Json(name = "permalink") val permalink: String? = null,
    @Json(name = "galvoto_uri") val galvotoUri: String? = null,
    @Json(name = "propage_uri") val propageUri: String? = null,
    @Json(name = "biography") val biography: String? = null,
    @Json(name = "is_verified") val isVerified: Boolean? = null,
    @Json(name = "subscription_type") val subscriptionType: SubscriptionType? = null,
    @Json(name = "social_interaction") val socialInteraction: SocialInteractionAPI? = null
)
