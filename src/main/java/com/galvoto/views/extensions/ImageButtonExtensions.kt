/*
 * Loads a drawable by resource id, tints it with a color resource and shows it on the image
 * button.
 */
package com.galvoto.views.extensions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor

fun AppCompatImageButton.setImageResourceColor(@DrawableRes resourceId: Int, @ColorRes colorRes: Int) {
    val imageToUse = resourceId.idToDrawable(context)
    // If idToDrawable yields null, the image is set to null and the button shows nothing.
    setImageDrawable(imageToUse?.run { tintColor(context, colorRes) })
}
