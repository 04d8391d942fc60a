/*
 * A FlexibleAdapter header item shows a video's artwork, title and musician subtitle, and opens
 * YouTubeActivity with the video id when the play button or artwork is tapped. bindViewHolder
 * hands the activity and video to the ViewHolder through update, and its click handler reads them
 * later, so taps before any bind do nothing because video is still null. equals and hashCode both
 * compare idV2, so the adapter treats two items for the same video as the same item.
 */
package com.galvoto.mobile.details.video.holders

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.activities.YouTubeActivity
import com.galvoto.mobile.databinding.RecyclerviewVideoDetailsHeaderBinding
import com.galvoto.mobile.feed.models.Video
import com.galvoto.models.SizeView
import com.galvoto.models.images.ImageFormat

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class VideoDetailsHolder(private val activity: Activity?, private val video: Video) :
    AbstractFlexibleItem<VideoDetailsHolder.ViewHolder>(), IHolder<Video> {

    companion object {
        private const val TAG = "VIDEO_DETAILS_HOLDER"
        @JvmField
        val LAYOUT_ID = R.layout.recyclerview_video_details_header
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewVideoDetailsHeaderBinding.bind(view)
        private var activity: Activity? = null
        private var video: Video? = null

        init {
            binding.videoDetailsHeaderMediaPlayButton.setOnClickListener(this)
            binding.videoDetailsHeaderMediaImageView.setOnClickListener (this)
        }

        /**
         * Overwritten on every bind, so a recycled holder always opens the video it currently
         * shows rather than an earlier one.
         */
        fun update(activity: Activity?, video: Video) {
            this.activity = activity
            this.video = video
        }

        /**
         * super.onClick runs for every tap; after that, only the play button and artwork ids go on
         * to start playback, and a null activity starts nothing.
         */
        override fun onClick(view: View?) {
            super.onClick(view)

            video?.let { video ->
                val id = view?.id
                if (id != R.id.videoDetailsHeaderMediaPlayButton && id != R.id.videoDetailsHeaderMediaImageView) {
                    return@let
                }

                activity?.let { it.startActivity(YouTubeActivity.newIntent(it, video.details.videoId)) }
            }
        }
    }

    /**
     * A null holder is skipped entirely, leaving the views unbound.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>?, holder: ViewHolder?, position: Int, payloads: List<Any?>?) {
        if (holder != null) {
            holder.update(activity, video)
            holder.binding.videoDetailsHeaderMediaImageView.updateAvatar(video.artwork(), R.drawable.ic_placeholder_video_375, R.dimen.photo_details_musician_side, ImageFormat.SQUARE)

            holder.binding.videoDetailsHeaderInformationSubtitleTextView.apply {
                // The as? cast gives null instead of throwing when the activity does not implement
                // MainActivityCallbacks.
                setMusician(activity as? MainActivityCallbacks, video, SizeView.MEDIUM)
            }

            holder.binding.videoDetailsHeaderInformationTitleTextView.text = video.details.title
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * Compares model.idV2, which is the wrapped video's id, so items built with different
     * activities still match; the javaClass check rejects subclasses.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is VideoDetailsHolder && javaClass == other.javaClass && model.idV2 == other.model.idV2
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): Video = video

    /**
     * Uses the same idV2 as equals, which keeps equal items at equal hash codes.
     */
    override fun hashCode(): Int {
        return video.idV2.hashCode()
    }
}
