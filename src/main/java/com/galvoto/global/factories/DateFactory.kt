/*
 * Builds java.util.Date values by starting from the current moment in the given time zone and
 * overwriting only the fields the caller passes. Omitted fields keep their current values, and
 * milliseconds are never reset.
 */
package com.galvoto.global.factories

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

class DateFactory {

    companion object {

        fun createNow(): Date {
            return Date()
        }

        /**
         * Each null argument leaves that field as it is now. Month is zero-based, and the lenient
         * calendar rolls over out-of-range values, so createDate(month = 0, day = 32) gives
         * February 1.
         */
        fun createDate(year: Int? = null, month: Int? = null, day: Int? = null,
                       hour: Int? = null, minute: Int? = null, second: Int? = null,
                       timezone: TimeZone = TimeZone.getDefault()): Date {
            val gregorianCalendar = GregorianCalendar(timezone)
            year?.apply { gregorianCalendar.set(Calendar.YEAR, year) }
            month?.apply { gregorianCalendar.set(Calendar.MONTH, month) }
            day?.apply { gregorianCalendar.set(Calendar.DAY_OF_MONTH, day) }
            hour?.apply { gregorianCalendar.set(Calendar.HOUR_OF_DAY, hour) }
            minute?.apply { gregorianCalendar.set(Calendar.MINUTE, minute) }
            second?.apply { gregorianCalendar.set(Calendar.SECOND, second) }
            return gregorianCalendar.time

        }

        /**
         * Keeps today's date in that zone and replaces only the time of day.
         */
        fun createDateWithTime(hours: Int, minutes: Int, seconds: Int, timezone: TimeZone = TimeZone.getDefault()): Date {
            val calendar = Calendar.getInstance(timezone)
            calendar.set(Calendar.HOUR_OF_DAY, hours)
            calendar.set(Calendar.MINUTE, minutes)
            calendar.set(Calendar.SECOND, seconds)
            return calendar.time
        }
    }
}
