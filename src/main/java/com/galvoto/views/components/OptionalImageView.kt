package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.views.components.basic.GalvoToImageView

/**
 * An image that hides when it has none, the image counterpart of OptionalTextView.
 */
class OptionalImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GalvoToImageView(context, attrs) {

    /** Shows drawableRes (tinted when tintColor is given); a null resource hides the view. */
    fun setOptionalResource(@DrawableRes drawableRes: Int?, @ColorRes tintColor: Int? = null) {
        val drawable = drawableRes?.idToDrawable(context)
        setImageDrawable(tintColor?.let { drawable?.tintColor(it.idToColor(context)) } ?: drawable)
        visibility = if (drawable == null) GONE else VISIBLE
    }
}
