/*
 * Models a musician profile that can be packed into an Android Parcel, converted to and from JSON
 * with Moshi, and built from several API response types. The Parcel code writes fields in a fixed
 * order, and `CREATOR` must read them back in that same order. For each nullable field, an int
 * flag comes first to say whether the value is present. The Moshi `Adapter` turns a profile into a
 * flat map of strings, storing nested objects as JSON text, and reads back either that form or
 * already-parsed objects. The companion `initWith` factories map each source type onto the
 * constructor, and most of them build the string id as "MR" followed by the numeric id.
 */
package com.galvoto.models.musician

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.APIWrapper
import com.galvoto.api.app.enums.SubscriptionType
import com.galvoto.api.auth.models.UserAPI
import com.galvoto.api.auth.responses.MusicianOnBoardingResponse
import com.galvoto.api.auth.responses.ProfileAPI
import com.galvoto.api.enums.Endpoint
import com.galvoto.api.models.MusicianAPI
import com.galvoto.api.models.SuperAdapter
import com.galvoto.api.models.TrackAPI
import com.galvoto.global.exceptions.NetworkException
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.helpers.Variable
import com.galvoto.models.R
import com.galvoto.models.Stats
import com.galvoto.models.auth.Achievement
import com.galvoto.models.auth.BadgeType
import com.galvoto.models.auth.User
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.interfacesCommon.ProfileInterface
import com.galvoto.models.social.SocialInteraction
import com.galvoto.models.social.SocialLink
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.io.IOException
import kotlin.jvm.JvmField
import org.json.JSONException
import org.json.JSONObject

/**
 * Every constructor parameter has a default, so factories pass only the fields their source
 * provides. For example, `id` defaults to "" and `idV2` defaults to -1, while the collections and
 * `stats` default to empty lists and null.
 */
