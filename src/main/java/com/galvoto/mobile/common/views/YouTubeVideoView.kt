/*
 * Shows a video thumbnail with a play button and opens the video in YouTubeActivity when that
 * button is tapped. update stores the activity and video that onClick later reads, moves the play
 * button for feed rows and loads the thumbnail with Glide. Since onClick depends on that stored
 * state, update must run before the play button is tapped.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.mobile.R
import com.galvoto.mobile.activities.YouTubeActivity
import com.galvoto.mobile.databinding.ViewYoutubeVideoBinding
import com.galvoto.mobile.feed.models.Video
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class YouTubeVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {

    private val binding: ViewYoutubeVideoBinding =
        ViewYoutubeVideoBinding.inflate(context.layoutInflater, this, true)
    /**
     * Set only by update, so reading it in onClick before any update throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var video: Video
    /**
     * When null, a tap on the play button starts nothing.
     */
    private var activity: Activity? = null

    init {
        binding.playButton.setOnClickListener(this)
    }

    fun update(activity: Activity?, video: Video, isFeed: Boolean = false) {
        this.activity = activity
        this.video = video

        val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

        if (isFeed) {
            // The cast requires the play button to sit inside a ConstraintLayout. Only the bottom
            // margin gets a value, and the left, top and right margins become zero.
            val params = binding.playButton.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, R.dimen.view_video_play_margins.idToDimen(context))
            binding.playButton.layoutParams = params
            // Feed and non-feed rows load the same thumbnail URL and differ only in the
            // placeholder drawable.
            GlideApp.with(binding.root).load(video.details.thumb)
                .placeholder(R.drawable.ic_video_feed_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .into(binding.videoThumbnail)
        } else {
            GlideApp.with(binding.root).load(video.details.thumb)
                .placeholder(R.drawable.ic_placeholder_video_375)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .into(binding.videoThumbnail)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.playButton) {
            activity?.let { act ->
                act.startActivity(video.details.videoId.let { id -> YouTubeActivity.newIntent(act, id) })
            }
        }
    }

    companion object {
        private const val TAG = "YouTubeVideoView"
    }
}
