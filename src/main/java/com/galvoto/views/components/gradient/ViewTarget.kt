package com.galvoto.views.components.gradient

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Cross-fades the loaded drawable in as the view's background, then tells the callback the colour
 * it shows and the view's height.
 */
class ViewTarget(
    private val view: View,
    private val callback: ((Int, Int) -> Unit)?,
    private val color: Int
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val adapter = object : Transition.ViewAdapter {
            override fun getView(): View = this@ViewTarget.view
            override fun getCurrentDrawable(): Drawable? = view.background
            override fun setDrawable(drawable: Drawable?) {
                view.background = drawable
            }
        }
        if (transition?.transition(resource, adapter) != true) view.background = resource
        callback?.invoke(color, view.height)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