class Profile(
    override var id: String = "",
    override var idV2: Int = -1,
    override var displayName: String? = "",
    override var userName: String? = "",
    override var location: String? = "",
    override var avatar: Avatar? = Avatar(),
    override var permalink: String? = "",
    override var galvotoURI: String? = "",
    override var propageURI: String? = "",
    override var biography: String? = "",
    override var isVerified: Boolean? = false,
    override var subscriptionType: SubscriptionType? = SubscriptionType.NONE,
    override var socialInteraction: SocialInteraction? = SocialInteraction(),
    override var achievements: List<Achievement>? = listOf(),
    override var badges: List<BadgeType>? = listOf(),
    override var tags: List<String>? = listOf(),
    override var socialLinks: List<SocialLink> = listOf(),
    override var bulks: List<BulkDeal> = listOf(),
    override var stats: Stats? = null,
    override var isSponsored: Boolean = false
) : Parcelable, ProfileInterface {

    /**
     * Seeded once from the `stats` value given at construction, or from a `Stats` of eight zeros
     * when that value is null. Assigning `stats` later does not replace this object.
     */
    @Transient
    override val statsObs: Variable<Stats> = Variable(stats ?: Stats(0, 0, 0, 0, 0, 0, 0, 0))
    /**
     * Seeded the same way from `socialInteraction`, with a fresh `SocialInteraction` used when it
     * is null.
     */
    @Transient
    override val socialInteractionObs: Variable<SocialInteraction> = Variable(socialInteraction ?: SocialInteraction())

    /**
     * Returns the instance itself, so interface code that asks any object for its profile gets
     * this one back.
     */
    override val profile: Profile? = this

    @Transient
    override val placeholderRes: Int = R.drawable.ic_placeholder_user_88
    /**
     * The avatar doubles as the image shown for this profile. `placeholderRes` above is the
     * fallback drawable for it.
     */
    override fun getImageToPresent() = avatar
    override val presentationName: String
        get() = displayName ?: ""
    /**
     * A null display name is shown as an empty string rather than null, even though the return
     * type allows null.
     */
    override fun getTitleToPresent(context: Context?): String? {
        return displayName ?: ""
    }

    /**
     * Prefixes the permalink with "@". A null permalink yields just "@".
     */
    override fun getDescriptionToPresent(context: Context?): String? {
        return "@${permalink ?: ""}"
    }
    /********************************* SOCIAL INTERFACE AND PARCELABLE *********************************/

    @Transient
    override val aspectRatio: String = "1:1"

    override val socialMediaEndPoint: Endpoint
        get() = Endpoint.PROFILE

    /**
     * Derived from the string id, so two profiles with equal `id` strings report the same
     * identifier whatever their `idV2`.
     */
    override val identifier: Int
        get() = id.hashCode()

    override val objectId: String
        get() = id

    override val objectIdV2: Int
        get() = idV2

    override val socialAnalyticsContentType: AnalyticsManager.ContentDetails
        get() = AnalyticsManager.ContentDetails.PROFILE

    /**
     * Mirrors `isSponsored`, which none of the factories in this file set. It is therefore false
     * unless the constructor or a Parcel supplies it.
     */
    override val isFromSponsoredInteraction: Boolean
        get() = isSponsored

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fixed for every profile, as is the "1:1" `aspectRatio` above.
     */
    override val isFormatOval: Boolean
        get() = true

    /**
     * The write order here is a contract with `CREATOR.createFromParcel`. Adding, removing or
     * reordering a field on one side without the other shifts every later read. Each nullable
     * value is preceded by a presence int, 0 for null and 1 for present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeInt(this.idV2)
        out.writeString(this.displayName)
        out.writeString(this.userName)
        out.writeString(this.location)
        // `Avatar` writes itself. The reader calls `Avatar.CREATOR` only when it sees the flag 1.
        if (this.avatar == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.avatar!!.writeToParcel(out, flags)
        }
        out.writeString(this.permalink)
        out.writeString(this.galvotoURI)
        out.writeString(this.propageURI)
        out.writeString(this.biography)
        // Written as two ints so that null, false and true stay distinct: null becomes 0, false
        // becomes 1 then 0, and true becomes 1 then 1.
        if (this.isVerified == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isVerified!!) 1 else 0)
        }
        if (this.subscriptionType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Stored by constant name. On read, `valueOf` throws if the name is not a constant of
            // `SubscriptionType`.
            out.writeString(this.subscriptionType!!.name)
        }
        if (this.socialInteraction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.socialInteraction!!.writeToParcel(out, flags)
        }
        // A null list and an empty list are kept apart. Null writes 0, while an empty list writes
        // 1 then a size of 0. The reader uses the size to know how many elements follow.
        if (this.achievements == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.achievements!!.size)
            for (achievement in this.achievements!!) {
                achievement.writeToParcel(out, flags)
            }
        }
        if (this.badges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.badges!!.size)
            for (badge in this.badges!!) {
                badge.writeToParcel(out, flags)
            }
        }
        // `writeStringList` encodes null on its own. `createStringArrayList` on the reading side
        // then returns null, so no presence flag is needed.
        out.writeStringList(this.tags)
        // `socialLinks` and `bulks` are non-nullable, so only a size and the elements are written.
        out.writeInt(this.socialLinks.size)
        for (socialLink in this.socialLinks) {
            socialLink.writeToParcel(out, flags)
        }
        out.writeInt(this.bulks.size)
        for (bulkDeal in this.bulks) {
            bulkDeal.writeToParcel(out, flags)
        }
        if (this.stats == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.stats!!.writeToParcel(out, flags)
        }
        // Boolean stored as int 1 or 0, read back as "not zero".
        out.writeInt(if (this.isSponsored) 1 else 0)
    }

    /********************************* TO JSON  *********************************/
    class Adapter: SuperAdapter<Profile>() {

        /**
         * Produces a flat `Map<String, String>`. `user_id` is always present, even as "-1" for a
         * default profile. Null fields are left out. Nested avatar, subscription type and social
         * interaction become JSON text inside the string values. `id`, `userName`, the lists,
         * `stats` and `isSponsored` are not written, so a round trip through this adapter resets
         * them.
         */
        @ToJson
        fun toJson(profile: Profile): Map<String, String> {

            val map = mutableMapOf<String, String>()
            map["user_id"] = profile.idV2.toString()

            profile.displayName?.let {
                map["display_name"] = it
            }

            profile.location?.let {
                map["location"] = it
            }

            profile.avatar?.let {
                map["avatar"] = APIWrapper.API.moshi.adapter(Avatar::class.java).toJson(it)
            }

            profile.permalink?.let {
                map["permalink"] = it
            }

            profile.galvotoURI?.let {
                map["galvoto_uri"] = it
            }

            profile.propageURI?.let {
                map["propage_uri"] = it
            }

            profile.biography?.let {
                map["biography"] = it
            }

            profile.isVerified?.let {
                map["verified"] = it.toString()
            }

            profile.subscriptionType?.let {
                map["subscription_type"] = APIWrapper.API.moshi.adapter(SubscriptionType::class.java).toJson(it)
            }

            profile.socialInteraction?.let {
                map["social_interaction"] = APIWrapper.API.moshi.adapter(SocialInteraction::class.java).toJson(it)
            }

            return map
        }

        @FromJson
        @Throws(NetworkException::class, IOException::class)
        fun fromJson(json: JsonReader): Profile {
            // `readJsonValue` gives a `Map` for a JSON object. Any other shape, such as an array
            // or null, falls back to `defaultFromJsonParsing()`.
            val mapObj = (json.readJsonValue() as? Map<String, Any?>) ?: return defaultFromJsonParsing()
            // Moshi reads JSON numbers as `Double`, so 42 arrives as 42.0 and becomes 42. A string
            // like "42" is also accepted. Anything else, such as "abc" or a missing key, gives -1.
            val idV2 = (mapObj["user_id"] as? Double)?.toInt()
                ?: (mapObj["user_id"] as? String)?.toIntOrNull() ?: -1
            val displayName = mapObj["display_name"] as? String
            val location = mapObj["location"] as? String
            val permalink = mapObj["permalink"] as? String
            val galvotoURI = mapObj["galvoto_uri"] as? String
            val propageURI = mapObj["propage_uri"] as? String
            val biography = mapObj["biography"] as? String
            // "verified" is accepted as a boolean, as a number, where only 1 means true, or as the
            // text "true". If the key is absent or has any other value, the result is false, never null.
            var verified = mapObj["verified"] as? Boolean
            if(verified == null) {
                val verifiedInt = mapObj["verified"] as? Double
                // Example: 1.0 gives true and 2.0 gives false. Kotlin's `toBoolean` ignores case,
                // so "TRUE" also gives true.
                verified = (verifiedInt != null && verifiedInt.toInt() == 1) ||
                    (mapObj["verified"] as? String)?.toBoolean() == true
            }

            // Each nested value is accepted in two shapes. It may be a string holding JSON, as
            // `toJson` writes it, and that string is parsed with `fromJson`. Or it may be an
            // already-decoded value, which goes to `fromJsonValue`. If parsing the string returns
            // null, the raw string is passed to `fromJsonValue` instead.
            val avatar = mapObj["avatar"]?.let { APIWrapper.API.moshi.adapter(Avatar::class.java).run { (it as? String)?.let { text -> fromJson(text) } ?: fromJsonValue(it) } }
            val subscriptionType = mapObj["subscription_type"]?.let { APIWrapper.API.moshi.adapter(SubscriptionType::class.java).run { (it as? String)?.let { text -> fromJson(text) } ?: fromJsonValue(it) } }
            val socialInteraction = mapObj["social_interaction"]?.let { APIWrapper.API.moshi.adapter(SocialInteraction::class.java).run { (it as? String)?.let { text -> fromJson(text) } ?: fromJsonValue(it) } }
            // Positional arguments: `displayName` fills both `displayName` and `userName`, and the
            // string id is rebuilt as "MR" plus `idV2`. For example, `user_id` 7 gives "MR7", and
            // a missing id gives "MR-1". Fields after `socialInteraction` keep their defaults.
            return Profile(
                "MR$idV2",
                idV2,
                displayName,
                displayName,
                location,
                avatar,
                permalink,
                galvotoURI,
                propageURI,
                biography,
                verified,
                subscriptionType,
                socialInteraction
            )
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            // Reads in exactly the order `writeToParcel` writes. `id` is non-nullable, so the
            // writer never stores null there, and the `!!` relies on that.
            override fun createFromParcel(`in`: Parcel): Profile {
                val id = `in`.readString()!!
                val idV2 = `in`.readInt()
                val displayName = `in`.readString()
                val userName = `in`.readString()
                val location = `in`.readString()

                var avatar: Avatar? = null
                // A non-zero flag means an `Avatar` follows. Otherwise nothing was written for it
                // and the next read is the permalink.
                if (`in`.readInt() != 0) {
                    avatar = Avatar.CREATOR.createFromParcel(`in`)
                }
                val permalink = `in`.readString()
                val galvotoURI = `in`.readString()
                val propageURI = `in`.readString()
                val biography = `in`.readString()
                // Only when the presence flag is set is a second int read for the value itself,
                // matching the two-int encoding used on write.
                var isVerified: Boolean? = null
                if (`in`.readInt() != 0) {
                    isVerified = `in`.readInt() != 0
                }
                var subscriptionType: SubscriptionType? = null
                if (`in`.readInt() != 0) {
                    // Throws `IllegalArgumentException` if the stored name matches no constant.
                    subscriptionType = SubscriptionType.valueOf(`in`.readString()!!)
                }

                var socialInteraction: SocialInteraction? = null
                if (`in`.readInt() != 0) {
                    // `parcelableCreator` from kotlinx.parcelize looks up the `CREATOR` of
                    // `SocialInteraction` by its reified type.
                    socialInteraction = parcelableCreator<SocialInteraction>().createFromParcel(`in`)
                }

                var achievements: MutableList<Achievement>? = null
                // Restores null when the flag is 0. Otherwise the list is pre-sized from the
                // stored count and filled with exactly that many elements.
                if (`in`.readInt() != 0) {
                    val size = `in`.readInt()
                    achievements = ArrayList(size)
                    for (i in 0 until size) {
                        achievements.add(Achievement.CREATOR.createFromParcel(`in`))
                    }
                }
                var badges: MutableList<BadgeType>? = null
                if (`in`.readInt() != 0) {
                    val size = `in`.readInt()
                    badges = ArrayList(size)
                    for (i in 0 until size) {
                        badges.add(BadgeType.CREATOR.createFromParcel(`in`))
                    }
                }
                // Returns null when a null tag list was written.
                val tags = `in`.createStringArrayList()
                // No presence flag here: the size is read directly, and an empty list is rebuilt
                // when it is 0.
                val socialLinksSize = `in`.readInt()
                val socialLinks = ArrayList<SocialLink>(socialLinksSize)
                for (i in 0 until socialLinksSize) {
                    socialLinks.add(SocialLink.CREATOR.createFromParcel(`in`))
                }
                val bulksSize = `in`.readInt()
                val bulks = ArrayList<BulkDeal>(bulksSize)
                for (i in 0 until bulksSize) {
                    bulks.add(BulkDeal.CREATOR.createFromParcel(`in`))
                }
                // The stats object follows only when its flag is non-zero.
                var stats: Stats? = null
                if (`in`.readInt() != 0) {
                    stats = Stats.CREATOR.createFromParcel(`in`)
                }
                val isSponsored = `in`.readInt() != 0

                return Profile(
                    id,
                    idV2,
                    displayName,
                    userName,
                    location,
                    avatar,
                    permalink,
                    galvotoURI,
                    propageURI,
                    biography,
                    isVerified,
                    subscriptionType,
                    socialInteraction,
                    achievements,
                    badges,
                    tags,
                    socialLinks,
                    bulks,
                    stats,
                    isSponsored
                )
            }

            // Required by `Parcelable.Creator` for typed arrays. Slots start null.
            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Non-throwing wrapper: delegates to `initWith(JSONObject?)` through
         * `AnalyticsManager.runSafelyAndLog` and hands back a nullable `Profile`.
         */
        fun initWithSafe(profileJsonObject: JSONObject?): Profile? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(profileJsonObject)
            }
        }

        @Throws(ParsingException::class, JSONException::class)
        fun initWith(profileJsonObject: JSONObject?): Profile {
            // `toString()` on the null reference gives the text "null", which goes into the
            // exception message.
            if (profileJsonObject == null) {
                throw ParsingException.decodingException(profileJsonObject.toString(), "profileJsonObject is Null")
            }
            // `optString` returns "" for a missing key, so `profileId` is never null.
            val profileId: String = profileJsonObject.optString("memberId")
            val profileIdV2: Int
            // `optInt` returns 0 when the key is missing or not numeric, so 0 means "no v2Id".
            // Example: v2Id missing and memberId "MR123" gives substring "123", which is 123. A
            // memberId of "MR" has length 2 and gives 0. Text that does not parse as an int after
            // the prefix also gives 0.
            val v2Id = profileJsonObject.optInt("v2Id")
            profileIdV2 = if (v2Id != 0) {
                v2Id
            } else if (profileId.isNotEmpty() && profileId.length > 2) {
                // Fall back to the numeric part after the two-letter prefix
                profileId.substring(2, profileId.length).toIntOrNull() ?: 0
            } else {
                0
            }
            // `optString` gives "" rather than null for a missing key, so these nullable fields
            // come out empty, not null.
            val name: String? = profileJsonObject.optString("displayName")
            val location: String? = profileJsonObject.optString("location")
            val biography: String? = profileJsonObject.optString("bio")
            val avatar: Avatar? = Avatar.initWithSafe(profileJsonObject.optJSONObject("avatar"))
            val badgesJSONArray = profileJsonObject.optJSONArray("badges")
            // Despite the name, this value goes to `permalink` below. The profile's `userName`
            // keeps its "" default.
            val userName: String? = profileJsonObject.optString("username")
            val badges = mutableListOf<BadgeType>()
            if (badgesJSONArray != null) {
                for (i in 0 until badgesJSONArray.length()) {
                    // Non-string entries become null. Only badges that `BadgeType.initWithSafe`
                    // turns into a non-null value are kept.
                    val badgeJsonString: String? =
                        (badgesJSONArray.get(i)).let { if (it is String) it else null }
                    BadgeType.initWithSafe(badgeJsonString)?.apply {
                        badges.add(this)
                    }
                }
            }
            // Verification is not read from its own key. It is true only when the parsed badges
            // include `VERIFIED`.
            val isVerified = badges.contains(BadgeType.VERIFIED)
            // The first three arguments are positional: id, idV2 and displayName.
            return Profile(
                profileId,
                profileIdV2,
                name,
                location = location,
                avatar = avatar,
                permalink = userName,
                biography = biography,
                isVerified = isVerified,
                badges = badges
            )
        }

        /**
         * Inside `apply`, the `return` leaves the whole function with the new profile. The
         * trailing `?: return null` is therefore reached only when `collaborator` is null.
         */
        fun initWith(collaborator: TrackAPI.Collaborator?): Profile? {
            collaborator?.apply {
                return Profile(
                    "MR$id",
                    id,
                    displayName,
                    location = location,
                    avatar = Avatar.initWithSafe(avatarAPI),
                    permalink = permalink,
                    propageURI = propageUri,
                    isVerified = isVerified,
                    socialInteraction = SocialInteraction.initWith(socialInteractionAPI)
                )
            } ?: return null
        }

        /**
         * Takes a non-null response and always returns a profile. Unlike the other API mappers, it
         * also sets `galvotoURI` and `propageURI`.
         */
        fun initWith(
            response: MusicianOnBoardingResponse
        ) = Profile(
            "MR${response.id}",
            response.id,
            response.displayName,
            location = response.location,
            avatar = Avatar.initWithSafe(response.avatarAPI),
            permalink = response.permalink,
            galvotoURI = response.galvotoUri,
            propageURI = response.propageUri,
            isVerified = response.isVerified,
            socialInteraction = SocialInteraction.initWith(response.socialInteractionAPI)
        )

        /**
         * Declared `infix`, so it can also be written as `Profile initWith profileAPI`. Of the
         * factories here, it is the only one that copies `biography` and `subscriptionType`. A
         * null argument gives null through the same `apply`/`return` pattern.
         */
        infix fun initWith(profileAPI: ProfileAPI?): Profile? {
            profileAPI?.apply {
                return Profile(
                    "MR$id",
                    id,
                    displayName,
                    location = location,
                    avatar = Avatar.initWithSafe(avatar),
                    permalink = permalink,
                    galvotoURI = galvotoUri,
                    propageURI = propageUri,
                    biography = biography,
                    isVerified = isVerified,
                    subscriptionType = subscriptionType,
                    socialInteraction = SocialInteraction.initWith(socialInteraction)
                )
            } ?: return null
        }

        /**
         * Maps a subset of `MusicianAPI`: neither URI is set, and social interaction comes through
         * `SocialInteraction.initWith`.
         */
        fun initWith(musicianAPI: MusicianAPI?): Profile? {
            musicianAPI?.apply {
                return Profile(
                    "MR$id",
                    id,
                    displayName,
                    location = location,
                    avatar = Avatar.initWithSafe(avatar),
                    permalink = permalink,
                    isVerified = isVerified,
                    socialInteraction = SocialInteraction.initWith(socialInteraction)
                )
            } ?: return null
        }

        /**
         * Returns null when `profile` is null. The avatar is taken as-is, with no conversion, and
         * the id comes from the separate `id` parameter.
         */
        fun initWith(id: Int, profile: User.Profile?, displayName: String?): Profile? {
            return profile?.let {
                return Profile(
                    "MR$id",
                    id,
                    displayName,
                    location = profile.location,
                    avatar = profile.avatar,
                )
            } ?: return null
        }

        /**
         * Returns null when either `userAPI` or its `profile` is null. `permalink` comes from
         * `propageLink`, and a missing `producer` means not verified.
         */
        fun initWith(userAPI: UserAPI?): Profile? {
            return userAPI?.let { user ->
                user.profile?.let { profileCast ->
                    return Profile(
                        "MR${user.id}",
                        user.id,
                        user.displayName,
                        location = profileCast.location,
                        avatar = Avatar.initWithSafe(profileCast.avatar),
                        permalink = user.propageLink,
                        isVerified = user.producer?.isVerified ?: false,
                    )
                } ?: return null
            }
        }

        /**
         * Same null rules as the `UserAPI` version, but `permalink` is left at its default and the
         * avatar is used without conversion.
         */
        fun initWith(user: User?): Profile? {
            return user?.let {
                user.profile?.let { profileCast ->
                    return Profile(
                        "MR${user.id}",
                        user.id,
                        user.displayName,
                        location = profileCast.location,
                        avatar = profileCast.avatar,
                        isVerified = user.producer?.isVerified ?: false,
                    )
                } ?: return null
            }
        }

        /**
         * Only `idV2` and `displayName` are set. The string `id` stays "" and is not "MR"-prefixed
         * as in the other factories, so `identifier` and `objectId` do not follow `idV2`.
         */
        fun initWith(id: Int, displayName: String): Profile {
            return Profile(
                idV2 = id,
                displayName = displayName
            )
        }
    }
}
