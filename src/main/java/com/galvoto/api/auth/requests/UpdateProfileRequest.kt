/*
 * Builds the camelCase JSON body for the profile PATCH. Display name and user type sit at the top
 * level, while the personal fields are nested under profile.
 */
package com.galvoto.api.auth.requests

import com.galvoto.api.models.AvatarAPI
import com.squareup.moshi.Json

/**
 * The body of a profile update; null fields are left as they are.
 */
data class UpdateProfileRequest(
    @Json(name = "displayName") val displayName: String?,
    @Json(name = "profile") val profile: Profile,
    @Json(name = "userType") val userType: String?
) {
    data class Profile(
        @Json(name = "firstName") val firstName: String?,
        @Json(name = "lastName") val lastName: String?,
        @Json(name = "location") val location: String?,
        @Json(name = "biography") val biography: String?,
        @Json(name = "avatar") val avatar: AvatarAPI?
    )

    companion object {
        /**
         * Flattens the arguments into the nested Profile. Note that the argument order (userType
         * before location) differs from Profile's order, so positional callers must follow this
         * signature. The avatar defaults to null.
         */
        fun initWith(
            displayName: String?,
            firstName: String?,
            lastName: String?,
            userType: String?,
            location: String?,
            biography: String?,
            avatar: AvatarAPI? = null
        ) = UpdateProfileRequest(
            displayName = displayName,
            profile = Profile(firstName, lastName, location, biography, avatar),
            userType = userType
        )
    }
}
