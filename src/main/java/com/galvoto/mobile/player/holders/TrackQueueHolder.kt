/*
 * Turns one Playable into a queue row for FlexibleAdapter. Binding fills a cover thumbnail, a
 * title tied to the player through the shared RxDisposer, and a subtitle built from bpm, duration
 * and artist. Each bind also pushes the playable and the activity's player into the ViewHolder,
 * and the row's click handler uses them to toggle the current track or start the tapped one. Rows
 * are identified by playableItemId alone.
 */
package com.galvoto.mobile.player.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.millisToMinutesLabel
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewQueueTrackBinding
import com.galvoto.models.player.Playable
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.playerviews.PlayerViewsConstants
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class TrackQueueHolder(private val activity: Activity?, private val playable: Playable, private val rxDisposer: RxDisposer) : AbstractFlexibleItem<TrackQueueHolder.ViewHolder>(), IHolder<Playable> {
    override fun getModel() = playable

    override fun getLayoutRes() = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.apply {
            // Runs first so the click handler sees this row's playable and player even when the
            // view holder was recycled from another item.
            update(activity, playable)

            binding.apply {
                trackImageView.updateAvatar(playable.mediumCover, PlayerViewsConstants.COVER_PLACEHOLDER_MINI, PlayerViewsConstants.COVER_REQUEST_OPTIONS)
                trackTitleTextView.bindPlayer(playable, rxDisposer)

                // The duration is turned from milliseconds into a minutes label before display.
                trackSubtitleTextView.setTrack(playable.bpm, playable.durationMillis.millisToMinutesLabel(), playable.artist)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // By precedence this reads as identity OR (same class AND same playableItemId), so other
        // playable fields never affect equality, which matches hashCode.
        return this === other || javaClass == other?.javaClass
                && other is TrackQueueHolder
                && model.playableItemId == other.model.playableItemId
    }

    override fun hashCode(): Int {
        return playable.playableItemId.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter), View.OnClickListener {
        /**
         * Declared lateinit, so update must run before onClick reads it.
         */
        private lateinit var playable: Playable
        private var player: BasePlayer? = null

        val binding: RecyclerviewQueueTrackBinding = RecyclerviewQueueTrackBinding.bind(view)

        init {
            binding.container.setOnClickListener(this)
        }

        fun update(activity: Activity?, playable: Playable) {
            this.playable = playable
            // Null when there is no activity or it does not implement PlayerCallbacks, and the
            // safe calls in onClick then make taps do nothing.
            this.player = if (activity is PlayerCallbacks) (activity as PlayerCallbacks).player else null
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            when (view?.id) {
                R.id.container -> {
                    // Toggle playback for the current track, otherwise start the tapped one
                    if (BasePlayer.isCurrentPlayable(playable)) {
                        player?.switchPlay()
                    } else {
                        // adapterPosition is the row's current position in the adapter and is
                        // passed to play as the index to start.
                        player?.play(adapterPosition)
                    }
                }
            }
        }
    }

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_queue_track
        private const val TAG = "TRACK_QUEUE_HOLDER"
    }
}
