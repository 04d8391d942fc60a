/*
 * Label model that holds a label as a string resource, plain text or styled Span, plus an optional
 * drawable resource id.
 */
package com.galvoto.models.forms

import android.content.Context
import com.galvoto.global.extensions.idToString
import me.gujun.android.span.Span

class LabelDataSpan(
    var labelRes: Int? = null,
    var label: String? = null,
    var drawableIcon: Int? = null,
    var labelSpan: Span? = null
) {

    /**
     * Checks the resource first, then the plain string, then the Span, and returns null when none
     * is set.
     */
    fun getLabelBasic(context: Context): CharSequence? = labelRes?.idToString(context)
            ?: label ?: labelSpan

    /**
     * Each `setLabelValue` overload clears the other two sources, so the chosen one is what
     * `getLabelBasic` returns.
     */
    fun setLabelValue(label: String) {
        labelRes = null
        labelSpan = null
        this.label = label
    }

    fun setLabelValue(labelRes: Int) {
        label = null
        labelSpan = null
        this.labelRes = labelRes
    }

    fun setLabelValue(label: Span) {
        this.label = null
        labelRes = null
        labelSpan = label
    }

    fun setDrawable(drawable: Int?) {
        drawableIcon = drawable
    }
}
