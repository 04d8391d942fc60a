/*
 * Loads an image from a URL into this view through Glide, showing bg_placeholder until it arrives,
 * then cross-fading to the result scaled with FitCenter to fit inside the view.
 */
package com.galvoto.profile.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.glideapp.GlideApp
import com.galvoto.profile.R
import com.galvoto.views.components.basic.GalvoToImageView
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class QRCodeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GalvoToImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "QR_CODE_IMAGE_VIEW"
    }

    fun updateQRCode(url: String) {
        // With cross-fade enabled the placeholder fades out as the image fades in, instead of the
        // image being drawn over it.
        val drawableCrossFadeFactory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        GlideApp.with(this)
            .load(url)
            .placeholder(R.drawable.bg_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
            .apply(RequestOptions().transform(FitCenter()))
            .into(this)
    }
}
