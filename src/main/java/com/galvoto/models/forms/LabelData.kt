package com.galvoto.models.forms

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import kotlinx.parcelize.Parcelize

/**
 * A label given as a string resource or as text, with an optional icon and its tint colour.
 */
@Parcelize
class LabelData(
    var labelRes: Int? = null,
    var label: String? = null,
    var drawableIcon: Int? = null,
    var iconTint: Int? = null
) : Parcelable {

    /**
     * A resource id wins over plain text.
     */
    fun getLabelBasic(context: Context?): String? = labelRes?.idToString(context) ?: label

    /**
     * Each overload clears the other source.
     */
    fun setLabelValue(label: String) {
        labelRes = null
        this.label = label
    }

    fun setLabelValue(labelRes: Int) {
        label = null
        this.labelRes = labelRes
    }

    fun setDrawable(drawable: Int?) {
        drawableIcon = drawable
    }
}
