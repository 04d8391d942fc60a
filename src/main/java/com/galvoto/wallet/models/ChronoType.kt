/*
 * Names time units, but only DAYS currently turns an amount into readable text; every other unit
 * yields no label.
 */
package com.galvoto.wallet.models

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.pluralOrSingularLabel
import com.galvoto.wallet.R

enum class ChronoType {
    CENTURIES,
    DAYS,
    DECADES,
    ERAS,
    FOREVER,
    HALF_DAYS,
    HOURS,
    MICROS,
    MILLENNIA,
    MILLIS,
    MINUTES,
    MONTHS,
    NANOS,
    SECONDS,
    WEEKS,
    YEARS;

    /**
     * Produces text only when value is non-null and the unit has a label. For DAYS with 3, the
     * amount and the day label chosen for 3 are formatted into the sales info string. Any null
     * gives null.
     */
    fun getDescriptionLabel(value: Long?, context: Context) = if(getChronoTypeLabel(value, context) != null && value != null) {
        R.string.txt_marketplace_sales_x_x_info.idToString(context).format(value, getChronoTypeLabel(value, context))
    } else {
        null
    }

    /**
     * Singular or plural is chosen from the amount by pluralOrSingularLabel; units other than DAYS
     * return null.
     */
    private fun getChronoTypeLabel(value: Long?, context: Context) = when(this) {
        DAYS -> value?.pluralOrSingularLabel(context, R.string.lb_day, R.string.lb_days)
        else -> null
    }

}
