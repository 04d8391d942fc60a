/*
 * A Glide target that places the loaded drawable into the image view and then calls update on the
 * attacher, so its zoom state is recomputed for the new image.
 */
package com.galvoto.mobile.details.photo.models

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import uk.co.senab.photoview.PhotoViewAttacher

class PhotoTarget(
        private val imageView: ImageView?,
        private val attacher: PhotoViewAttacher?
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView?.setImageDrawable(resource)
        attacher?.update()
    }

    /**
     * Nothing is done when the load is cleared, so the view keeps its last drawable.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        /* not used */
    }
}
