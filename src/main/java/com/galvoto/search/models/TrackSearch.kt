/*
 * Models one track search result and exposes it to the player, cart, presentation, media and
 * analytics interfaces it implements. Instances come from the companion factories, which build it
 * either from a TrackAPI object or from a search JSON object. Both factories throw
 * ParsingException when required parts are missing. Properties with initializers are fixed once
 * from the constructor arguments and are kept out of the parcel with IgnoredOnParcel. Getters such
 * as subtitle, playableId and the cover URIs are recomputed from the mutable price, v2Id and
 * avatar on every read, so they follow later changes to those fields.
 */
package com.galvoto.search.models

import android.content.Context
import android.net.Uri
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData
import com.galvoto.api.app.enums.TrackType
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isValidPrice
import com.galvoto.global.extensions.minutesToMilliseconds
import com.galvoto.global.helpers.Variable
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.models.Stats
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.EventCustomization
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.GroupBadgePresentation
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.models.interfaces.presentation.SimplePlayerTitlePresentation
import com.galvoto.models.musician.Profile
import com.galvoto.models.player.ActionKey
import com.galvoto.models.player.Playable
import com.galvoto.models.player.PlayableAction
import com.galvoto.models.social.SocialInteraction
import com.galvoto.models.tracks.SearchItem
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.search.R
import com.galvoto.views.ViewsWrapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import me.gujun.android.span.image
import me.gujun.android.span.span
import org.json.JSONObject

/**
 * Constructor values are the only parceled state; price drives subtitle, cart label and itemPrice,
 * and v2Id drives playableId, playableItemId and identifier.
 */
