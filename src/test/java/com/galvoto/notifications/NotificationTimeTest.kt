package com.galvoto.notifications

import com.galvoto.notifications.enums.NotificationTime
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.Date

/**
 * The date sections of the notification list (D32): a notification falls under today, yesterday,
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
}
