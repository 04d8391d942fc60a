/*
 * Shows an album's artwork center-cropped into its image view, rounded when the side size allows,
 * and paints the hole circle in the app's main background color. updateAlbum takes the side size
 * in pixels, which sets both the size passed to getImageURI and the corner radius.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ImageviewAlbumBinding
import com.galvoto.mobile.feed.models.Album
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

@Deprecated("Check with jordan about old View, Verify if 'CoverImageView' can replace this view ")
class AlbumImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "AlbumImageView"
    }

    val binding: ImageviewAlbumBinding =
        ImageviewAlbumBinding.inflate(context.layoutInflater, this, true)

    fun updateAlbum(album: Album, sideSize: Int) {
        // Half the side: for sideSize 88 the radius is 44, so a square target is cut into a
        // circle.
        val radius = sideSize / 2

        // Glide's RoundedCorners rejects a radius of zero, so side sizes of 0 or 1, which give
        // radius 0, fall back to a plain center crop.
        val requestOptions = if (radius > 0) {
            RequestOptions()
                .transform(CenterCrop(), RoundedCorners(radius))
        } else {
            RequestOptions()
                .transform(CenterCrop())
        }

        // With cross-fade enabled, the placeholder fades out while the artwork fades in, instead
        // of being drawn over.
        val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        GlideApp
            .with(this)
            .load(album.details.artwork?.getImageURI(sideSize))
            .placeholder(R.drawable.ic_placeholder_album_88)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .into(binding.albumCoverImageView)

        binding.holeView.circleColor = idToColor(R.color.appMainBackgroundColor, context)
    }
}
