/*
 * Turns a feed entry whose stream is a Playlist into a FlexibleAdapter item. createViewHolder
 * wraps the inflated layout, and bindViewHolder dims the header and playlist views for hidden
 * feeds. It also stores the activity's callbacks and the Playlist in the ViewHolder. A tap on the
 * playlist view then pushes PlaylistDetailsFragment for that playlist's id, which works only after
 * a bind has supplied both values.
 */
package com.galvoto.mobile.feed.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewFeedPlaylistItemBinding
import com.galvoto.mobile.details.playlist.PlaylistDetailsFragment
import com.galvoto.mobile.feed.models.Feed
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.views.components.RxDisposer

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FeedPlaylistHolder(
    private var activity: Activity?,
    private val feed: Feed,
    private val rxDisposer: RxDisposer
) : AbstractFlexibleItem<FeedPlaylistHolder.ViewHolder>(),
    IHolder<Feed> {

    companion object {
        /**
         * getLayoutRes returns this, and FlexibleAdapter also uses it by default as the item's
         * view type.
         */
        const val LAYOUT_ID = R.layout.recyclerview_feed_playlist_item
        private const val TAG = "PLAYLIST_FEED_HOLDER"
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-Playlist stream makes the bind a no-op, leaving a reused holder with its earlier
        // content.
        val playlist = feed.stream as? Playlist ?: return
        // Becomes null if the activity is gone or lacks MainActivityCallbacks, which disables
        // navigation on tap.
        val mainActivityCallbacks = activity as? MainActivityCallbacks
        holder?.apply {
            update(mainActivityCallbacks, playlist)
            binding.apply {
                // With isHidden true both the header and the playlist view get alpha 0.5,
                // otherwise 1.0.
                playlistHeader.alpha = if (feed.isHidden) 0.5f else 1.0f
                // The creator must be a ProfileEssential, or this cast throws.
                playlistHeader.setHeaderInfo(activity, feed, feed.creator as ProfileEssential)
                playlistItemView.apply {
                    alpha = if (feed.isHidden) 0.5f else 1.0f
                    update(activity, rxDisposer, playlist, !true, true)
                }
            }
        }
    }

    /**
     * Only the feed id decides equality, consistent with hashCode, so a rebuilt item for the same
     * feed matches the old one.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (javaClass == other?.javaClass &&
                other is FeedPlaylistHolder &&
                model.id == other.model.id)

    override fun hashCode(): Int =
        model.id.hashCode()

    override fun getModel(): Feed =
        feed

    override fun getLayoutRes(): Int =
        LAYOUT_ID

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewFeedPlaylistItemBinding.bind(view)
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        /**
         * Only read after a non-null mainActivityCallbacks check, and update sets that field and
         * this one together.
         */
        private lateinit var playlist: Playlist

        init {
            // Routes taps on the playlist view to this holder's onClick.
            binding.playlistItemView.setOnClickListener(this)
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, playlist: Playlist) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.playlist = playlist
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                // The activity must also implement NavigationCallbacks or the cast throws. Clicks
                // on other views go to FlexibleViewHolder's default onClick.
                R.id.playlistItemView ->
                    mainActivityCallbacks?.let {
                        // The remaining navigation options keep their defaults
                        (it as NavigationCallbacks).pushFragment(
                            PlaylistDetailsFragment.newInstance(playlist.id)
                        )
                    }
                else ->
                    super.onClick(view)
            }
        }
    }
}
