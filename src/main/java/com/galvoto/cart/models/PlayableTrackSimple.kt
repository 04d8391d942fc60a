/*
 * Wraps one track's data as a Playable for the player and the cart, and can be written to and
 * restored from a Parcel. Display text is worked out on each access from the constructor fields,
 * and price drives the subtitle. Like state and stats live in Variable holders seeded from si and
 * st. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in exactly
 * that order.
 */
package com.galvoto.cart.models

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.helpers.Variable
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mainuser.extensions.toMoneyFormatCurrency
import com.galvoto.models.Stats
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.musician.Profile
import com.galvoto.models.player.ActionKey
import com.galvoto.models.player.Playable
import com.galvoto.models.player.PlayableAction
import com.galvoto.models.social.SocialInteraction

import io.reactivex.rxjava3.core.Observable

import me.gujun.android.span.image
import me.gujun.android.span.span

class PlayableTrackSimple(
    val id: String,
    val idV2: Int,
    val licenses: List<SimpleLicense>,
    var price: Double,
    val url: String,
    val profile: Profile,
    val trackTitle: String,
    val duration: Long,
    val bpmValue: Double,
    val avatar: Avatar?,
    val isOfferOnly: Boolean,
    val st: Stats,
    val si: SocialInteraction,
    val isFreeDownload: Boolean?
): Playable, Parcelable, SocialInteractionInterface {

    /**
     * Read once when the object is built; a null isVerified on the profile counts as not verified.
     */
    private val verified: Boolean = profile.isVerified ?: false
    override val isVerified: Boolean get() = verified

    /**
     * Reads the current value held in socialInteractionObs, so it follows updates pushed into that
     * holder.
     */
    override val isLiked: Boolean? get() = socialInteractionObs.value.isLiked
    override val isLikedObserver: Observable<Boolean> get() = socialInteractionObs.observable.map { it.isLiked }

    /**
     * Seeded from st and si; isLiked and isLikedObserver both read through socialInteractionObs.
     */
    override val statsObs: Variable<Stats> = Variable(st)
    override val socialInteractionObs: Variable<SocialInteraction> = Variable(si)

    override val playableId: String get() = id
    override val playableItemId: Int get() = idV2
    override val urlToPlay: String = url

    // MARK: Main Text Elements
    override val title: String get() = trackTitle
    override val artist: String get() = profile.displayName ?: ""
    /**
     * Price is a var, so the subtitle is recomputed on every access. A zero or negative price
     * gives an empty string, and both span builders then drop the price and its separator.
     */
    override val subtitle: String get() = if (price > 0) price.toMoneyFormatCurrency() else ""

    // MARK: Artwork
    override val smallCover: Uri? get() = avatar?.getImageURI(160)
    /**
     * Every cover is null when there is no avatar.
     */
    override val mediumCover: Uri? get() = avatar?.getImageURI(480)
    override val bigCover: Uri? get() = avatar?.getImageURI(800)

    // MARK: Music Elements
    override val durationMillis: Long get() = duration * 1000
    override val bpm: Double get() = bpmValue

    // MARK: Player
    override var updatePlayableFlag: Boolean = false
    override var position: Long? = null
    override var queryId: String? = null

    override val actions: Map<ActionKey, PlayableAction>
        get() = CartWrapper.getPlayableActions(this)
    override val playCallback: (() -> Unit)?
        get() = null
    override val isAD: Boolean
        get() = false

    /**
     * Builds artist, then a verified icon if the drawable resolves, then "  •  " and the formatted
     * price when one is shown.
     */
    override fun playableFullSubtitle(context: Context): CharSequence = span {
        span {
            text = artist
        }
        if (isVerified) {
            span(" ")
            R.drawable.ic_user_verified_small.idToDrawable(context)?.let {
                image(it, "baseline")
            }
        }
        if (subtitle.isNotEmpty()) {
            span("  •  ")
            span {
                text = subtitle
            }
        }
    }

    override fun playableMiniTitle(context: Context): CharSequence = span {
        text = title
    }

    /**
     * Puts the price before the artist with a narrower " • " separator; when there is no price,
     * only the artist remains.
     */
    override fun playableMiniSubtitle(context: Context): CharSequence = span {
        if (subtitle != "") {
            span {
                text = subtitle
            }
            span(" • ")
        }
        span {
            text = artist
        }
    }

    override val objectId: String
        get() = id
    override val objectIdV2: Int
        get() = idV2
    override val identifier: Int
        get() = idV2

    /**
     * A null isFreeDownload counts as false.
     */
    override fun allowsVolocoFeature(): Boolean = isFreeDownload == true

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly; changing only one side misreads every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeInt(idV2)
            // The count prefix tells the reader how many license parcelables to read back.
            writeInt(licenses.size)
            licenses.forEach {
                writeParcelable(it, flags)
            }
            writeDouble(price)
            writeString(url)
            writeParcelable(profile, flags)
            writeString(trackTitle)
            writeLong(duration)
            writeDouble(bpmValue)
            writeParcelable(avatar, flags)
            writeInt(if(isOfferOnly) 1 else 0)
            writeParcelable(st, flags)
            writeParcelable(si, flags)
            // A presence marker comes first: null writes 0, true writes 1 then 1, and false writes
            // 1 then 0.
            isFreeDownload?.let {
                writeInt(1)
                writeInt(if(it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayableTrackSimple> {
        override fun createFromParcel(source: Parcel): PlayableTrackSimple = with(source) {
            // Arguments are evaluated left to right, so each read consumes the parcel in the order
            // writeToParcel wrote it.
            PlayableTrackSimple(
                readString()!!,
                readInt(),
                mutableListOf<SimpleLicense>().apply {
                    // Consumes the count prefix written before the licenses.
                    val size = readInt()
                    (0 until size).forEach {_ ->
                        add(readParcelable(PlayableTrackSimple::class.java.classLoader)!!)
                    }
                },
                readDouble(),
                readString()!!,
                readParcelable(PlayableTrackSimple::class.java.classLoader)!!,
                readString()!!,
                readLong(),
                readDouble(),
                readParcelable(PlayableTrackSimple::class.java.classLoader),
                readInt() != 0,
                readParcelable(PlayableTrackSimple::class.java.classLoader)!!,
                readParcelable(PlayableTrackSimple::class.java.classLoader)!!,
                if (readInt() == 0) null else readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PlayableTrackSimple?> = arrayOfNulls(size)
    }
}
