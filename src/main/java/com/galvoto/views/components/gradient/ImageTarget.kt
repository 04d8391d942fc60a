/*
 * Receives a decoded bitmap from a Glide request and builds its colour palette asynchronously,
 * delivering the result to the listener, or does nothing when the listener is null.
 */
package com.galvoto.views.components.gradient

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Takes the loaded image's palette and hands it to the listener.
 */
class ImageTarget(private val listener: Palette.PaletteAsyncListener?) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        listener?.let { Palette.from(resource).generate(it) }
    }

    /**
     * Clearing the load needs no action here, since this target keeps no field that refers to the
     * bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
