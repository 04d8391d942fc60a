/*
 * Loads a musician avatar into this image view with Glide. The image is center-cropped, rounded
 * and cross-faded in from a user placeholder.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.glideapp.GlideApp
import com.galvoto.mobile.R
import com.galvoto.models.images.Avatar
import com.galvoto.views.components.basic.GalvoToImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class SimpleMusicianImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): GalvoToImageView(context, attrs, defStyleAttr){

    fun updateMusician(avatar: Avatar?, sideSize: Int) {
        // Padding is cleared so the rounded image fills the whole view.
        setPadding(0, 0, 0, 0)
        // sideSize picks the requested image size and sets the corner radius to half of it. For
        // example, 88 gives a radius of 44, which turns a square 88 crop into a circle. A null
        // avatar passes a null model to load.
        GlideApp.with(this)
            .load(avatar?.getImageURI(sideSize))
            .placeholder(R.drawable.ic_placeholder_user_88)
            .transition(
                DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
            )
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(sideSize/2)))
            .into(this)
    }
}
