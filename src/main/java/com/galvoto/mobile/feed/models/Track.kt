/*
 * Models a marketplace track as a media item that the player can play and the feed and mini player
 * can show, built from a REST response or from two fragment types. The playback, cover and price
 * fields all read from the current details and minPrice. The actions map opens screens through
 * MainActivityCallbacks. The play callback posts a play stat and logs analytics. Likes and stats
 * live in observables inherited from Media, which update() refreshes in place so subscribers see
 * the new values. Personalization events are built only after both queryId and position have been
 * set on the instance.
 */
package com.galvoto.mobile.feed.models

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.app.enums.ActionType
import com.galvoto.api.app.enums.AlgoliaPersonalizationEventData
import com.galvoto.api.app.enums.TrackType
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.tracks.TracksRequests
import com.galvoto.api.tracks.models.StatsPlayRequest
import com.galvoto.fragment.OnBoardingTrackFragment
import com.galvoto.fragment.TrackFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.localTimeStamp
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.mobile.R
import com.galvoto.mobile.creation.models.factories.content.GenreFactory
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.extensions.openSelectLicenseFragment
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.global.constants.Config
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.lyrics.LyricsPadFragment
import com.galvoto.mobile.profile.ProfileDetailsFragment
import com.galvoto.models.DetailsMediaHeaderData
import com.galvoto.models.Stats
import com.galvoto.models.content.Genre
import com.galvoto.models.downloads.DownloadLink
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
import com.galvoto.models.tracks.MediaType
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.views.store.AlgoliaEventStore
import com.galvoto.views.store.SocialInteractionStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import me.gujun.android.span.image
import me.gujun.android.span.span

/**
 * The constructor keeps two ids: id is the string form used for navigation and the objectId, and
 * idV2 is the numeric form used for playback ids and stat requests. minPrice decides whether the
 * track shows a price and whether it has a cart action.
 */
