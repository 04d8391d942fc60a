package com.galvoto.api.auth.responses

import com.squareup.moshi.Json

/**
 * What the signed-in user did with an item or profile.
 */
class SocialInteractionAPI(
    @Json(name = "is_liked") val isLiked: Boolean? = null,
    @Json(name = "is_reposted") val isReposted: Boolean? = null,
    @Json(name = "is_following") val isFollowing: Boolean? = null
)
