/*
 * Describes an image for display through optional members that all default to null or a fixed
 * value (a "1:1" ratio and CIRCLE format), so implementers override only what they have.
 */
package com.galvoto.models.interfaces.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat

interface DrawablePresentation {

    val avatar: Avatar?
        get() = null

    @get:DrawableRes
    val drawableRes: Int?
        get() = null

    val uri: Uri?
        get() = null

    val aspectRatio: String
        get() = "1:1"

    val imageFormat: ImageFormat
        get() = ImageFormat.CIRCLE

    fun getDrawableLabel(): String? = null

    @Dimension(unit = Dimension.PX)
    fun getSize(context : Context? = null): Int? = null

    /**
     * Resolves only drawableRes; a set uri or avatar is ignored here, and null drawableRes gives
     * null.
     */
    fun getDrawable(context: Context?): Drawable? {
        return drawableRes?.let {
            it.idToDrawable(context)
        }
    }
}
