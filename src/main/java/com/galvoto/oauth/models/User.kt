/*
 * Models a user account as Moshi reads it from JSON and as it passes between Android components as
 * a Parcelable. Nested types carry the producer verification flag and the editable profile fields.
 */
package com.galvoto.oauth.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
class User(
    @Json(name = "id") val id: Int,
    @Json(name = "displayName") var displayName: String? = null,
    @Json(name = "username") var userName: String,
    @Json(name = "password") var password: String? = null,
    @Json(name = "email") var email: String,
    @Json(name = "profile") var profile: Profile? = null,
    @Json(name = "producer") var producer: Producer? = null,
    @Json(name = "accountType") val accountType: String? = null,
    @Json(name = "propageLink") val permalink: String? = null
) : Parcelable {
    fun isVerified(): Boolean {
        // A user with no producer record counts as not verified.
        return producer?.isVerified() ?: false
    }

    /**
     * The JSON key producer holds the verification boolean, which stays private and is read
     * through isVerified().
     */
    @Parcelize
    class Producer(@Json(name = "producer") private val isVerified: Boolean
    ) : Parcelable {
        fun isVerified() : Boolean = isVerified
    }

    @Parcelize
    class Profile(
        @Json(name = "firstName") var firstName: String,
        @Json(name = "lastName") var lastName: String,
        @Json(name = "location") var location: String?,
        @Json(name = "avatar") var avatar: Avatar?
    ) : Parcelable {
        /**
         * Copies all four fields from another profile in place, so every holder of this instance
         * sees the change. A null location or avatar in the source clears the current value.
         */
        fun update(profile: Profile) {
            firstName = profile.firstName
            lastName = profile.lastName
            location = profile.location
            avatar = profile.avatar
        }
    }

    enum class SubscriptionType(val value: String) {
        UNLIMITED("UNLIMITED"),
        GOLD("GOLD"),
        PRO("PRO"),
        FREE("FREE"),
        NONE("NONE")
    }
}