@Parcelize
data class Track(
    val id: String,
    val idV2: Int,
    var details: TrackDetails,
    val stats: Stats,
    override var minPrice: Double,
    var licenses: List<SimpleLicense>,
    var tags: List<String>,
    var genres: List<Genre>,
    var purchaseData: PurchaseData?,
    var isSponsored: Boolean = false,
    var isOfferOnly: Boolean = false
) : Media(
    stats,
    details.socialInteraction
),
    Playable,
    Parcelable,
    MediaInterface,
    SimpleMusicianLabelPresentation,
    SimplePlayerTitlePresentation,
    GroupBadgePresentation,
    AvatarPresentation,
    EventCustomization {

    override val placeholderRes: Int
        get() = R.drawable.ic_placeholder_track_88

    override fun getTitleToPresent(context: Context?): String = this.details.title

    override fun getImageToPresent(): Avatar? = details.artwork

    /**
     * Media's implementation of identifier is chosen explicitly from among the inherited ones.
     */
    override val identifier: Int get() = super<Media>.identifier

    override fun getDescriptionToPresent(context: Context?): String = this.details.musician.getTitleToPresent(context)

    override val aspectRatio: String = "1:1"

    /**
     * The player id joins a fixed prefix to the numeric id; for example, idV2 42 gives "TK42".
     */
    override val playableId: String get() = "TK$idV2"

    /**
     * When there is no HLS stream URL, this is an empty string rather than null.
     */
    override val urlToPlay: String
        get() = (details.streamHLSURL) ?: ""

    override val title: String
        get() = details.title

    override val artist: String
        get() = details.musician.displayName ?: ""

    override val subtitle: String
        get() {
            // Only a real positive price counts. NaN, 0.0 or a negative value gives an empty
            // subtitle, while 9.99 gives its currency-formatted text. The empty-or-not result also
            // controls isToUpdateCurrency and the price spans below.
            val moreThanZeroInPrice = !minPrice.isNaN() && minPrice> 0.0
            return if (moreThanZeroInPrice) minPrice.toMoneyFormatCurrency() else ""
        }

    /**
     * The details duration is in seconds. Multiplying by a Long literal makes the result a Long,
     * so 180 seconds becomes 180000 ms.
     */
    override val durationMillis: Long
        get() = details.duration * 1000L

    override val bpm: Double?
        get() = details.bpm

    override val smallCover: Uri?
        get() = details.artwork?.getImageURI(160)

    override val mediumCover: Uri?
        get() = details.artwork?.getImageURI(480)

    override val bigCover: Uri?
        get() = details.artwork?.getImageURI(800)

    /**
     * profile and isFreeDownload are read once, when the object is built. Because update()
     * replaces details later without touching them, they keep the first details' values.
     */
    override val profile: Profile = details.musician.profile
    override val isFreeDownload: Boolean = this.details.isFreeDownload

    override val isAD: Boolean
        get() = isSponsored

    override val isVerified: Boolean
        get() = details.musician.isVerified

    /**
     * The like state comes from the shared social-interaction observable, so toggling a like
     * anywhere shows up here and in isLikedObserver.
     */
    override val isLiked: Boolean?
        get() = socialInteractionObs.value.isLiked

    override val isLikedObserver: Observable<Boolean>
        get() = socialInteractionObs.observable.map { it.isLiked }

    override val actions: Map<ActionKey, PlayableAction?>
        get() {
            // A new map is built on every read, and each lambda captures this track. Each action
            // casts the activity to MainActivityCallbacks, so with any other activity, or with
            // null, the navigation does nothing.
            val baseActions = mutableMapOf(
                ActionKey.MORE_OPTIONS to PlayableAction { activity: Activity? ->
                    (activity as? MainActivityCallbacks)?.showBottomSheet(
                        TrackMoreOptionsSheetFragment.newInstance(this)
                    )
                },
                ActionKey.LIKE to PlayableAction { activity: Activity? ->
                    SocialInteractionStore().switchLike(
                        activity as? MainActivityCallbacks,
                        this
                    )
                },
                ActionKey.DETAILS to PlayableAction { activity: Activity? ->
                    AlgoliaEventStore.generatePersonalizationEvent(this@Track.getEventData(ActionType.VIEW))
                    (activity as? MainActivityCallbacks)?.apply {
                        // Inside apply, plain `this` is the callbacks object, so the track's id
                        // and sponsored flag must be named through this@Track.
                        pushFragment(TrackDetailsFragment.newInstance(this@Track.id, this@Track.isSponsored))
                    }
                },
                ActionKey.ARTIST to PlayableAction { activity: Activity? ->
                    (activity as? MainActivityCallbacks)?.apply { pushFragment(ProfileDetailsFragment.newInstance(details.musician.profile.id )) }
                },
                ActionKey.LYRICS to PlayableAction { activity: Activity? ->
                    (activity as? MainActivityCallbacks)?.apply { pushFragment(LyricsPadFragment.newInstance(this@Track)) }
                }
            )
            // The cart action is added only for offer-only tracks or tracks with a positive
            // itemPrice. For example, a track with minPrice 0.0 that is not offer-only gets no
            // CART entry.
            if (isOfferOnly || itemPrice != null) {
                // The cart action first sends a buy-click personalization event, which is skipped
                // when getEventData returns null, and then opens license selection by string id.
                baseActions[ActionKey.CART] = PlayableAction { activity: Activity? ->
                    AlgoliaEventStore.generatePersonalizationEvent(this.getEventData(ActionType.BUY_CLICKED))
                    (activity as? MainActivityCallbacks)?.apply { openSelectLicenseFragment(id) }
                }
            }
            return baseActions
        }

    override var position: Long? = null
    override var queryId: String? = null
    /**
     * playerId is copied from reportId when the object is built and is not recomputed afterwards.
     */
    override var playerId: String = reportId
    override var updatePlayableFlag: Boolean = false
    /**
     * Each read returns a new lambda. It posts a TRACK_PLAY stat for the marketplace store, using
     * the numeric id and the sponsored flag, and the subscription is handled by
     * SuccessAndDisposeSingleObserver. It then logs the play locally with the user id, title, id,
     * ad flag and duration in milliseconds.
     */
    override val playCallback: () -> Unit
        get() = {
            val galvoToPlayRequest = StatsPlayRequest(
                playableIdV2 = this.playableItemId,
                isSponsored = this.isSponsored,
                store = TracksRequests.StoreType.MARKET_PLACE.valueString
            )
            val params = TracksRequests.Params.build {
                statsPlayEndpoint = TracksRequests.StatsPlayEndpoint.TRACK_PLAY
                statsPlayRequest = galvoToPlayRequest
            }
            TracksRequests.postPlayStat(params).subscribe(
                SuccessAndDisposeSingleObserver(
                    "Media",
                    "Track.playCallback"
                )
            )
            AnalyticsManager.logPlayPlayer(
                MainUser.getUserID().toString(),
                this.title,
                this.playableItemId.toString(),
                this.isAD,
                this.durationMillis
            )
        }

    /**
     * The full player subtitle shows the styled artist name, then a verified badge if the artist
     * is verified, then the price after a bullet separator if there is one.
     */
    override fun playableFullSubtitle(context: Context): CharSequence = span {
        span {
            text = artist
            style = Styles.playerHighLightArtist(context)
        }
        if (isVerified) {
            span(" ")
            // The badge is drawn only when the drawable resolves, and it is aligned to the text
            // baseline.
            R.drawable.ic_user_verified_small.idToDrawable(context)?.let{
                image(it, "baseline")
            }
        }
        if (subtitle.isNotEmpty()) {
            span("  •  ")
            span {
                text = subtitle
                style = Styles.playerHighLightArtist(context)
            }
        }
    }

    /**
     * The mini title puts an ad label and a bullet in front of sponsored tracks, then shows the
     * title and, for verified artists, the badge.
     */
    override fun playableMiniTitle(context: Context): CharSequence = span {
        if (isAD) {
            span {
                text = R.string.lb_ad.idToString(context)
            }
            span( " • ")
        }
        span { text = title }
        if (isVerified) {
            span(" ")
            R.drawable.ic_user_verified_small.idToDrawable(context)?.let{
                image(it, "baseline")
            }
        }
    }

    /**
     * The mini subtitle shows the price first, with its own style, and then the artist. With no
     * price, only the artist is shown.
     */
    override fun playableMiniSubtitle(context: Context): CharSequence = span {
        if (subtitle != "") {
            span {
                text = subtitle
                style = Styles.miniPlayerSubtitlePrice(context)
            }
            span(" • ")
        }
        span { text = artist }
    }

    /**
     * The currency needs refreshing only when a price is shown, which means minPrice is a real
     * value above zero.
     */
    override fun isToUpdateCurrency(): Boolean = subtitle.isNotEmpty()

    /**
     * An event can be built only after search context has been attached through queryId and
     * position. If either is null the result is null, so every caller's event call becomes a
     * no-op.
     */
    override fun getEventData(actionType: ActionType): AlgoliaPersonalizationEventData? =
        if (queryId != null && position != null) {
            // When no user is logged in, a device-level id from Config stands in for userId. The
            // item is reported by reportId.
            AlgoliaPersonalizationEventData(
                type = actionType,
                userId = MainUser.instance.userID ?: Config.uuid(),
                itemId = reportId,
                position = position!!,
                queryId = queryId!!
            )
        } else null

    /**
     * This is true only when the track is a free download and its type is anything other than
     * SONG.
     */
    override fun allowsVolocoFeature() = this.details.isFreeDownload && this.details.type != TrackType.SONG

    override val objectId: String get() = this@Track.id

    override val objectIdV2: Int get() = this@Track.idV2

    override val isFromSponsoredInteraction: Boolean get() = this.isSponsored

    override fun verifyIfIsOfferOnly(): Boolean = this.isOfferOnly

    override val currentPlayableObservable: BehaviorSubject<Playable>
        get() = BasePlayer.currentPlayableObservable

    override val playableItemId: Int get() = this.idV2
    /**
     * This uses the same positivity rule as subtitle but returns the raw number, and null when
     * there is no price. The cart check in actions depends on this null.
     */
    override val itemPrice: Double?
        get() {
            val moreThanZeroInPrice = !minPrice.isNaN() && minPrice> 0.0
            return if (moreThanZeroInPrice) minPrice else null
        }
    /**
     * The avatar starts as the initial artwork, and the details header uses it.
     */
    override var avatar: Avatar? = details.artwork

    /**
     * Holds the receipt data for a purchased track. The timestamp is private and is exposed only
     * after conversion to local time.
     */
    @Parcelize
    class PurchaseData(
        val invoiceNumber: String,
        private val timeStamp: Long,
        val downloadLinks: List<DownloadLink>
    ) : Parcelable {

        val localTimestamp: Long
            get() {
                return timeStamp.localTimeStamp
            }

        companion object {

            /**
             * A null API object gives null. Download links that DownloadLink.initWithSafe cannot
             * build are dropped, so the list may be shorter than the source or empty.
             */
            fun initWith(purchaseDateAPI: TrackAPI.PurchaseData?): PurchaseData? = purchaseDateAPI?.run {
                    val downloadLinks = this.downloadLinks.mapNotNull { DownloadLink.initWithSafe(it) }
                    PurchaseData(this.invoiceNumber, this.timeStamp, downloadLinks)
            }

        }
    }

    /**
     * Builds the header for the details screen from the musician's profile. A missing display name
     * becomes an empty string, and the track itself is passed as the sponsored object.
     */
    fun getDetailsHeader(context: Context): DetailsMediaHeaderData =
        DetailsMediaHeaderData(
            profile = this.details.musician.profile,
            title = this.title,
            userName = this.details.musician.profile.displayName ?: "",
            avatar = this.avatar,
            sponsoredObject = this,
            mediaType = MediaType.TRACK
        )

    /**
     * Copies fresh server data into this existing instance. Stats and social interaction are set
     * on their observables and then pushed with update(), so views subscribed to them refresh. The
     * other fields are plain assignments. id, idV2, purchaseData, isSponsored, isOfferOnly and the
     * values captured at construction keep their old values.
     */
    fun update(track: Track) {
        statsObs.value = track.stats
        statsObs.update()
        val socialInteraction = track.details.socialInteraction
        socialInteractionObs.value = socialInteraction
        socialInteractionObs.update()
        this.details = track.details
        this.minPrice = track.minPrice
        this.licenses = track.licenses
        this.tags = track.tags
        this.genres = track.genres
    }

    companion object {

        @Deprecated(message = "Replace by initWith(tracks: TrackFragment?) in the future when use only graphql")
        fun initWith(trackAPI: TrackAPI?): Track? = trackAPI?.run {
            val details = TrackDetails.initWith(trackAPI.details) ?: return null
            val stats = Stats.initWith(trackAPI.stats)
            // The numeric id comes from the API id, or from the details id when the API id is
            // absent. isSponsored is always false here.
            Track(
                // legacy REST ids carry the "TK" prefix
                id = String.format("TK${trackAPI.id?.toInt() ?: details.id}"),
                idV2 = trackAPI.id?.toInt() ?: details.id,
                details = details,
                stats = stats,
                minPrice = trackAPI.licenses?.minPrice ?: 0.0,
                licenses = trackAPI.licenses?.list?.mapNotNull {
                    // Licenses that SimpleLicense.initWithSafe cannot build are left out.
                    SimpleLicense.initWithSafe(
                        it
                    )
                } ?: emptyList(),
                tags = trackAPI.details?.tags?.tags?.mapNotNull { it.tagClean } ?: emptyList(),
                genres = trackAPI.details?.genres?.map {
                    // Each genre's name is used for both Genre constructor arguments.
                    Genre(
                        it.name,
                        it.name
                    )
                } ?: emptyList(),
                purchaseData = PurchaseData.initWith(trackAPI.purchaseData),
                isSponsored = false,
                isOfferOnly = trackAPI.licenses?.list?.any { it.price == "offer_only" } ?: false

            )
        }

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(tracks: TrackFragment?): Track {
            if (tracks == null) throw ParsingException.decodingException(tracks.toString(), "TrackFragment is Null")
            val details = TrackDetails.initWithSafe(tracks) ?: throw ParsingException.decodingException(tracks.toString(), "TrackDetails is Null")
            val stats = tracks.activities?.activitiesFragment
            val licenses: List<SimpleLicense> = emptyList()
            val idV2 = tracks.v2Id ?: throw ParsingException.decodingException(tracks?.v2Id.toString(), "tracks?.v2Id is Null")
            val id = tracks.id ?: throw ParsingException.decodingException(tracks?.id.toString(), "tracks?.id is Null")
            // Null tags are filtered out, and genres that GenreFactory cannot build are dropped.
            val tags = tracks.metadata?.metadataFragment?.tags?.filterNotNull() ?: emptyList()
            val genres = tracks.metadata?.metadataFragment?.genres?.mapNotNull { GenreFactory.initWith(it?.stringPairFragment) } ?: emptyList()
            val isOfferOnly = tracks.metadata?.metadataFragment?.offerOnly ?: false

            return Track(
                id = "${id}",
                idV2 = idV2.toInt(),
                details = details,
                stats = Stats(
                    likes = stats?.like?.toInt() ?: 0,
                    reposts = stats?.rePost?.toInt() ?: 0,
                    comments = stats?.comment?.toInt() ?: 0,
                    plays = stats?.play?.toInt() ?: 0
                ) ,
                minPrice = tracks.price ?: 0.0,
                licenses = licenses,
                tags = tags,
                genres = genres,
                purchaseData = null,
                isOfferOnly = isOfferOnly
            )
        }

        @Throws(ParsingException::class, IllegalAccessException::class, InstantiationException::class)
        fun initWith(tracks: OnBoardingTrackFragment?): Track {
            if (tracks == null) throw ParsingException.decodingException(tracks.toString(), "TrackFragment is Null")
            val details = TrackDetails.initWithSafe(tracks) ?: throw ParsingException.decodingException(tracks.toString(), "TrackDetails is Null")
            val licenses: List<SimpleLicense> = emptyList()
            val idV2 = tracks.v2Id ?: throw ParsingException.decodingException(tracks?.v2Id.toString(), "tracks?.v2Id is Null")
            val id = tracks.id ?: throw ParsingException.decodingException(tracks?.id.toString(), "tracks?.id is Null")
            val tags = tracks.metadata?.metadataFragment?.tags?.filterNotNull() ?: emptyList()
            val genres = tracks.metadata?.metadataFragment?.genres?.mapNotNull { GenreFactory.initWith(it?.stringPairFragment) } ?: emptyList()
            val isOfferOnly = tracks.metadata?.metadataFragment?.offerOnly ?: false

            return Track(
                id = "${id}",
                idV2 = idV2.toInt(),
                details = details,
                stats = Stats() ,
                minPrice = tracks.price ?: 0.0,
                licenses = licenses,
                tags = tags,
                genres = genres,
                purchaseData = null,
                isOfferOnly = isOfferOnly
            )
        }

        /**
         * Runs the throwing TrackFragment parser through AnalyticsManager.runSafelyAndLog and
         * returns its nullable result, so callers do not handle the declared exceptions
         * themselves.
         */
        fun initWithSafe(track: TrackFragment?): Track? = AnalyticsManager.runSafelyAndLog { initWith(track) }
    }

}
