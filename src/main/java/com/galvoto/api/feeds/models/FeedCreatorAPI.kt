package com.galvoto.api.feeds.models

import com.galvoto.api.models.AvatarAPI
import com.squareup.moshi.Json

/**
 * Who posted a feed item, and when.
 */
class FeedCreatorAPI(
    @Json(name = "id") val id: Int,
    @Json(name = "display_name") val displayName: String = "",
    @Json(name = "uri") val uri: String = "",
    @Json(name = "avatar") val avatar: AvatarAPI? = null,
    @Json(name = "timestamp") val timeStamp: Long = 0,
    @Json(name = "is_verified") val isVerified: Boolean? = null
)
