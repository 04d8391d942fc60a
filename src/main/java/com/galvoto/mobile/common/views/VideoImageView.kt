/*
 * Shows a video's thumbnail in a rounded, center-cropped image view. updateVideo is the only entry
 * point: it builds the Glide options, then loads video.details.thumb with a video placeholder and
 * a cross-fade into the inflated cover view.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ImageviewVideoBinding
import com.galvoto.mobile.feed.models.Video
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class VideoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "VideoImageView"
    }
    private val binding = ImageviewVideoBinding.inflate(context.layoutInflater, this, true)

    fun updateVideo(video: Video) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image;
        // the radius comes from a dimension resource, so it does not depend on the view's laid-out
        // width.
        val options = RequestOptions()
            .transform(
                CenterCrop(),
                RoundedCorners(
                    R.dimen.view_cover_corner_radius.idToDimen(context)
                )
            )

        // Cross-fade is enabled so the placeholder fades out as the thumbnail fades in.
        val drawableCrossFadeFactory =
            DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build()

        // Tied to this view's lifecycle; a new call replaces any load still pending on
        // videoCoverImageView.
        GlideApp.with(this)
            .load(video.details.thumb)
            .placeholder(R.drawable.ic_placeholder_video_375)
            .apply(options)
            .transition(
                DrawableTransitionOptions
                    .withCrossFade(drawableCrossFadeFactory)
            )
            .into(binding.videoCoverImageView)
    }
}
