/*
 * Loads a track's artwork into this image with Glide. The image is center-cropped, its corners are
 * rounded by view_cover_corner_radius, a track placeholder shows while loading and the result
 * cross-fades in.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Track
import com.galvoto.views.components.basic.GalvoToImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class TrackImageView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GalvoToImageView(context, attrs) {

    fun updateTrack(track: Track, sideSize: Int) {
        // The crop runs before the rounding, so the corners are cut on the already-cropped image.
        val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(R.dimen.view_cover_corner_radius.idToDimen(context)))

        // With cross-fade enabled the placeholder fades out as the artwork fades in, rather than
        // staying drawn beneath it.
        val factory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        // sideSize goes to getImageURI to pick the image size, and a null artwork gives Glide a
        // null model.
        GlideApp.with(this)
            .load(track.details.artwork?.getImageURI(sideSize))
            .placeholder(R.drawable.ic_placeholder_track_88)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .into(this)

    }
}
