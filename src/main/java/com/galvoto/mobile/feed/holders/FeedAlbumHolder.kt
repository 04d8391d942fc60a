/*
 * Renders one feed entry whose stream is an album as a FlexibleAdapter item: a header with the
 * creator, and the album view, both at half opacity when the entry is hidden. createViewHolder
 * builds the ViewHolder, which owns the view binding and the click listener. bindViewHolder gives
 * that ViewHolder the album and the activity's callbacks, so a later tap on the album view can
 * push the album details fragment. Equality and hash code use the feed's id, so the adapter treats
 * two holders for the same entry as one item.
 */
package com.galvoto.mobile.feed.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewFeedAlbumItemBinding
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Feed
import com.galvoto.views.components.RxDisposer

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FeedAlbumHolder(
    private var activity: Activity?,
    private val feed: Feed,
    private val rxDisposer: RxDisposer
) :
    AbstractFlexibleItem<FeedAlbumHolder.ViewHolder>(),
    IHolder<Feed> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_feed_album_item
        private const val TAG = "ALBUM_FEED_HOLDER"
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FeedAlbumHolder.ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FeedAlbumHolder.ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // An entry whose stream is not an Album leaves the holder unbound, and the view keeps its
        // earlier contents.
        val album = feed.stream as? Album ?: return
        // This is null when the activity is null or does not implement MainActivityCallbacks; taps
        // on the album then do nothing.
        val mainActivityCallbacks = activity as? MainActivityCallbacks

        holder?.let { viewHolder ->
            viewHolder.update(mainActivityCallbacks, album)

            val bindingView = viewHolder.binding

            bindingView.albumHeader.run {
                alpha = if (feed.isHidden) 0.5f else 1f
                this.setHeaderInfo(activity, feed, feed.creator)
            }

            bindingView.albumItemView.run {
                alpha = if (feed.isHidden) 0.5f else 1f
                update(
                    activity,
                    rxDisposer,
                    album, isFeed = true,
                    isSponsored = feed.isSponsored
                )
            }
        }
    }

    /**
     * Two holders are equal only when they have the same class and their feeds have the same id,
     * which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return this.javaClass == other?.javaClass && other is FeedAlbumHolder && this.model.id == other.model.id
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    override fun getModel(): Feed = feed

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewFeedAlbumItemBinding.bind(view)
        /**
         * update must set this before the album view is clicked, because onClick reads album.id.
         */
        private lateinit var album: Album
        private var mainActivityCallbacks: MainActivityCallbacks? = null

        fun update(mainActivityCallbacks: MainActivityCallbacks?, album: Album) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.album = album
        }

        init {
            binding.albumItemView.setOnClickListener(this)
        }

        /**
         * Only clicks on the album view are handled here; a click with any other view id goes to
         * FlexibleViewHolder's default handling.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.albumItemView -> {
                    mainActivityCallbacks?.pushFragment(
                        AlbumDetailsFragment.newInstance(album.id, album.isSponsored)
                    )
                }
                else -> {
                    super.onClick(view)
                }
            }
        }
    }
}
