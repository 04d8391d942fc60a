/*
 * A RecyclerView row for one promoted track: it shows the cover, the title, the record button and
 * the musician, and turns taps on the row into either opening track details or starting a new play
 * queue. bind stores the track, activity and queue callbacks that onClick reads later, so the
 * click listener set once in init always acts on the most recently bound track. Actions that
 * depend on the activity only run when it implements MainActivityCallbacks or PlayerCallbacks;
 * otherwise they do nothing.
 */
package com.galvoto.mobile.feed.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewPromoTrackBinding
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.views.components.RxDisposer

/**
 * rxDisposer is shared with the child views that subscribe to observables in bind (record button
 * and title player state).
 */
class PromoTrackHolder(view: View, private val rxDisposer: RxDisposer) : RecyclerView.ViewHolder(view), View.OnClickListener {

    companion object {
        private const val TAG = "PROMO_TRACK"
        const val LAYOUT_ID: Int = R.layout.recyclerview_promo_track
        const val identifier = 1001
    }

    /**
     * Set only in bind, so a click reaching onClick before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var track: Track
    private var activity: Activity? = null
    private var mainActivityCallbacks: MainActivityCallbacks? = null
    private var queueCallbacks: QueueCallbacks? = null
    private val binding = RecyclerviewPromoTrackBinding.bind(view)

    init {
        // Registered once per holder rather than in bind; reuse only swaps the fields that onClick
        // reads.
        binding.promoTrackViewContainer.setOnClickListener(this)
    }

    fun bind(activity: Activity?, queueCallbacks: QueueCallbacks?, track: Track) {
        this.track = track
        this.activity = activity
        this.queueCallbacks = queueCallbacks
        // A safe cast, so an activity without this interface leaves null, which disables pushing
        // details and is passed on to the musician view.
        this.mainActivityCallbacks = activity as? MainActivityCallbacks

        val context = binding.root.context
        binding.trackVolocoImageView.setRecordButtonObservable(track.objectId, rxDisposer, track.allowsVolocoFeature())
        // The cover size comes from the promo_side_size dimension resource, resolved against the
        // row's own context.
        binding.trackCoverView.updateTrack(track, R.dimen.promo_side_size.idToDimen(context))
        binding.trackTitleView.bindPlayer(track, rxDisposer)
        // A musician without a display name is shown with an empty string rather than null.
        binding.musicianTrackPromoView.setMusician(mainActivityCallbacks, track.details.musician.displayName.orEmpty(), track.details.musician.idV2, track.details.musician.isVerified, Styles.appDefaultAuthor(context))
    }

    override fun onClick(view: View?) {
        // A null view has a null id and matches no branch, so the tap is ignored.
        when (view?.id) {
            R.id.promoTrackViewContainer -> {
                val playerCallbacks = activity as? PlayerCallbacks
                // Tapping the track that is already playing opens its details; otherwise it starts playback
                if (BasePlayer.isCurrentPlayable(track)) {
                    mainActivityCallbacks?.pushFragment(TrackDetailsFragment.newInstance(track.id, track.isSponsored))
                } else {
                    // With no queue callbacks, or when no queue is built for this track, the tap
                    // ends here and nothing plays.
                    val queue: Queue = queueCallbacks?.getQueue(track) ?: return
                    // If the activity does not implement PlayerCallbacks, the queue is built but
                    // never played.
                    playerCallbacks?.playNewQueue(queue)
                }
            }
        }
    }
}