@Parcelize
class TrackSearch(
    override var avatar: Avatar?,
    val trackTitle: String,
    val timeStamp: Long,
    override val playerId: String,
    override val isFreeDownload: Boolean,
    val bpmValue: Int,
    override var objectId: String,
    var price: Double,
    override val profile: Profile,
    var v2Id: String,
    var licenses: List<SimpleLicense>? = null,
    val streamHLSURL: String?,
    val duration: Int,
    var isSponsored: Boolean,
    override var queryId: String?,
    override var position: Long?,
    val isOfferOnly: Boolean,
    val tracktype: TrackType? = null
) : SearchItem, Playable, SimpleMusicianLabelPresentation, SimplePlayerTitlePresentation, AvatarPresentation, GroupBadgePresentation,
    MediaInterface, EventCustomization {

    /**
     * A null verification flag on the profile counts as not verified.
     */
    @IgnoredOnParcel
    override val isVerified: Boolean = profile.isVerified ?: false
    /**
     * Fixed at construction, whereas playableItemId below re-reads v2Id each time; a non-numeric
     * v2Id such as "TK12" gives -1 in both.
     */
    @IgnoredOnParcel
    override val mediaId: Int = v2Id.toIntOrNull() ?: -1
    @IgnoredOnParcel
    override var updatePlayableFlag: Boolean = true
    override val objectIdV2: Int get() = playableItemId

    /**
     * For example, v2Id "4521" gives "TK4521".
     */
    @IgnoredOnParcel
    override val playableId: String
        get() = "TK$v2Id"

    @IgnoredOnParcel
    override val playableItemId: Int
        get() = v2Id.toIntOrNull() ?: -1
    /**
     * Falls back to an empty string when there is no HLS stream URL.
     */
    @IgnoredOnParcel
    override val urlToPlay: String = streamHLSURL ?: ""

    @IgnoredOnParcel
    override val title: String = trackTitle
    @IgnoredOnParcel
    override val artist: String
        get() = profile.displayName ?: ""
    /**
     * The JSON factory reads price with optDouble, which yields NaN when the key is absent, so NaN
     * is treated like a zero price: 0.0 or NaN gives "", while 9.99 gives the formatted currency
     * string.
     */
    @IgnoredOnParcel
    override val subtitle: String
        get() =
            if (price.isNaN() || price <= 0.0) ""
            else price.toMoneyFormatCurrency()

    /**
     * duration holds seconds, so 180 gives 180000 milliseconds.
     */
    @IgnoredOnParcel
    override val durationMillis: Long = (duration * 1000).toLong()
    @IgnoredOnParcel
    override val bpm: Double = bpmValue.toDouble()

    /**
     * Returns the raw price, including NaN or 0.0, unlike itemPrice, which filters through
     * isValidPrice.
     */
    override val minPrice: Double?
        get() = price

    override fun verifyIfIsOfferOnly(): Boolean = isOfferOnly

    /**
     * Offer-only tracks show the make-offer label; others fill the buy label's format placeholder
     * with the formatted price.
     */
    override fun getCartLabel(context: Context): String = if (verifyIfIsOfferOnly()) R.string.lb_make_offer.idToString(context)
    else String.format(R.string.lb_buy_price.idToString(context), price.toMoneyFormatCurrency())

    override fun getImageToPresent(): Avatar? = avatar
    @IgnoredOnParcel
    override val placeholderRes: Int? = R.drawable.ic_placeholder_track_88
    @IgnoredOnParcel
    override val aspectRatio: String = "1:1"
    /**
     * The three cover sizes request the avatar image at 160, 480 and 800; all are null when there
     * is no avatar.
     */
    @IgnoredOnParcel
    override val smallCover: Uri?
        get() = avatar?.getImageURI(160)
    @IgnoredOnParcel
    override val mediumCover: Uri?
        get() = avatar?.getImageURI(480)
    @IgnoredOnParcel
    override val bigCover: Uri?
        get() = avatar?.getImageURI(800)

    @IgnoredOnParcel
    override val isAD: Boolean
        get() = isSponsored
    /**
     * Reads the current value held by socialInteractionObs, so replacing that var changes later
     * results.
     */
    @IgnoredOnParcel
    override val isLiked: Boolean?
        get() = socialInteractionObs.value.isLiked

    @IgnoredOnParcel
    override val isLikedObserver: Observable<Boolean>
        get() = socialInteractionObs.observable.map {
            it.isLiked
        }

    @IgnoredOnParcel
    override var socialInteractionObs: Variable<SocialInteraction> = Variable(SocialInteraction())
    @IgnoredOnParcel
    override val statsObs: Variable<Stats> = Variable(Stats())

    /**
     * Event data exists only when both queryId and position are set. The TrackAPI factory leaves
     * both null, so those items return null. The JSON factory fills them with optString and
     * optLong, which give "" and 0 when the keys are missing, so JSON-built items always produce
     * data. The user ID falls back to the config UUID when the main user has none.
     */
    override fun getEventData(actionType: ActionType): AlgoliaPersonalizationEventData? {
        queryId?.let { queryID ->
            return position?.let { position ->
                val userID = ViewsWrapper.mainUser.userID ?: ViewsWrapper.config.uuid()
                AlgoliaPersonalizationEventData(actionType, userID, playerId, position, queryID)
            }
        }
        return null
    }

    @IgnoredOnParcel
    override val playCallback: (() -> Unit)?
        get() = null
    @IgnoredOnParcel
    override val currentPlayableObservable: BehaviorSubject<Playable>
        get() = BasePlayer.currentPlayableObservable

    /**
     * Builds a new map on each read, with an empty action for each of the six keys.
     */
    @IgnoredOnParcel
    override val actions: Map<ActionKey, PlayableAction>
        get() = mutableMapOf(
            ActionKey.MORE_OPTIONS to PlayableAction { },
            ActionKey.LIKE to PlayableAction { },
            ActionKey.DETAILS to PlayableAction { },
            ActionKey.ARTIST to PlayableAction { },
            ActionKey.LYRICS to PlayableAction { },
            ActionKey.CART to PlayableAction { }
        )

    override fun getDescriptionToPresent(context: Context?): String = profile.displayName ?: ""

    override fun getTitleToPresent(context: Context?): String = title

    /**
     * Produces the artist name, then a baseline-aligned verified badge when verified, then the
     * price after a spaced bullet only when subtitle is non-empty.
     */
    override fun playableFullSubtitle(context: Context): CharSequence = span {
        span { text = artist }
        if (isVerified) {
            span(" ")
            R.drawable.ic_user_verified_small.idToDrawable(context)?.let {
                image(it, "baseline")
            }
        }
        if (subtitle.isNotEmpty()) {
            span("  •  ")
            span { text = subtitle }
        }
    }

    /**
     * Sponsored items get the ad label and a bullet before the title.
     */
    override fun playableMiniTitle(context: Context): CharSequence = span {
        if (isAD) {
            span { text = R.string.lb_ad.idToString(context) }
            span(" • ")
        }
        span { text = title }
    }

    /**
     * Price comes first here, then artist; an empty subtitle leaves just the artist with no
     * bullet.
     */
    override fun playableMiniSubtitle(context: Context): CharSequence = span {
        if (subtitle != "") {
            span { text = subtitle }
            span(" • ")
        }
        span { text = artist }
    }

    @IgnoredOnParcel
    override val isFromSponsoredInteraction: Boolean
        get() = isSponsored
    override val musicianId: Int?
        get() = profile.idV2
    override val reportId: String
        get() = playerId

    /**
     * Null whenever isValidPrice rejects the price, so callers can tell priced and unpriced items
     * apart.
     */
    @IgnoredOnParcel
    override val itemPrice: Double?
        get() {
            return if (price.isValidPrice()) {
                price
            } else null
        }

    @IgnoredOnParcel
    override val type: SearchType
        get() = SearchType.TRACK

    /**
     * A non-numeric v2Id falls back to the hash of objectId, so the result stays stable for the
     * same objectId.
     */
    @IgnoredOnParcel
    override val identifier: Int
        get() = v2Id.toIntOrNull() ?: objectId.hashCode()

    override val sponsored: Boolean
        get() = isSponsored

    /**
     * A currency refresh matters only when subtitle is showing a price.
     */
    override fun isToUpdateCurrency(): Boolean = subtitle.isNotEmpty()

    /**
     * Requires a free download; a null tracktype also passes, because only SONG is excluded.
     */
    override fun allowsVolocoFeature(): Boolean = isFreeDownload && tracktype != TrackType.SONG

    companion object {

        /**
         * Throws when the API object, its details or its parsed profile is null. playerId and
         * objectId are both "TK" plus the numeric id. The item is always marked sponsored, with no
         * query data. Price falls back to 0.0 without a license minimum. The track is offer-only
         * when any license price equals "offer_only".
         */
        @Throws(ParsingException::class)
        fun initWith(trackAPI: TrackAPI?): TrackSearch {
            val api = trackAPI ?: throw ParsingException.decodingException(trackAPI.toString(), "trackAPI is Null")
            val trackDetails = api.details
                ?: throw ParsingException.decodingException(api.toString(), "trackAPI.trackDetails is Null")
            val profile = Profile.initWith(api.details?.musician)
                ?: throw ParsingException.decodingException(trackDetails.toString(), "trackDetails.profile is Null")
            return TrackSearch(
                avatar = Avatar.initWith(trackDetails.artwork),
                trackTitle = trackDetails.title,
                timeStamp = trackDetails.timeStamp,
                playerId = "TK" + trackDetails.id,
                isFreeDownload = trackDetails.availability?.isFree ?: false,
                bpmValue = trackDetails.bpm.toInt(),
                price = api.licenses?.minPrice ?: 0.0,
                objectId = "TK" + trackDetails.id,
                profile = profile,
                v2Id = trackDetails.id.toString(),
                licenses = api.licenses?.list?.mapNotNull { SimpleLicense.initWithSafe(it) },
                streamHLSURL = trackDetails.streamHLSURL,
                duration = (trackDetails.duration.minutesToMilliseconds() / 1000).toInt(),
                isSponsored = true,
                queryId = null,
                position = null,
                isOfferOnly = api.licenses?.list?.any {
                    (it.price == "offer_only")
                } ?: false,
                tracktype = api.details?.type
            )
        }

        /**
         * Requires bundle.hls.url, a duration and a parsable profile; everything else falls back
         * to org.json defaults such as "" or 0. Items built here are never sponsored, and their
         * licenses stay null.
         */
        @Throws(ParsingException::class)
        fun initWith(trackJSON: JSONObject?): TrackSearch = trackJSON?.let { trackJSON ->
            val metadata = trackJSON.optJSONObject("metadata")
            val id = trackJSON.optString("id")
            // optString on a present hls object returns "" when url is missing, so only a missing
            // bundle or hls object throws here.
            val streamHLSURL = trackJSON.optJSONObject("bundle")?.optJSONObject("hls")?.optString("url")
                ?: throw ParsingException.decodingException(trackJSON.toString(), "Bundle is Null")
            val tracktype = TrackType.initWithName(trackJSON.optString("category"))
            // The stream duration wins whenever a stream object exists; optInt returns 0 for a
            // missing key, so the hls duration is used only when there is no stream object.
            val duration = trackJSON.optJSONObject("bundle")?.optJSONObject("stream")?.let { stream ->
                stream.optInt("duration")
            } ?: trackJSON.optJSONObject("bundle")?.optJSONObject("hls")?.optInt("duration")
            ?: throw ParsingException.decodingException(trackJSON.toString(), "Bundle.duration is Null id:" + id)
            val profile = Profile.initWithSafe(trackJSON.optJSONObject("profile"))
                ?: throw ParsingException.decodingException(trackJSON.toString(), "ProfileJSON is Null")
            TrackSearch(
                avatar = Avatar.initWithSafe(trackJSON.optJSONObject("artwork")) ?: profile.avatar,
                trackTitle = trackJSON.optString("title"),
                timeStamp = trackJSON.optLong("releaseTimestamp"),
                playerId = id,
                isFreeDownload = trackJSON.optJSONObject("metadata")?.optBoolean("free") ?: false,
                bpmValue = metadata?.optInt("bpm") ?: 0,
                objectId = trackJSON.optString("objectID"),
                price = trackJSON.optDouble("price"),
                profile = profile,
                // Without a v2Id, the id minus its two-character prefix is used
                v2Id = trackJSON.optString("v2Id").let {
                    // For example, id "TK4521" becomes "4521"; an id of two characters or fewer
                    // gives an empty v2Id, and playableItemId then becomes -1.
                    if (it.isEmpty()) {
                        if (id.length <= 2) ""
                        else id.substring(2, id.length)
                    } else it
                },
                licenses = null,
                streamHLSURL = streamHLSURL,
                duration = duration,
                isSponsored = false,
                queryId = trackJSON.optString("queryId"),
                position = trackJSON.optLong("position"),
                isOfferOnly = metadata?.optBoolean("offerOnly") ?: false,
                tracktype = tracktype
            )
        } ?: throw ParsingException.decodingException(trackJSON.toString(), "trackJSON is Null")

        /**
         * Runs initWith(TrackAPI?) through AnalyticsManager.runSafelyAndLog and returns a nullable
         * TrackSearch, for callers that do not handle ParsingException themselves.
         */
        fun initWithSafe(trackAPI: TrackAPI?): TrackSearch? = AnalyticsManager.runSafelyAndLog { initWith(trackAPI) }

        /**
         * Same wrapping for the JSON factory.
         */
        fun initWithSafe(trackJSON: JSONObject?): TrackSearch? = AnalyticsManager.runSafelyAndLog { initWith(trackJSON) }
    }
}
