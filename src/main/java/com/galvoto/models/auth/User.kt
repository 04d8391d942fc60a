/*
 * Models the signed-in user with nested Profile, Producer and Details parts, and keeps that object
 * current in place: the two update methods overwrite its fields after a profile save or a fresher
 * fetch. toJson and fromJson persist only a subset (ids, names, email, permalink, profile and
 * producer) through org.json, using the key constants of the companion, so both sides depend on
 * the same keys. Fields that are not written, such as details, account and config, come back null
 * from fromJson. initWith builds a partial user from a REST answer.
 */
package com.galvoto.models.auth

import com.galvoto.api.auth.models.UserAPI
import android.content.Context
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.galvoto.api.app.enums.SubscriptionType
import com.galvoto.models.R
import com.galvoto.models.images.Avatar
import com.galvoto.models.location.Address
import com.galvoto.onboarding.publishing.models.ProSociety
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * The signed-in user. id is the numeric member id, memberId the app-wide one; userName is the
 * profile's handle and username the account's sign-in name.
 */
@Parcelize
class User(
    val id: Int = -1,
    var displayName: String? = null,
    var userName: String = "",
    var email: String? = null,
    var profile: Profile? = null,
    var producer: Producer? = null,
    var username: String? = null,
    var memberId: String = "",
    var details: Details? = null,
    var account: Account? = null,
    var config: Config? = null,
    var accountPreferences: AccountPreferences? = null,
    var artist: Artist? = null,
    var feature: Feature? = null,
    var userType: UserType? = null,
    var permalink: String? = null,
    var propageLink: String? = null
) : Parcelable {

    enum class UserType { MUSIC_LOVER, RECORDING_ARTIST, MUSIC_PRODUCER, OTHER }

    /**
     * Immutable; the first update replaces the whole Profile and carries avatar, badges, IPI
     * number and society over from the old one.
     */
    @Parcelize
    class Profile(
        val firstName: String = "",
        val lastName: String = "",
        val location: String? = null,
        val avatar: Avatar? = null,
        val badges: List<BadgeType> = emptyList(),
        val ipiNumber: String? = null,
        val proSociety: ProSociety? = null
    ) : Parcelable

    @Parcelize
    class Producer(
        val isVerified: Boolean = false,
        val bio: String? = null,
        val subscriptionType: SubscriptionType? = null
    ) : Parcelable

    /**
     * fullName is not derived here; the first update sets it to the first and last names joined by
     * one space.
     */
    @Parcelize
    class Details(
        val firstName: String = "",
        val lastName: String = "",
        val fullName: String = "",
        val billingAddress: Address? = null,
        val shippingAddress: Address? = null
    ) : Parcelable

    /**
     * Left out of the parcel because it is read from producer on each call; false when there is no
     * producer.
     */
    @IgnoredOnParcel
    val isVerified: Boolean
        get() = producer?.isVerified ?: false

    /**
     * The display name, followed by the verified badge for a verified user.
     */
    fun getSpecialTitleToPresent(context: Context?): CharSequence {
        // A null displayName gives an empty title, so a verified user with no name gets only the
        // badge.
        val title = SpannableStringBuilder(displayName.orEmpty())
        // Without a context no drawable can be loaded, and the title stays plain text even for a
        // verified user.
        val badge = context?.let { androidx.core.content.ContextCompat.getDrawable(it, R.drawable.ic_tag_verified_filled_24) }
        if (isVerified && badge != null) {
            // ImageSpan draws the drawable at its bounds, which are empty until set; the intrinsic
            // size keeps the icon's own dimensions.
            badge.setBounds(0, 0, badge.intrinsicWidth, badge.intrinsicHeight)
            // The first space separates the name and the second is replaced by the image. Example:
            // "Ann" becomes "Ann  " with length 5, and the span covers index 4 to 5.
            title.append("  ")
            title.setSpan(ImageSpan(badge, ImageSpan.ALIGN_BOTTOM), title.length - 1, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return title
    }

    /**
     * An empty userName gives just "@".
     */
    fun getDescriptionToPresent(context: Context?): String = "@$userName"

    /**
     * Keeps the profile edits just saved, so the screens show them without fetching the user again.
     */
    fun update(displayName: String, firstName: String, lastName: String, location: String, biography: String?) {
        this.displayName = displayName
        // Fields the form does not edit come from the current profile; with no profile yet they
        // fall back to null and an empty badge list.
        profile = Profile(firstName, lastName, location, profile?.avatar, profile?.badges ?: emptyList(), profile?.ipiNumber, profile?.proSociety)
        // Details are rebuilt only when they already exist, so null stays null; "Ann" and "Lee"
        // give fullName "Ann Lee".
        details = details?.let { Details(firstName, lastName, "$firstName $lastName", it.billingAddress, it.shippingAddress) }
        // Verification and subscription carry over, while the bio is replaced, null included.
        producer = Producer(producer?.isVerified ?: false, biography, producer?.subscriptionType)
    }

    /**
     * Takes every field of a fresher copy of the same user; the id stays.
     */
    fun update(user: User) {
        // id is a val and is not copied; every other field is overwritten, nulls included, so a
        // partial copy clears fields here.
        displayName = user.displayName
        userName = user.userName
        email = user.email
        profile = user.profile
        producer = user.producer
        username = user.username
        memberId = user.memberId
        details = user.details
        account = user.account
        config = user.config
        accountPreferences = user.accountPreferences
        artist = user.artist
        feature = user.feature
        userType = user.userType
        permalink = user.permalink
        propageLink = user.propageLink
    }

    /**
     * What is kept of the user with the signed-in account between runs: identity and profile. The
     * rest is fetched again after sign-in.
     */
    fun toJson(): String = JSONObject().apply {
        // org.json drops a key whose value is null, so null fields are missing from the text
        // rather than written as null.
        put(ID, id)
        put(MEMBER_ID, memberId)
        put(DISPLAY_NAME, displayName)
        put(USER_NAME, userName)
        put(USERNAME, username)
        put(EMAIL, email)
        put(PERMALINK, permalink)
        // Written only when a profile exists; ipiNumber and proSociety are not kept.
        profile?.let { profile ->
            put(PROFILE, JSONObject().apply {
                put(FIRST_NAME, profile.firstName)
                put(LAST_NAME, profile.lastName)
                put(LOCATION, profile.location)
                // Badges are stored by enum name, and fromJson matches them back by name.
                put(BADGES, JSONArray(profile.badges.map { it.name }))
                profile.avatar?.let { avatar ->
                    put(AVATAR, JSONObject().apply {
                        put(THUMB, avatar.thumb)
                        put(DEFAULT, avatar.default)
                        put(ORIGINAL, avatar.original)
                        put(URL, avatar.url)
                        put(KEY, avatar.key)
                    })
                }
            })
        }
        // subscriptionType is stored by enum name, or left out when it is null.
        producer?.let { producer ->
            put(PRODUCER, JSONObject().apply {
                put(IS_VERIFIED, producer.isVerified)
                put(BIO, producer.bio)
                put(SUBSCRIPTION_TYPE, producer.subscriptionType?.name)
            })
        }
    }.toString()

    /**
     * These names are the stored format; renaming one makes text saved earlier read back without
     * that field.
     */
    companion object {
        private const val ID = "id"
        private const val MEMBER_ID = "memberId"
        private const val DISPLAY_NAME = "displayName"
        private const val USER_NAME = "userName"
        private const val USERNAME = "username"
        private const val EMAIL = "email"
        private const val PERMALINK = "permalink"
        private const val PROFILE = "profile"
        private const val FIRST_NAME = "firstName"
        private const val LAST_NAME = "lastName"
        private const val LOCATION = "location"
        private const val BADGES = "badges"
        private const val AVATAR = "avatar"
        private const val THUMB = "thumb"
        private const val DEFAULT = "default"
        private const val ORIGINAL = "original"
        private const val URL = "url"
        private const val KEY = "key"
        private const val PRODUCER = "producer"
        private const val IS_VERIFIED = "isVerified"
        private const val BIO = "bio"
        private const val SUBSCRIPTION_TYPE = "subscriptionType"

        /**
         * The user a REST answer describes (after a profile update): id, names, location,
         * avatar and the producer's verification.
         */
        fun initWith(userAPI: UserAPI): User = User(
            id = userAPI.id,
            displayName = userAPI.displayName,
            profile = Profile(
                location = userAPI.profile?.location,
                avatar = Avatar.initWithSafe(userAPI.profile?.avatar)
            ),
            producer = Producer(isVerified = userAPI.producer?.isVerified ?: false),
            propageLink = userAPI.propageLink
        )

        /**
         * Reads back what toJson wrote; null for text that is not such an object.
         */
        fun fromJson(json: String): User? = try {
            // Malformed text makes JSONObject throw, and the catch below turns that into null.
            val user = JSONObject(json)
            // A missing profile object gives a null profile; badge names that match no BadgeType
            // are dropped, and ipiNumber and proSociety take their defaults.
            val profile = user.optJSONObject(PROFILE)?.let { profile ->
                Profile(
                    profile.optString(FIRST_NAME),
                    profile.optString(LAST_NAME),
                    profile.optStringOrNull(LOCATION),
                    profile.optJSONObject(AVATAR)?.let {
                        // optString gives an empty string for a missing thumb, default or
                        // original, while url and key stay null.
                        Avatar(it.optString(THUMB), it.optString(DEFAULT), it.optString(ORIGINAL), it.optStringOrNull(URL), it.optStringOrNull(KEY))
                    },
                    profile.optJSONArray(BADGES)?.let { badges ->
                        (0 until badges.length()).mapNotNull { index -> BadgeType.values().firstOrNull { it.name == badges.optString(index) } }
                    }.orEmpty()
                )
            }
            // A missing or unknown subscription name gives null, and a missing isVerified reads as
            // false.
            val producer = user.optJSONObject(PRODUCER)?.let { producer ->
                Producer(
                    producer.optBoolean(IS_VERIFIED),
                    producer.optStringOrNull(BIO),
                    SubscriptionType.values().firstOrNull { it.name == producer.optStringOrNull(SUBSCRIPTION_TYPE) }
                )
            }
            // A missing id reads as -1, the same as the constructor default, and a missing
            // userName or memberId reads as an empty string.
            User(
                id = user.optInt(ID, -1),
                displayName = user.optStringOrNull(DISPLAY_NAME),
                userName = user.optString(USER_NAME),
                email = user.optStringOrNull(EMAIL),
                profile = profile,
                producer = producer,
                username = user.optStringOrNull(USERNAME),
                memberId = user.optString(MEMBER_ID),
                permalink = user.optStringOrNull(PERMALINK)
            )
        } catch (e: Exception) {
            // Any exception during parsing yields null, never a partial user.
            null
        }

        // isNull is true for a missing key as well as for a JSON null, so both give null, where
        // optString alone would give an empty string for a missing key.
        private fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)
    }
}
