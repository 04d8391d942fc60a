package com.galvoto.notifications

import com.galvoto.notifications.enums.NotificationTime
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The date sections of the notification list: a notification falls under today, yesterday,
 * this week, this month, or an earlier section, as seen from the moment the page arrives.
 */
class NotificationTimeTest {

    private fun date(year: Int, month: Int, day: Int, hour: Int = 12): Date =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, 0) }.time

    @Test
    fun notificationsAreGroupedByHowLongAgoTheyCame() {
        // A Thursday, so the Monday before is in the same week.
        val today = date(2026, Calendar.DECEMBER, 17, 9)

        assertEquals(NotificationTime.TODAY, NotificationTime.fromDate(date(2026, Calendar.DECEMBER, 17, 0), today))
        assertEquals(NotificationTime.YESTERDAY, NotificationTime.fromDate(date(2026, Calendar.DECEMBER, 16, 23), today))
        assertEquals(NotificationTime.WEEK, NotificationTime.fromDate(date(2026, Calendar.DECEMBER, 15), today))
        assertEquals(NotificationTime.MOTH, NotificationTime.fromDate(date(2026, Calendar.DECEMBER, 2), today))
        assertEquals(NotificationTime.YEAR, NotificationTime.fromDate(date(2026, Calendar.NOVEMBER, 30), today))
        // The same day of another year is not today.
        assertEquals(NotificationTime.YEAR, NotificationTime.fromDate(date(2025, Calendar.DECEMBER, 17), today))
        // On the first of a year, the last day of the year before is yesterday.
        assertEquals(NotificationTime.YESTERDAY, NotificationTime.fromDate(date(2025, Calendar.DECEMBER, 31), date(2026, Calendar.JANUARY, 1)))
    }

    @Test
    fun earlyJanuaryIsThisYearInTheLastDaysOfDecemberThatWeekOneHolds() {
        val locale = Locale.getDefault(Locale.Category.FORMAT)
        // In the US calendar, Tuesday 29 December 2026 falls in week 1 of 2027, as Friday 2 January 2026 did in 2026.
        Locale.setDefault(Locale.Category.FORMAT, Locale.US)
        try {
            assertEquals(NotificationTime.YEAR, NotificationTime.fromDate(date(2026, Calendar.JANUARY, 2), date(2026, Calendar.DECEMBER, 29)))
        } finally {
            Locale.setDefault(Locale.Category.FORMAT, locale)
        }
    }
}
