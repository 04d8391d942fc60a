/*
 * Shows one feed entry whose stream is a video as a FlexibleAdapter item: the item binds the row,
 * and its ViewHolder keeps the state that clicks need. Each bind gives the ViewHolder the activity
 * as MainActivityCallbacks along with the video. It then fills the header and video views and dims
 * both to 0.5 alpha when the feed is hidden. A tap on the video view opens that video's details,
 * and there is no playback branch.
 */
package com.galvoto.mobile.feed.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewFeedVideoItemBinding
import com.galvoto.mobile.details.video.VideoDetailsFragment
import com.galvoto.mobile.feed.models.Feed
import com.galvoto.mobile.feed.models.Video
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FeedVideoHolder(private var activity: Activity?,
                      private val feed: Feed,
                      private val rxDisposer: RxDisposer)
    : AbstractFlexibleItem<FeedVideoHolder.ViewHolder>(), IHolder<Feed> {
    override fun getModel(): Feed = feed

    /**
     * A null view or adapter throws at the forced non-null conversions.
     */
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder {
        return ViewHolder(view!!, adapter!!)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                                holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        // Streams that are not videos return early, and the row keeps whatever it showed before.
        val video = feed.stream as? Video ?: return
        // The cast happens here rather than in the ViewHolder. An activity that is not
        // MainActivityCallbacks gives null, and taps then do nothing.
        holder?.update(activity as? MainActivityCallbacks, video)
        holder?.binding?.apply {
            videoHeader.apply {
                alpha = if (feed.isHidden) 0.5f else 1f
                // The cast is unchecked, so a creator that is not a ProfileEssential throws
                // ClassCastException.
                setHeaderInfo(activity, feed, feed.creator as ProfileEssential)
            }
            videoItemView.apply {
                alpha = if (!feed.isHidden) 1f else 0.5f
                update(activity, rxDisposer, video, true)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashCode both rest only on the feed id, so two items for the same feed
        // compare equal.
        return javaClass == other?.javaClass && model.id == (other as FeedVideoHolder).model.id
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>)
        : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewFeedVideoItemBinding = RecyclerviewFeedVideoItemBinding.bind(itemView)

        private var mainActivityCallbacks: MainActivityCallbacks? = null
        /**
         * Assigned only by update, so a click before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var video: Video

        init {
            binding.videoItemView.setOnClickListener(this)
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, video: Video) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.video = video
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.videoItemView -> {
                    mainActivityCallbacks?.pushFragment(VideoDetailsFragment.newInstance(video.id))
                }
                else -> super.onClick(view)
            }
        }
    }

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_feed_video_item
        private const val TAG = "VIDEO_FEED_HOLDER"
    }
}
