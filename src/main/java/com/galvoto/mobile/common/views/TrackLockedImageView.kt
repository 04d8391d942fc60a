/*
 * Shows a track cover image loaded through Glide with a rounded-corner crop, and can lay a lock
 * overlay over it. The constructor inflates the bound layout into this RelativeLayout. updateData
 * loads the image, and toggleOverlay shows or hides the overlay views without touching the image.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ImageviewTrackLockedBinding
import com.galvoto.models.images.Avatar
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class TrackLockedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private val binding: ImageviewTrackLockedBinding =
        ImageviewTrackLockedBinding.inflate(context.layoutInflater, this, true)

    fun updateData(avatar: Avatar?, sideSize: Int) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image; the radius comes from a dimension resource.
        val requestOptions = RequestOptions()
            .transform(
                CenterCrop(),
                RoundedCorners(R.dimen.view_cover_corner_radius.idToDimen(context)))

        // With cross-fade enabled, the placeholder fades out while the loaded image fades in.
        val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

        GlideApp.with(this)
            .load(avatar?.getImageURI(sideSize))
            .placeholder(R.drawable.ic_placeholder_track_88)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .into(binding.trackLockedImageView)
    }

    fun toggleOverlay(show: Boolean){
        binding.apply {
            if(show){
                trackCoverOverlayView.visibility = VISIBLE
                trackLockIcon.visibility = VISIBLE
            } else {
                trackCoverOverlayView.visibility = GONE
                trackLockIcon.visibility = GONE
            }
        }
    }
}
