/*
 * A community member: a memberId string paired with a Profile. Most SearchItem and
 * ProfileEssential values are passed through from the profile, with defaults where the profile
 * holds null. The companion builds members from JSON, ProfileAPI, User or UserAPI. The JSON and
 * ProfileAPI builders throw ParsingException, and initWithSafe hands those builders to
 * AnalyticsManager.runSafelyAndLog. A Parcel holds memberId, then the profile's own record, then
 * the sponsored flag.
 */
package com.galvoto.models.musician

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.auth.models.UserAPI
import com.galvoto.api.auth.responses.ProfileAPI
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.auth.BadgeType
import com.galvoto.models.auth.User
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.models.tracks.SearchItem
import org.json.JSONObject

class Member(
    val memberId: String,
    val profile: Profile,
    override val isSponsored: Boolean = false
) :
    Parcelable,
    SearchItem,
    ProfileEssential {

    /**
     * Equal memberId strings always give equal identifiers.
     */
    override val identifier: Int
        get() = memberId.hashCode()

    override val idV2: Int get() = profile.idV2

    /**
     * A null profile name becomes an empty string.
     */
    override val displayName: String
        get() = profile.displayName ?: ""

    override val avatar: Avatar? get() = profile.avatar

    override val isVerified: Boolean get() = profile.isVerified ?: false

    override val location: String? get() = profile.location

    /**
     * True only when badges exist and include PREMIUM; null badges count as false.
     */
    override val isPremium: Boolean
        get() = profile.badges?.contains(BadgeType.PREMIUM) ?: false

    override val type: SearchType = SearchType.MEMBER

    /**
     * Read order mirrors writeToParcel. Any non-zero flag int reads back as sponsored.
     */
    private constructor(parcel: Parcel) : this(
        memberId = parcel.readString()!!,
        profile = Profile.CREATOR.createFromParcel(parcel),
        isSponsored = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberId)
        profile.writeToParcel(parcel, flags)
        parcel.writeInt(if (isSponsored) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Throws(ParsingException::class)
        fun initWith(memberJSONObject: JSONObject?): Member {
            // For a null receiver, Kotlin's toString gives "null", so the exception text is
            // "null".
            memberJSONObject ?: throw ParsingException.decodingException(
                memberJSONObject.toString(),
                "memberJSONObject is Null"
            )

            // With org.json, optString returns an empty string when the key is missing, so
            // memberId can be empty.
            val objectID = memberJSONObject.optString("objectID")

            // The profile is required here, and a null result from initWithSafe becomes a
            // ParsingException.
            val profile = Profile.initWithSafe(memberJSONObject.optJSONObject("profile"))
                ?: throw ParsingException.decodingException(memberJSONObject.toString(), "profile is Null")

            return Member(
                memberId = objectID,
                profile = profile
            )
        }

        @Throws(ParsingException::class)
        fun initWith(profileAPI: ProfileAPI?): Member {
            profileAPI ?: throw ParsingException.decodingException(profileAPI.toString(), "profileAPI is Null")

            // A fixed prefix is added to the numeric id, e.g. id 42 gives "MR42". This is the only
            // builder that sets isSponsored to true.
            val objectID = "MR${profileAPI.id}"

            return Member(
                memberId = objectID,
                profile = Profile.initWith(profileAPI) ?: Profile(),
                isSponsored = true
            )
        }

        /**
         * A null user yields null instead of throwing. memberId comes from user.memberId, while
         * the profile uses user.id.
         */
        fun initWith(user: User?): Member? {
            user ?: return null

            return Member(
                memberId = user.memberId.toString(),
                profile = Profile.initWith(
                    id = user.id,
                    profile = user.profile,
                    displayName = user.displayName
                ) ?: Profile()
            )
        }

        /**
         * memberId is the plain id text with no prefix, e.g. 7 gives "7". A failed profile
         * conversion falls back to a default Profile.
         */
        fun initWith(userAPI: UserAPI?): Member? {
            userAPI ?: return null

            return Member(
                memberId = userAPI.id.toString(),
                profile = Profile.initWith(userAPI) ?: Profile()
            )
        }

        /**
         * Nullable form of the throwing JSON builder. What happens on a ParsingException is
         * decided by runSafelyAndLog.
         */
        fun initWithSafe(memberJSON: JSONObject?): Member? {
            return AnalyticsManager.runSafelyAndLog {
                return@runSafelyAndLog initWith(memberJSON)
            }
        }

        fun initWithSafe(profile: ProfileAPI?): Member? {
            return AnalyticsManager.runSafelyAndLog {
                return@runSafelyAndLog initWith(profile)
            }
        }

        /**
         * Static CREATOR field that Android uses to restore members, including those nested inside
         * Message parcels.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Member> {
            override fun createFromParcel(parcel: Parcel): Member {
                return Member(parcel)
            }

            override fun newArray(size: Int): Array<Member?> {
                return arrayOfNulls(size)
            }
        }
    }
}
