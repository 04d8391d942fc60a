/*
 * A user that Moshi decodes from snake_case keys: a required id, plus an optional display name,
 * link, profile (location and avatar), and producer verification flag.
 */
package com.galvoto.api.auth.models

import com.galvoto.api.models.AvatarAPI
import com.squareup.moshi.Json

/**
 * A user as the REST services send it.
 */
class UserAPI(
    @Json(name = "id") val id: Int,
    @Json(name = "display_name") val displayName: String? = null,
    @Json(name = "propage_link") val propageLink: String? = null,
    @Json(name = "profile") val profile: Profile? = null,
    @Json(name = "producer") val producer: Producer? = null
) {
    class Profile(
        @Json(name = "location") val location: String? = null,
        @Json(name = "avatar") val avatar: AvatarAPI? = null
    )

    /**
     * Present only for users the answer describes as producers.
     */
    class Producer(
        @Json(name = "is_verified") val isVerified: Boolean? = null
    )
}
