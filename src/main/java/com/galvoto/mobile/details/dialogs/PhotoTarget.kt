/*
 * A Glide target that puts the loaded drawable into the image view and then calls the attacher's
 * update so its zoom state matches the new image. Clearing the load leaves the view untouched.
 */
package com.galvoto.mobile.details.dialogs

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import uk.co.senab.photoview.PhotoViewAttacher

class PhotoTarget(private val imageView: ImageView?, private val attacher: PhotoViewAttacher?) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView?.setImageDrawable(resource)
        attacher?.update()
    }
    override fun onLoadCleared(placeholder: Drawable?) {}
}
