/*
 * Turns an optional lower and upper bound in seconds into a preset label, and getNumberValue
 * returns that same label.
 */
package com.galvoto.models.presentation

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import kotlinx.parcelize.Parcelize

/**
 * A duration preset in seconds: "less than end", "more than start" or "start - end", each side
 * shown as m:ss.
 */
@Parcelize
data class DurationPresentation(
    val startValue: Long? = null,
    val endValue: Long? = null
) : Parcelable, LabelPresentation, NumberFormatPresentation {

    override fun getLabel(context: Context?): String {
        val start = startValue?.let { format(it) }
        val end = endValue?.let { format(it) }
        return when {
            // With both bounds, for example 90 and 185, this gives "1:30 - 3:05". With neither
            // bound the label is empty.
            start != null && end != null -> "$start - $end"
            start != null -> "> $start"
            end != null -> "< $end"
            else -> ""
        }
    }

    override fun getNumberValue(context: Context): String = getLabel(context)

    /**
     * Minutes are not capped at 60, so 3725 seconds gives "62:05".
     */
    private fun format(seconds: Long): String = "%d:%02d".format(seconds / 60, seconds % 60)
}
