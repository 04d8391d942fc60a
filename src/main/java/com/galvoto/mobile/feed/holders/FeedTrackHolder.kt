/*
 * Shows one feed entry whose stream is a track as a FlexibleAdapter item: the item holds the Feed,
 * and the ViewHolder built by the adapter draws it and handles taps. On each bind, the item first
 * passes the activity and the track to the ViewHolder. It then fills the header and track views
 * and dims both when the feed is hidden. A tap on the track view opens the track's details if the
 * player already has that track, and otherwise starts playback. The ViewHolder must be bound
 * before it is tapped, because only update sets its track.
 */
package com.galvoto.mobile.feed.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewFeedTrackItemBinding
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.feed.models.Feed
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.queues.RelatedTracksQueue
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FeedTrackHolder(private val activity: Activity?,
                      private val feed: Feed,
                      private val rxDisposer: RxDisposer)
    : AbstractFlexibleItem<FeedTrackHolder.ViewHolder>(), IHolder<Feed> {
    override fun getModel(): Feed = feed

    /**
     * Both arguments are forced non-null, so a null view or adapter throws here.
     */
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
        return ViewHolder(view!!, adapter!!)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                                holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // Entries whose stream is not a Track are skipped, and the row keeps whatever it showed
        // before.
        val track = feed.stream as? Track ?: return
        // Runs before the views are filled, so the click handler has the track and callbacks from
        // this bind.
        holder?.update(activity, track)
        holder?.binding?.apply {
            trackHeader.apply {
                // A hidden feed is drawn at half opacity (0.5) and a visible one fully opaque (1).
                // The track view below uses the same rule.
                alpha = if (feed.isHidden) 0.5f else 1f
                // The creator is cast without a check, so a creator that is not a ProfileEssential
                // throws ClassCastException.
                setHeaderInfo(activity, feed, feed.creator as ProfileEssential)
            }
            trackItemView.apply {
                alpha = if (!feed.isHidden) 1f else 0.5f
                update(activity, track, false, true, feed.isSponsored, rxDisposer)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two items are equal when both are FeedTrackHolder and their feeds share an id, whatever
        // their activity or disposer. hashCode uses the same id, so equal items hash alike.
        return javaClass == other?.javaClass && model.id == (other as FeedTrackHolder).model.id
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>)
        : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewFeedTrackItemBinding = RecyclerviewFeedTrackItemBinding.bind(itemView)

        private var activity: Activity? = null
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        /**
         * Set only in update, so a click before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var track: Track

        init {
            binding.trackItemView.setOnClickListener(this)
        }

        fun update(activity: Activity?, track: Track) {
            this.track = track
            this.activity = activity
            // Null when the activity does not implement MainActivityCallbacks, and then the
            // details tap does nothing.
            this.mainActivityCallbacks = activity as? MainActivityCallbacks
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.trackItemView -> {
                    // If the activity is not a PlayerCallbacks, tapping a track that is not
                    // already current does nothing.
                    val callbacks: PlayerCallbacks? = activity as? PlayerCallbacks
                    if (BasePlayer.isCurrentPlayable(track)) {
                        // If the track is the same as the current player's
                        // play, we go into the track details.
                        mainActivityCallbacks?.pushFragment(TrackDetailsFragment.newInstance(track.id, track.isSponsored))
                    } else {
                        // Builds the queue from the track's idV2, the track itself, and a one-item
                        // list holding only this track.
                        callbacks?.playNewQueue(RelatedTracksQueue(track.idV2, track, listOf(track)))
                    }
                }
                else -> super.onClick(view)
            }
        }
    }

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_feed_track_item
        private const val TAG = "TRACK_FEED_HOLDER"
    }
}
