/*
 * Sorts a notification date into a relative section: TODAY, YESTERDAY, WEEK, MOTH or YEAR. Each
 * section carries the string resource id for its label in value. fromDate tests the sections from
 * the narrowest to the widest, and the first match wins.
 */
package com.galvoto.notifications.enums

import java.util.Calendar
import java.util.Date

import com.galvoto.notifications.R

enum class NotificationTime(val value: Int) {
    TODAY(R.string.lb_today),
    YESTERDAY(R.string.lb_yesterday),
    WEEK(R.string.lb_this_week),
    MOTH(R.string.lb_this_month),
    YEAR(R.string.lb_this_year);

    companion object {
        /**
         * The section of a date as seen from today: the same day, the day before, the same week,
         * the same month, or earlier (YEAR).
         */
        fun fromDate(date: Date, today: Date): NotificationTime {
            val day = Calendar.getInstance().apply { time = date }
            val now = Calendar.getInstance().apply { time = today }
            // Subtracting one calendar day rolls across year ends: when today is 1 January,
            // yesterday is 31 December of the previous year.
            val yesterday = Calendar.getInstance().apply { time = today; add(Calendar.DATE, -1) }
            // Also requires an equal YEAR, so day 5 of one year never matches day 5 of another.
            fun Calendar.same(other: Calendar, field: Int) = get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(field) == other.get(field)
            return when {
                day.same(now, Calendar.DAY_OF_YEAR) -> TODAY
                day.same(yesterday, Calendar.DAY_OF_YEAR) -> YESTERDAY
                // WEEK_OF_YEAR follows the default locale's first day of the week, and the date
                // must also fall after the same time seven days earlier.
                day.same(now, Calendar.WEEK_OF_YEAR) && day.after(Calendar.getInstance().apply { time = today; add(Calendar.DATE, -7) }) -> WEEK
                day.same(now, Calendar.MONTH) -> MOTH
                else -> YEAR
            }
        }
    }
}
