/*
 * Sets a GalvoToTextView's text from LabelData and places the label's optional icon at the
 * relative start or end as a compound drawable.
 */
package com.galvoto.views.extensions

import android.content.Context
import androidx.annotation.ColorRes
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.models.forms.LabelData
import com.galvoto.views.R
import com.galvoto.views.components.basic.GalvoToTextView

fun GalvoToTextView.setTextDrawableStart(labelData: LabelData, context: Context?) {
    text = labelData.getLabelBasic(context)
    // A null drawableIcon leaves the start slot empty, which also clears any icon set there
    // earlier.
    val iconDrawable = labelData.drawableIcon?.let { it.idToDrawable(context) }
    // The relative slots follow layout direction, so in right-to-left layouts the start icon
    // appears on the right.
    setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawable, null, null, null)
}

fun GalvoToTextView.setTextDrawableEnd(labelData: LabelData, context: Context?, @ColorRes colorRes: Int = R.color.appPrimaryColor) {
    text = labelData.getLabelBasic(context)
    val iconDrawable = labelData.drawableIcon?.let { it.idToDrawable(context) }
    // The end icon is tinted with colorRes, which defaults to appPrimaryColor; when there is no
    // icon, nothing is tinted and the end slot is cleared.
    val coloredIconDrawable = iconDrawable?.tintColor(colorRes.idToColor(context))
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, coloredIconDrawable, null)
}
