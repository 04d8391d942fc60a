/*
 * Wraps a track offered for negotiation so it can be played and shown in the player and passed
 * between Android components. The companion's initWith builds it from a TrackAPI response and
 * throws a ParsingException when the response, its id or its details are missing; initWithSafe
 * runs that same build inside AnalyticsManager.runSafelyAndLog. Most Playable members are
 * recomputed on every read from details and licenses, so reassigning details changes the title,
 * artist, covers and stream URL together. writeToParcel and Creator.createFromParcel must handle
 * the fields in exactly the same order.
 */
package com.galvoto.negotiations.models

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.app.enums.LicenseType
import com.galvoto.api.app.enums.TrackType
import com.galvoto.api.models.TrackAPI
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.minutesToMilliseconds
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.models.Stats
import com.galvoto.models.player.ActionKey
import com.galvoto.models.player.Playable
import com.galvoto.models.player.PlayableAction
import com.galvoto.models.tracks.TrackDetails
import com.galvoto.negotiations.R

import io.reactivex.rxjava3.subjects.BehaviorSubject

import me.gujun.android.span.image
import me.gujun.android.span.span
import me.gujun.android.span.style

/**
 * Whether the track can be negotiated depends on isHadCollaborator and licenses; within this class
 * minPrice is only written to and read back from the parcel.
 */
