/*
 * Models a track, album or sound kit so it can be shown in contract lists and played through the
 * shared player. The kind of item is read from substrings of id: "AL" means album, "SK" means
 * sound kit and "TK" means track. Many Playable members return fixed values such as false, null or
 * an empty map. playerId and playableItemId are computed once at construction, while the other
 * id-based members read the current id each time.
 */
package com.galvoto.licenses.models

import android.content.Context
import android.net.Uri
import com.galvoto.global.extensions.secondsToMinutesLabel
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.licenses.R
import com.galvoto.models.content.ContentStatus
import com.galvoto.models.forms.LabelData
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.presentation.SimplePlayerTitlePresentation
import com.galvoto.models.musician.Profile
import com.galvoto.models.player.ActionKey
import com.galvoto.models.player.Playable
import com.galvoto.models.player.PlayableAction
import com.galvoto.player.controler.players.BasePlayer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ContentItemData(
    var id: String,
    override val title: String,
    val contentStatus: ContentStatus?,
    val avatar: Avatar?,
    var isAttached: Boolean,
    val eligibilityStatus: EligibilityStatusContract,
    val labels: List<LabelData> = listOf(),
    val profile: Profile? = null,
    val duration: Long? = null,
    val bpmValue: Double? = null,
    var streamUrl : String? = null,
) : Identifiable, Playable, SimplePlayerTitlePresentation {
    override var queryId: String? = null
    override var position: Long? = null
    /**
     * This is taken from id at construction, so it keeps the old value if the var id is reassigned
     * later. identifier, objectId and playableId follow the new id.
     */
    override val playerId: String? = id
    override val playCallback: (() -> Unit)? = null

    /**
     * Equal ids always give equal identifiers, because the value is simply the id's hash code.
     */
    override val identifier: Int get() {
        return id.hashCode()
    }

    override val objectId: String get() = id

    /**
     * Matches "AL" or "SK" anywhere in the id, not only at the start, and "AL" is checked first.
     * Any other id, including one with no known marker, gets the track placeholder.
     */
    val placeholderRes
        get() = when {
            id.contains("AL") -> {
                R.drawable.ic_placeholder_album_88
            }
            id.contains("SK") -> {
                R.drawable.ic_placeholder_soundkit_88
            }
            else -> {
                R.drawable.ic_placeholder_track_88
            }
        }

    /**
     * Only ids containing "TK" count as not view-only, so albums, sound kits and unmarked ids are
     * all view-only.
     */
    val isViewOnly
        get() = !id.contains("TK")


    /**
     * Computed once when the object is built. For example, "TK123" gives 123.
     */
    override val playableItemId: Int = getIDv2()

    val previouslyAttachedWarningLabelRes: Int
        get() = when {
            id.contains("AL") -> {
                R.string.txt_this_album_was_previously_attached
            }
            id.contains("SK") -> {
                R.string.txt_this_sound_kit_was_previously_attached
            }
            else -> {
                R.string.txt_this_track_was_previously_attached
            }
        }

    override val playableId: String
        get() = id

    override val artist: String
        get() = profile?.presentationName ?: ""

    override val subtitle: String
        get() = profile?.presentationName?: ""

    override val durationMillis: Long
        get() = duration ?: 0

    // A missing BPM comes back as 0.0, never null, despite the nullable type.
    override val bpm: Double?
        get() = bpmValue ?: 0.0

    /**
     * Returns a new empty map on every read, so entries put into it are lost.
     */
    override val actions: MutableMap<ActionKey, PlayableAction?>
        get() = mutableMapOf()

    /**
     * The setter discards the value, and the getter always returns false.
     */
    override var updatePlayableFlag: Boolean
        get() = false
        set(value) {}

    override val isLiked: Boolean?
        get() = false

    /**
     * Each cover asks the avatar for a different size: 160 here, 480 for medium and 800 for big. A
     * null avatar gives a null Uri.
     */
    override val smallCover: Uri?
        get() = avatar?.getImageURI(160)

    override val mediumCover: Uri?
        get() = avatar?.getImageURI(480)

    override val bigCover: Uri?
        get() = avatar?.getImageURI(800)

    override val urlToPlay: String
        get() = streamUrl ?: ""

    override val isLikedObserver: Observable<Boolean>?
        get() = null

    override fun playableMiniTitle(context: Context): CharSequence {
        return title
    }

    override fun playableMiniSubtitle(context: Context): String? {
        // Uses integer division, so 125900 ms becomes 125 seconds before it is formatted by
        // secondsToMinutesLabel.
        return (durationMillis / 1000).secondsToMinutesLabel()
    }

    /**
     * Every instance returns the same subject, the one held by BasePlayer.
     */
    override val currentPlayableObservable: BehaviorSubject<Playable>
        get() = BasePlayer.currentPlayableObservable

    /**
     * A null or zero duration fails this check, and so does a null or empty streamUrl.
     */
    val isValidToPlay: Boolean
        get() = durationMillis != 0L && urlToPlay.isNotEmpty()

    val isValidToDisplay: Boolean
        get() {
            // The item must be attached and have eligibility YES or PREVIOUSLY_YES. Any other
            // status hides it, even when it is attached.
            return isAttached && (eligibilityStatus == EligibilityStatusContract.YES || eligibilityStatus == EligibilityStatusContract.PREVIOUSLY_YES)
        }

    // Numeric part of the id after its two-letter type prefix, or -1 if not a number
    private fun getIDv2(): Int {
        // The first two characters are dropped, so "AL0042" becomes "0042" and then 42. An id
        // shorter than two characters makes substring throw.
        return id.substring(2, id.length).toIntOrNull() ?: -1
    }

}
