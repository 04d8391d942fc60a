/*
 * Shows a video preview in a markdown list: binding loads the trimmed thumbnail URL, and a tap on
 * the play button passes the last path segment of the video URL to ViewsWrapper.openVideo. The
 * item gives its activity and video to its ViewHolder on every bind, so a recycled holder always
 * acts on the item it last showed.
 */
package com.galvoto.views.holders.markdown

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.markdown.MarkdownVideo
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.databinding.RecyclerviewMarkdownVideoBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import java.util.UUID

class MarkdownVideoHolder(
    private val activity: Activity?,
    private val markdownVideo: MarkdownVideo,
    private val id: Int = UUID.randomUUID().hashCode()
): AbstractFlexibleItem<MarkdownVideoHolder.ViewHolder>() {

    class ViewHolder(view: View, val adapter: FlexibleAdapter<*>): FlexibleViewHolder(view, adapter) {
        /**
         * Stays null until the first bind, so a click before that opens nothing.
         */
        private var markdownVideo: MarkdownVideo? = null
        private var activity: Activity? = null

        val binding: RecyclerviewMarkdownVideoBinding by lazy { RecyclerviewMarkdownVideoBinding.bind(view) }

        fun update(activity: Activity?, markdownVideo: MarkdownVideo) {
            this.activity = activity
            this.markdownVideo = markdownVideo
        }

        /**
         * Reading binding here forces the lazy bind at construction, so the click listener is set
         * once per view rather than once per bind.
         */
        init {
            binding.markdownPlayButton.setOnClickListener(this)
        }

        /**
         * The superclass handler runs first, then opening goes ahead only if the video URL, the
         * activity and ViewsWrapper.openVideo are all present.
         */
        override fun onClick(view: View?) {
            super.onClick(view)
            // The last path segment of the video URL is handed to the video opener
            markdownVideo?.urlVideo
                ?.split("/")?.lastOrNull()
                ?.let {
                    // Only the play button opens the video, so taps reaching this listener from
                    // other views are ignored. For a URL ending in "media/v/abc123" the opener
                    // receives "abc123".
                    if (view?.id == R.id.markdownPlayButton) activity?.let { a -> ViewsWrapper.openVideo?.invoke(a, it) }
                }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder?.update(activity, markdownVideo)
        holder?.binding?.markdownImageView?.apply {
            updateAvatarFitCenter(
                url = markdownVideo.urlImage?.trim(),
                placeholder = R.drawable.ic_placeholder_file_image_64,
                sideSize = R.dimen.playerPlusTabsHeight,
                imageFormat = ImageFormat.SQUARE
            )
        }
    }

    /**
     * Identity equality pairs with the per-instance id, so two items built for the same video are
     * still separate list entries.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return id
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    companion object {
        private const val TAG = "MEDIA_MARKDOWN_IMAGE"
        val LAYOUT_ID = R.layout.recyclerview_markdown_video
    }
}
