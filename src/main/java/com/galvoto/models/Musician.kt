/*
 * A musician made of a Profile plus producer data, bulk deals, stats and a sponsored flag,
 * parcelable so it can travel in bundles. The id, avatar and social interaction are read through
 * the profile at call time. isVerified prefers the producer flag. Every companion initWith builds
 * the Profile first and takes idV2 from it; all but the onboarding one return null when the
 * profile is null. The Adapter lets Moshi read a musician from REST JSON by decoding a MusicianAPI
 * first, and write one as just its id and display name.
 */
package com.galvoto.models

import android.content.Context
import android.os.Parcelable
import com.galvoto.api.APIWrapper
import com.galvoto.api.auth.models.UserAPI
import com.galvoto.api.auth.responses.MusicianOnBoardingResponse
import com.galvoto.api.auth.responses.ProfileAPI
import com.galvoto.api.models.FollowersAPI
import com.galvoto.api.models.MusicianAPI
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.auth.User
import com.galvoto.models.images.Avatar
import com.galvoto.models.musician.Profile
import com.galvoto.models.social.SocialInteraction
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A musician as lists and headers show it: the profile, the producer data and the counters.
 */
@Parcelize
class Musician(
    val idV2: Int = -1,
    var profile: Profile = Profile(),
    val producer: Producer? = null,
    val type: String = "",
    val displayName: String? = profile.displayName,
    val bulkDeals: List<BulkDeal> = emptyList(),
    val stats: Stats? = null,
    var isSponsored: Boolean = false
) : Parcelable, Identifiable {

    /**
     * The default -1 becomes the identifier of a musician built without an id.
     */
    override val identifier: Int
        get() = idV2

    /**
     * The app-wide id, "MR" followed by the numeric id.
     */
    val id: String
        get() = profile.id.ifEmpty { "MR$idV2" }

    /**
     * The same value as id: profile.id when it is non-empty, otherwise "MR" plus idV2, for example
     * "MR42" for idV2 42.
     */
    val reportID: String
        get() = id

    val avatar: Avatar?
        get() = profile.avatar

    /**
     * A present producer decides, even when its flag is false. Only without one does
     * profile.isVerified count, and a null there reads as false.
     */
    val isVerified: Boolean
        get() = producer?.isVerified ?: profile.isVerified ?: false

    /**
     * Left out of the parcel; each read goes to the current profile's observable.
     */
    @IgnoredOnParcel
    val socialInteractionObs: Variable<SocialInteraction>
        get() = profile.socialInteractionObs

    /**
     * displayName defaults to the profile's name at construction time. Because profile is a var,
     * the two can differ later. A null displayName falls back to the profile's name, then to an
     * empty string.
     */
    fun getTitleToPresent(context: Context?): String = displayName ?: profile.displayName ?: ""

    @Parcelize
    class Producer(val isVerified: Boolean = false) : Parcelable

    /**
     * A volume offer: buying minimumTrackPurchase tracks under one of licenses gives freeTracks
     * more.
     */
    @Parcelize
    class BulkDeal(
        val licenses: List<String>? = null,
        val minimumTrackPurchase: Int = 0,
        val freeTracks: Int = 0
    ) : Parcelable {
        /**
         * The REST shape of a deal, with snake_case keys; any key may be missing.
         */
        class API(
            @Json(name = "licenses") val licenses: List<String>? = null,
            @Json(name = "minimum_track_purchase") val minimumTrackPurchase: Int? = null,
            @Json(name = "free_tracks") val freeTracks: Int? = null
        )

        companion object {
            /**
             * A null api gives null. Missing counts become 0, so {"minimum_track_purchase": 3}
             * gives a deal of 3 and 0.
             */
            fun initWith(api: API?): BulkDeal? = api?.let {
                BulkDeal(it.licenses, it.minimumTrackPurchase ?: 0, it.freeTracks ?: 0)
            }
        }
    }

    /**
     * A link to the musician on a social network; type names the network.
     */
    @Parcelize
    class SocialNetwork(val name: String?, val uri: String) : Parcelable {
        /**
         * The networks that type() can recognise.
         */
        enum class Social { FACEBOOK, TWITTER, YOUTUBE, INSTAGRAM, SOUNDCLOUD, TIKTOK, TWITCH }

        /**
         * Matching ignores case, so "Facebook" and "FACEBOOK" both give FACEBOOK. A null or
         * unknown name gives null.
         */
        fun type(): Social? = Social.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }

    /**
     * A musician in the REST JSON, as a MusicianAPI.
     */
    class Adapter {
        /**
         * Only the id and display name are written. The profile, producer, deals and stats are
         * not.
         */
        @ToJson
        fun toJson(musician: Musician): Map<String, Any?> = mapOf("id" to musician.idV2, "display_name" to musician.displayName)

        /**
         * Reads the whole JSON value, decodes it as a MusicianAPI with the shared Moshi instance,
         * then builds the musician through initWith; null comes back when that yields null.
         */
        @FromJson
        fun fromJson(json: JsonReader): Musician? =
            initWith(APIWrapper.API.moshi.adapter(MusicianAPI::class.java).fromJsonValue(json.readJsonValue()))
    }

    companion object {
        /**
         * The ids of the profiles the user just followed or unfollowed.
         */
        val follow: PublishSubject<Int> = PublishSubject.create()
        /**
         * Like follow, for unfollows. Being PublishSubjects, both deliver only ids emitted after a
         * subscriber joins.
         */
        val unFollow: PublishSubject<Int> = PublishSubject.create()

        fun initWith(musicianAPI: MusicianAPI?): Musician? =
            Profile.initWith(musicianAPI)?.let { Musician(it.idV2, it) }

        fun initWith(profileAPI: ProfileAPI?): Musician? =
            Profile.initWith(profileAPI)?.let { Musician(it.idV2, it) }

        /**
         * A Producer is always attached here, with false when userAPI has none. isVerified then
         * reads that false and never falls back to the profile's flag.
         */
        fun initWith(userAPI: UserAPI?): Musician? =
            Profile.initWith(userAPI)?.let { Musician(it.idV2, it, Producer(userAPI?.producer?.isVerified ?: false)) }

        /**
         * The same as the overload above, reading the producer flag from the app's User model.
         */
        fun initWith(user: User?): Musician? =
            Profile.initWith(user)?.let { Musician(it.idV2, it, Producer(user?.producer?.isVerified ?: false)) }

        /**
         * Never null: this overload passes the Profile on without a null check.
         */
        fun initWith(response: MusicianOnBoardingResponse): Musician =
            Profile.initWith(response).let { Musician(it.idV2, it) }

        /**
         * Copies the follower's stats onto the musician.
         */
        fun initWith(follower: FollowersAPI): Musician? =
            Profile.initWith(follower.profile)?.let { Musician(it.idV2, it, stats = follower.stats) }
    }
}
