package com.galvoto.api.models

import com.galvoto.api.auth.responses.ProfileAPI
import com.galvoto.models.Stats
import com.squareup.moshi.Json

/**
 * A follower of a profile, with its counters.
 */
class FollowersAPI(
    @Json(name = "profile") val profile: ProfileAPI? = null,
    @Json(name = "stats") val stats: Stats? = null
)