class TrackNegotiation(
        val id: Int?,
        var details: TrackDetails,
        val stats: Stats,
        val licenses: List<SimpleLicense>?,
        val isHadCollaborator: Boolean,
        var minPrice: Double,
        val isSponsored: Boolean
) : Parcelable, Identifiable, Playable {
    // 0 when there is no id
    override val identifier: Int = id.hashCode()

    /**
     * The like state is a fixed false and no observer is offered.
     */
    override val isLiked: Boolean? = false
    override val isLikedObserver: BehaviorSubject<Boolean>? = null

    /**
     * Empty string when the track has no HLS stream URL.
     */
    override val urlToPlay: String
        get() = details.streamHLSURL.orEmpty()

    override var queryId: String? = null

    override val title: String
        get() = details.title

    override val artist: String
        get() = details.musician.displayName ?: ""

    override val durationMillis: Long
        get() = details.duration.minutesToMilliseconds()

    override val bpm: Double?
        get() = details.bpm


    /**
     * Same value as playableId, e.g. "TK42".
     */
    override val objectId: String
        get() = playableId

    // Price of the first license, or empty when there is none
    override val subtitle: String
        get() = licenses?.firstOrNull()?.price?.toMoneyFormatCurrency().orEmpty()

    override val isAD: Boolean
        get() = isSponsored

    override val isVerified: Boolean
        get() = details.musician.isVerified

    /**
     * A null id yields "TKnull" through string templating.
     */
    override val playableId: String
        get() = "TK$id"

    /**
     * -1 stands in for a missing id.
     */
    override val playableItemId: Int
        get() = id ?: -1

    /**
     * The covers are null whenever the track has no artwork.
     */
    override val smallCover: Uri?
        get() = details.artwork?.getImageURI(160)

    override val mediumCover: Uri?
        get() = details.artwork?.getImageURI(480)

    override val bigCover: Uri?
        get() = details.artwork?.getImageURI(800)

    override var position: Long? = null

    /**
     * Each read returns a new empty map, so the track has no player actions and any change to the
     * map is discarded.
     */
    override val actions: Map<ActionKey, PlayableAction>
        get() = mutableMapOf()

    override val playCallback: (() -> Unit)?
        get() = null

    override var updatePlayableFlag: Boolean = true


    /**
     * True when any collaborator exists or there is no license at all; labelErrorValidTrack picks
     * the matching message.
     */
    fun isNotValidTrack() = isHadCollaborator || (licenses.isNullOrEmpty())

    /**
     * Checks run in order and the first match wins: no licenses, then no exclusive license, then
     * collaborators as the fallback. For example, empty licenses together with collaborators gives
     * txt_track_without_licenses.
     */
    fun labelErrorValidTrack(): Int = when {
        licenses.isNullOrEmpty() -> R.string.txt_track_without_licenses
        !licenses.any { it.type == LicenseType.EXCLUSIVE } -> R.string.txt_track_only_with_exclusive_license
        else -> R.string.txt_track_has_collaborators
    }

    /**
     * Builds the artist, an optional verified badge, then the price after a dot separator;
     * styleLight applies to the artist and price texts but not to the badge or the separators.
     */
    override fun playableFullSubtitle(context: Context): CharSequence = span {

        val styleLight = style {
            typeface = R.font.poppins_regular.idToFont(context)
            textColor = R.color.appPrimaryColor.idToColor(context)
            textSize = R.dimen.negotiationTextSize.idToDimen(context)
        }

        span {
            text = artist
            style = styleLight
        }

        if(isVerified){
            span(" ")
            // The badge is skipped when the drawable cannot be loaded, and it is aligned to the
            // text baseline.
            R.drawable.ic_user_verified_small.idToDrawable(context)?.let { image(it, "baseline") }
        }


        if (subtitle.isNotEmpty()) {
            span("  •  ")
            span {
                text = subtitle
                style = styleLight
            }
        }

    }

    /**
     * The ad label and its separator come before the title only for sponsored tracks.
     */
    override fun playableMiniTitle(context: Context): CharSequence = span {

        if (isAD) {
            span {
                text = R.string.lb_ad.idToString(context)
            }
            span(" • ")
        }

        span {
            text = title
        }


    }

    /**
     * The price comes first, in its own style with the smaller subtitle size, and the artist
     * follows; with no license price only the artist is shown.
     */
    override fun playableMiniSubtitle(context: Context): CharSequence = span {

        if (subtitle != "") {
            span {
                text = subtitle
                style = style {
                    textColor = R.color.appPrimaryColor.idToColor(context)
                    typeface = R.font.poppins_regular.idToFont(context)
                    textSize = R.dimen.negotiationSubTitleSize.idToDimen(context)
                }
            }
            span(" • ")
        }
        span {
            text = artist
        }
    }

    /**
     * Currency only needs refreshing when a price is actually displayed.
     */
    override fun isToUpdateCurrency() = subtitle.isNotEmpty()

    /**
     * Availability must explicitly say free, so a null availability gives false, as does the SONG
     * type.
     */
    override fun allowsVolocoFeature() = details.availability?.isFree == true && details.type != TrackType.SONG


    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Details and stats are written without presence flags because createFromParcel reads them
        // back with !!.
        parcel.writeParcelable(details, flags)
        parcel.writeParcelable(stats, flags)
        if (licenses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many licenses to read.
            parcel.writeInt(licenses.size)
            for (simpleLicense in licenses) {
                parcel.writeParcelable(simpleLicense, flags)
            }
        }
        // Booleans are stored as 1 or 0 ints.
        parcel.writeInt(if (isHadCollaborator) 1 else 0)
        parcel.writeDouble(minPrice)
        parcel.writeInt (if (isSponsored) 1 else 0)
    }

    class Creator : Parcelable.Creator<TrackNegotiation> {
        override fun createFromParcel(parcel: Parcel): TrackNegotiation {
            // Arguments are evaluated top to bottom to match the writeToParcel layout; each
            // presence flag is read first, and the value behind it is read only when the flag is
            // non-zero.
            @Suppress("UNCHECKED_CAST")
            return TrackNegotiation(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readParcelable(TrackNegotiation::class.java.classLoader)!!,
                    parcel.readParcelable(TrackNegotiation::class.java.classLoader)!!,
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val resultList = ArrayList<SimpleLicense?>(size)
                        repeat(size) {
                            resultList.add(parcel.readParcelable(TrackNegotiation::class.java.classLoader))
                        }
                        // The list is built with nullable elements and then exposed as
                        // List<SimpleLicense> through an unchecked cast.
                        resultList as List<SimpleLicense>
                    },
                    parcel.readInt() != 0,
                    parcel.readDouble(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TrackNegotiation?>? {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TrackNegotiation> = Creator()

        fun initWith(trackAPI: TrackAPI?): TrackNegotiation {

            trackAPI ?: throw ParsingException.decodingException("$trackAPI", "trackAPI is Null")

            // Falls back to the details id when the top-level id is missing.
            val trackID = trackAPI.id ?: trackAPI.details?.id
            ?: throw ParsingException.decodingException("$trackAPI", "trackAPI.id is Null")

            // Licenses that initWithSafe cannot build are dropped; a missing license list stays
            // null, which isNotValidTrack treats the same as empty.
            val licenses = trackAPI.licenses?.list?.mapNotNull { SimpleLicense.initWithSafe(it)  }

            val details = TrackDetails.initWith(trackAPI.details) ?: throw ParsingException.decodingException("$trackAPI", "trackAPI.TrackDetails is Null")

            // The collaborator flag is true only when the collaborator list exists and is
            // non-empty; minPrice defaults to 0.0, and isSponsored is always false here.
            return TrackNegotiation(trackID, details, Stats.initWith(trackAPI.stats), licenses, trackAPI.details?.collaborators?.isNullOrEmpty()?.not() ?: false, trackAPI.licenses?.minPrice ?: 0.0, false)
        }

        fun initWithSafe(trackAPI: TrackAPI?): TrackNegotiation? {
            // Returns the nullable result of AnalyticsManager.runSafelyAndLog around initWith.
            return AnalyticsManager.runSafelyAndLog {
                initWith(trackAPI)
            }
        }
    }

}
