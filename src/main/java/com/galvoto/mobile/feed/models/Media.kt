/*
 * Builds the six feed content types (track, album, photo, playlist, video, sound kit) from API
 * models and gives them one shared interface. The companion's initWith picks the subclass from the
 * API model's runtime type. Every per-type property on Media answers by checking the receiver's
 * concrete subclass, with a fallback (-1, null, "" or a default) for any other subclass. Stats and
 * social interaction are held both as constructor values and as observable Variables, and only the
 * constructor values go into a Parcel.
 */
package com.galvoto.mobile.feed.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.enums.Endpoint
import com.galvoto.api.feeds.models.MediaAPI
import com.galvoto.api.models.PhotoAPI
import com.galvoto.api.models.PlaylistAPI
import com.galvoto.api.models.SoundKitAPI
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.models.VideoAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.idToString
import com.galvoto.global.helpers.Variable
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.licenses.extensions.getCartLabel
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.mobile.R
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.models.Musician
import com.galvoto.models.Stats
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.models.social.SocialInteraction

/**
 * The st and si constructor values seed statsObs and socialInteractionObs once, and writeToParcel
 * writes these constructor values, not the Variables' current contents.
 */
open class Media(
        private var st: Stats,
        private var si: SocialInteraction?
) : Identifiable, MediaInterface {

    companion object {
        const val TAG = "Media"

        @JvmField val CREATOR: Parcelable.Creator<Media> = object : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel): Media {
                // The read order must match writeToParcel: stats first, then social interaction.
                // The !! throws if the stats entry was written as null, while a null social
                // interaction is kept.
                return Media(parcel.readParcelable<Stats>(Media::class.java.classLoader)!!,
                        parcel.readParcelable(Media::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null for a null model, for an API type not listed here, or when the subclass
         * factory returns null. Only Track and Album receive isSponsored; the flag is ignored for
         * the other types.
         */
        @Throws(ParsingException::class)
        fun initWith(mediaAPI: MediaAPI?, isSponsored: Boolean = false): Media? {
            var media: Media? = null
            when (mediaAPI) {
                is TrackAPI -> {
                    Track.initWith(mediaAPI)?.also {
                        it.isSponsored = isSponsored
                        media = it
                    }
                }
                is AlbumAPI -> {
                    Album.initWith(mediaAPI)?.also {
                        it.isSponsored = isSponsored
                        media = it
                    }
                }
                is PhotoAPI -> media = Photo.initWith(mediaAPI)
                is PlaylistAPI -> media = Playlist.initWith(mediaAPI)
                is VideoAPI -> media = Video.initWith(mediaAPI)
                is SoundKitAPI -> media = SoundKit.initWith(mediaAPI)
            }
            return media
        }
    }

    /**
     * Starts from the constructor's stats; any later updates live only in this Variable.
     */
    @Transient override val statsObs: Variable<Stats> = Variable(st)

    /**
     * A null social interaction is replaced with a fresh default instance, so observers never see
     * null.
     */
    @Transient override val socialInteractionObs: Variable<SocialInteraction> = Variable(si ?: SocialInteraction())

    // Type-specific offset keeps ids of different media types apart
    override val identifier get() = when (this) {
        is Track -> idV2.times(6)
        is Album -> idV2.times(6) + 1
        is Photo -> idV2.times(6) + 2
        is Playlist -> idV2.times(6) + 3
        is Video -> idV2.times(6) + 4
        is SoundKit -> idV2.times(6) + 5
        else -> -1
    }

    /**
     * Under the identifier rule above, a Track and an Album with idV2 7 get identifiers 42 and 43,
     * and an unknown subclass gets -1. The endpoint here and the analytics type below are null for
     * unknown subclasses.
     */
    override val socialMediaEndPoint get() = when (this) {
        is Track -> Endpoint.TRACK
        is Album -> Endpoint.ALBUM
        is Photo -> Endpoint.PHOTO
        is Playlist -> Endpoint.PLAYLIST
        is Video -> Endpoint.VIDEO
        is SoundKit -> Endpoint.SOUND_KIT
        else -> null
    }

    override val socialAnalyticsContentType get() = when (this) {
        is Track -> AnalyticsManager.ContentDetails.TRACK
        is Album -> AnalyticsManager.ContentDetails.ALBUM
        is Photo -> AnalyticsManager.ContentDetails.PHOTO
        is Video -> AnalyticsManager.ContentDetails.VIDEO
        is Playlist -> AnalyticsManager.ContentDetails.PLAYLIST
        is SoundKit -> AnalyticsManager.ContentDetails.SOUND_KIT
        else -> null
    }

    /**
     * Returns the raw idV2 with no type offset, so different media types can share the same value.
     */
    @Deprecated("use identifier.objectId")
    fun id(): Int = when (this) {
        is Track -> idV2
        is Album -> idV2
        is Photo -> idV2
        is Playlist -> idV2
        is Video -> idV2
        is SoundKit -> idV2
        else -> -1
    }

    /**
     * Compares the concrete class as well as the id, because id() alone can match across types;
     * for example, Track 5 and Photo 5 are different media.
     */
    fun isSameMedia(other: Media): Boolean {
        return id() == other.id() && this::class.java == other::class.java
    }

    fun title(): String? {
        return when {
            this is Track -> details.title
            this is Album -> details.title
            // A Photo with a null or empty caption falls through to null, which getTitleToPresent
            // turns into "".
            this is Photo && !details.caption.isNullOrEmpty() -> details.caption
            this is Playlist -> title
            this is Video -> details.title
            this is SoundKit -> title
            else -> null
        }
    }

    /**
     * Track, Album and Video return their stored musician. Photo, Playlist and SoundKit build a
     * new Musician from their profile on each call.
     */
    fun musician(): Musician? {
        return when (this) {
            is Track -> details.musician
            is Album -> details.musician
            is Photo -> Musician(details.profile.idV2, details.profile, displayName = details.profile.displayName)
            is Playlist -> Musician(profile.idV2, profile, displayName = profile.displayName)
            is Video -> details.musician
            is SoundKit -> Musician(profile.idV2, profile, displayName = profile.displayName)
            else -> null
        }
    }

    /**
     * Only Track, Album and SoundKit carry licenses; every other type returns null.
     */
    fun licenses(): List<SimpleLicense>? {
        return when (this) {
            is Track -> licenses
            is Album -> licenses
            is SoundKit -> licenses
            else -> null
        }
    }

    /**
     * Video has no stored artwork, so one is built from its small thumbnail and its full
     * thumbnail, with the full thumbnail used twice.
     */
    fun artwork(): Avatar? {
        return when (this) {
            is Track -> details.artwork
            is Album -> details.artwork
            is Photo -> details.artwork
            is Playlist -> artwork
            is Video -> Avatar(details.thumbSmall, details.thumb, details.thumb, null, null)
            is SoundKit -> artwork
            else -> null
        }
    }

    fun shareURL(): String? {
        return when (this) {
            is Track -> details.shareURL
            is Album -> details.shareURL
            is Photo -> details.shareURL
            is Video -> details.shareURL
            is Playlist -> shareURL
            is SoundKit -> shareURL
            else -> null
        }
    }

    @Deprecated("use identifier.objectIdV2")
    override val mediaId: Int get() = id()

    /**
     * Resolves through reportId to a prefixed string; for example, a Track with idV2 12 gives
     * "TK12".
     */
    override val objectId: String get() = reportId

    /**
     * Resolves through mediaId to id(), so it is the unprefixed idV2.
     */
    override val objectIdV2: Int get() = mediaId

    /**
     * SoundKit reports its fixed price as the minimum; types without a price give null.
     */
    override val minPrice get() = when (this) {
        is Track -> minPrice
        is Album -> minPrice
        is SoundKit -> price
        else -> null
    }

    override fun getCartLabel(context: Context): String {
        return when {
            // Track and Album build the label from their license list, minimum price and
            // offer-only flag.
            this is Track -> licenses.getCartLabel(context, minPrice, verifyIfIsOfferOnly())
            this is Album -> licenses.getCartLabel(context, minPrice, verifyIfIsOfferOnly())
            this is SoundKit -> {
                // Puts the formatted price into the buy-price string resource.
                val text = String.format(R.string.lb_buy_price.idToString(context), price.toMoneyFormatCurrency())
                // Pro kits get the one-credit label appended after a bullet separator.
                if (isSoundKitProKit) "$text • ${R.string.lb_one_credit.idToString(context)}" else text
            }
            else -> ""
        }
    }

    /**
     * True only for a Track or Album whose flag was set, for example through initWith.
     */
    override val sponsored: Boolean get() {
        return when (this) {
            is Track -> isSponsored
            is Album -> isSponsored
            else -> false
        }
    }

    /**
     * Null whenever musician() is null, which happens only for unknown subclasses.
     */
    override val musicianId: Int? get() = musician()?.idV2

    /**
     * Each type gets its own two-letter prefix, so equal idV2 values of different types give
     * different ids; unknown subclasses give "".
     */
    override val reportId: String @Deprecated("use identifier.objectId") get() = when (this) {
        is Track -> "TK$idV2"
        is Album -> "AM$idV2"
        is Photo -> "PO$idV2"
        is Video -> "VO$idV2"
        is Playlist -> "PL$idV2"
        is SoundKit -> "SK$idV2"
        else -> ""
    }

    override fun getImageToPresent(): Avatar? = artwork()

    /**
     * Photo and Video share one placeholder, and unknown subclasses use the track placeholder, so
     * the result is never null.
     */
    override val placeholderRes: Int? get() {
        val resPlaceholder = when {
            this is Track -> R.drawable.ic_placeholder_track_88
            this is Album -> R.drawable.ic_placeholder_album_88
            this is Playlist -> R.drawable.ic_placeholder_playlist_88
            this is Photo || this is Video -> R.drawable.ic_placeholder_photo_88
            this is SoundKit -> R.drawable.ic_placeholder_soundkit_88
            else -> R.drawable.ic_placeholder_track_88
        }
        return resPlaceholder
    }

    /**
     * Photo and Video are shown width-constrained at 16:9; every other type is square.
     */
    override val aspectRatio get() = if (this is Photo || this is Video) "W,16:9" else "1:1"

    override fun getTitleToPresent(context: Context?): String {
        return title() ?: ""
    }

    /**
     * The description is the display title of the owning musician or profile.
     */
    override fun getDescriptionToPresent(context: Context?): String? {
        return when (this) {
            is Track -> details.musician.getTitleToPresent(context)
            is Album -> details.musician.getTitleToPresent(context)
            is Photo -> details.profile.getTitleToPresent(context)
            is Playlist -> profile.getTitleToPresent(context)
            is Video -> details.musician.getTitleToPresent(context)
            is SoundKit -> profile.getTitleToPresent(context)
            else -> ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match CREATOR.createFromParcel, which reads stats first.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(st, flags)
        out.writeParcelable(si, flags)
    }
}
