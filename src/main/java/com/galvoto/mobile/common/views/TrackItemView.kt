/*
 * Binds a track to a list row. update wires the record button, sponsored tag, cover, player-bound
 * title, musician line with duration and social actions. It also stores the track and the activity
 * callbacks for the more-options button. onClick reads the lateinit track, so update must run
 * before a tap.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.galvoto.global.extensions.idToBoolean
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.secondsToMinutesLabel
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewTrackItemBinding
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.sheets.TrackMoreOptionsSheetFragment
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.views.components.RxDisposer

class TrackItemView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs), View.OnClickListener {

    private val binding = ViewTrackItemBinding.inflate(context.layoutInflater, this, true)

    private var mainActivityCallbacks: MainActivityCallbacks? = null

    private lateinit var track: Track

    init {
        binding.moreOptionsButton.setOnClickListener(this)
    }

    fun update(activity: Activity?,
               track: Track,
               hasMoreOptions: Boolean = false,
               isFeed: Boolean,
               isSponsored: Boolean = false,
               rxDisposer: RxDisposer
    ) {
        // Null when the activity is null or lacks MainActivityCallbacks; more-options taps then do
        // nothing.
        mainActivityCallbacks = activity as? MainActivityCallbacks

        this.track = track

        // The record button observes by the track's objectId, and its subscription goes into the
        // caller's rxDisposer.
        binding.viewTrackVolocoImageView.setRecordButtonObservable(track.objectId, rxDisposer, track.allowsVolocoFeature())
        // INVISIBLE keeps the tag's space when the track is not sponsored, so the row layout does
        // not shift.
        binding.addTagTextView.visibility = if (isSponsored) View.VISIBLE else View.INVISIBLE
        // GONE, unlike the tag above, removes the button's space entirely.
        binding.moreOptionsButton.visibility = if (hasMoreOptions) View.VISIBLE else View.GONE

        // The dimen resource is turned into a pixel size, which picks the artwork size to request.
        binding.trackCover.updateTrack(track, R.dimen.viewTrackItemSizeSide.idToDimen(context))

        // The title is bound to the player for this track, and its subscriptions also go to
        // rxDisposer.
        binding.titleTextView.bindPlayer(track, rxDisposer)

        binding.musicianTrackTextView.apply {
            if (isFeed) {
                // The label is needed because inside apply, context would resolve to the text
                // view's own context.
                setMusicianBy(mainActivityCallbacks,
                    track.details.musician.profile,
                    track.details.duration.secondsToMinutesLabel(),
                    Styles.appDefaultAuthor(context = this@TrackItemView.context))
            } else {
                setMusician(mainActivityCallbacks,
                    track.details.musician.profile,
                    track.details.duration.secondsToMinutesLabel(),
                    Styles.appDefaultAuthor(context = this@TrackItemView.context))
            }
        }

        // The comments action is hidden when the isSmallDevice resource is true.
        binding.socialActionsView.update(activity, track as Media, hasComments = !R.bool.isSmallDevice.idToBoolean(context), rxDisposer = rxDisposer)
    }

    // The more-options button is the only view given this listener.
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.moreOptionsButton -> {
                mainActivityCallbacks?.showBottomSheet(TrackMoreOptionsSheetFragment.newInstance(track))
            }
        }
    }

    companion object {
        private const val TAG = "TRACK_ITEM_VIEW"
    }
}
