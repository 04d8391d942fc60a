/*
 * Turns a DatePicker's selected day into a Date or epoch milliseconds at midnight. Both functions
 * go through getDate, which builds a Calendar in the requested zone.
 */
package com.galvoto.global.extensions

import android.widget.DatePicker

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun DatePicker.getTimeInMillis(timeZone: TimeZone): Long {
    return getDate(timeZone).time
}

fun DatePicker.getDate(timeZone: TimeZone? = null): Date {
    val calendar = Calendar.getInstance()
    // The zone must be set before the date fields so that they are read in that zone; null keeps
    // the device default.
    timeZone?.apply {
        calendar.timeZone = this
    }
    // set(y, m, d) keeps the current time of day, so each time field is cleared after it. Picking
    // 5 March gives 00:00:00.000 on 5 March.
    calendar.set(year, month, dayOfMonth)
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time 
}
