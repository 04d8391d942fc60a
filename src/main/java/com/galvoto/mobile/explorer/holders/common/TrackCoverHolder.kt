/*
 * Renders one track as a cover card in a flexible list, with an image sized from the
 * discoverTrackWidth dimension, a title bound to the player and a musician line. On bind the item
 * passes the activity, the queue callbacks and the track to its ViewHolder, which keeps them for
 * its click handler. A tap on the card opens the track details when this track is already the
 * current playable. Otherwise it asks the queue callbacks for a queue for the track and starts
 * that queue through the player callbacks. Equality and hashing follow the Track model.
 */
package com.galvoto.mobile.explorer.holders.common

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewTrackCoverBinding
import com.galvoto.mobile.details.TrackDetailsFragment
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.models.player.Playable
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class TrackCoverHolder(
    private val activity: Activity?,
    private val queueCallbacks: QueueCallbacks?,
    private val track: Track
) :
    AbstractFlexibleItem<TrackCoverHolder.ViewHolder>(), IHolder<Track> {

    companion object {
        private const val KEY = "TRACK_COVER_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_track_cover
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Null when the activity lacks MainActivityCallbacks; setMusician receives it as is.
        val mainActivityCallbacks = activity as? MainActivityCallbacks

        // Without a holder there is nothing to draw, so the bind stops before touching any view.
        val viewHolder = holder ?: return
        // Stores the references the click handler reads, so a recycled holder acts on the track of
        // its latest bind and not on an earlier one.
        viewHolder.update(activity, queueCallbacks, track)
        val binding = viewHolder.binding

        val context = binding.root.context

        // The width resource is resolved through the view's context and passed with the track to
        // the image view.
        val dimen = R.dimen.discoverTrackWidth.idToDimen(context)
        binding.trackImageView.updateTrack(
            track,
            dimen
        )
        // The cast needs Track to be a Playable; onClick uses the same cast to identify the track
        // to the player.
        binding.trackTitleView.bindPlayer(track as Playable

        )

        with(binding.musicianTextView) {
            setMusician(
                mainActivityCallbacks,
                track.details.musician.displayName,
                track.details.musician.idV2,
                track.details.musician.isVerified,
                Styles.appDefaultAuthor(context)
            )
        }
    }

    override fun getModel() = track

    override fun getLayoutRes() = LAYOUT_ID

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The runtime class check above means this cast only fails for null, which has already
        // returned false.
        val otherHolder = other as? TrackCoverHolder ?: return false
        return model == otherHolder.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter), View.OnClickListener {
        val binding = RecyclerviewTrackCoverBinding.bind(view)

        /**
         * These fields stay null until the first update, so a tap before any bind finds no track
         * and does nothing.
         */
        private var playerCallbacks: PlayerCallbacks? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        private var queueCallbacks: QueueCallbacks? = null
        private var track: Track? = null

        init {
            // Only the container gets this listener, and onClick acts only for the container's id.
            binding.container.setOnClickListener(this)
        }

        fun update(
            activity: Activity?,
            queueCallbacks: QueueCallbacks?,
            track: Track,
        ) {
            // Each cast yields null when the activity lacks that interface, and the matching
            // action in onClick is then skipped.
            playerCallbacks = activity as? PlayerCallbacks
            mainActivityCallbacks = activity as? MainActivityCallbacks
            this.queueCallbacks = queueCallbacks
            this.track = track
        }

        override fun onClick(v: View?) {
            // Calling super first lets FlexibleViewHolder run its own click handling before the
            // track action.
            super.onClick(v)

            track?.also { track ->
                when (v?.id) {
                    R.id.container -> {
                        val playable = track as Playable
                        // When this track is already the current playable, a tap opens its details
                        // instead of starting playback again.
                        if (BasePlayer.isCurrentPlayable(playable)) {
                            mainActivityCallbacks?.pushFragment(
                                TrackDetailsFragment.newInstance(
                                    track.id,
                                    track.isSponsored
                                )
                            )
                            // Returning here keeps the branch below from replacing the queue for a
                            // track that is already current.
                            return
                        }

                        // Stops without playing when there are no queue callbacks or no queue is
                        // returned for the track.
                        val queue = queueCallbacks?.getQueue(playable) ?: return
                        playerCallbacks?.playNewQueue(queue)
                    }
                }
            }
        }
    }
}
