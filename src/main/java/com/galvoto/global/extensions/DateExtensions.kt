/*
 * Formats java.util.Date values as server, picker, notification and locale-styled strings,
 * compares dates by calendar fields, measures spans with Joda-Time, and builds new dates with some
 * clock fields replaced. Helpers that format or read calendar fields create their own formatter or
 * Calendar on each call, so no formatter state is shared between calls. The try/catch formatters
 * report failures through GlobalWrapper.analyticsCallbacks and return a placeholder ("Unknown" or
 * null) instead of throwing. The comparison helpers feed notificationFormat, which checks
 * isYesterday, then isLastSevenDays (built on daysBetween), and otherwise falls back to fullTime.
 */
package com.galvoto.global.extensions

import android.content.Context
import com.galvoto.global.GlobalWrapper
import com.galvoto.global.R
import com.galvoto.global.exceptions.AppExceptions
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.Seconds

/**
 * Extensions for Date
 */

    /**
     * Get Date timestamp
     */
    fun Date.timeStamp(): Long = this.time / 1000

    /**
     * Get server date format for date
     */
    fun Date.toStringServerFormatV3() : String =
        try {
            // The XXX part writes the offset as +01:00, or Z when the offset is zero. No Locale is
            // passed, so the default locale and the device time zone apply.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX") // ISO8601
            format.format(this)
        } catch (e: Exception){
            // Every error report in these helpers uses code -2001. Callers get the literal
            // "Unknown" rather than a parseable date, so they must not parse the result blindly.
            GlobalWrapper.analyticsCallbacks?.logNonFatalException(AppExceptions(code = -2001, location = "DateExtensions::toStringServerFormatV3",message = "Impossible Convert Date to String Server V3 format date= ${this}", cause = e))
            "Unknown"
        }

    /**
     * Get server adapter date format for date
     */
    fun Date.toStringServerFormatAdapterV3() : String =
            try {
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX") // ISO8601
                // Pinning the formatter to UTC means the offset always prints as Z. For example,
                // 10:30 in UTC+2 becomes 08:30:00.000Z.
                format.timeZone = TimeZone.getTimeZone("UTC")
                format.format(this)
            } catch (e: Exception){
                GlobalWrapper.analyticsCallbacks?.logNonFatalException(AppExceptions(code = -2001, location = "DateExtensions::toStringServerFormatV3",message = "Impossible Convert Date to String Server V3 format date= ${this}", cause = e))
                "Unknown"
            }

    /**
     * Get simple date yyyy-MM-dd'T'HH:mm:ss format
     */
    fun Date.toStringSimpleDate() : String? =
        try {
            // The output carries no zone or offset, so the wall-clock time is in the device
            // default zone and the reader must already know that zone.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            format.format(this)
        } catch (e: Exception){
            GlobalWrapper.analyticsCallbacks?.logNonFatalException(AppExceptions(code = -2001, location = "DateExtensions::toStringSimpleDate",message = "Impossible Convert Date to String Simple Format date= ${this}", cause = e))
            // This formatter returns null on failure, unlike the others that return "Unknown",
            // which is why the return type is nullable.
            null
        }


    /**
     * Get date for Expiration Format (2019-04-11 08:27:48)
     */
    fun Date.toExpirationServerFormat() : String =
        try {
            // Gives the same fields as toStringSimpleDate but with a space instead of T, in the
            // device default zone.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.format(this)
        } catch (e: Exception){
            GlobalWrapper.analyticsCallbacks?.logNonFatalException(AppExceptions(code = -2001, location = "DateExtensions::toExpirationServerFormat",message = "Impossible Convert Date to Expiration format date= ${this}", cause = e))
            "Unknown"
        }

    /**
     * Get format without ago
     */
    fun Date.timeWithoutAgo(context: Context?) = context?.let { timeStamp().timeWithoutAgo(it) } ?: ""

    /**
     * Get month day format : Jan 10 2017
     */
    fun Date.monthDayFormat() : String {
        // The d field is not zero-padded, so the 5th prints as 5. There is no try/catch here, so a
        // formatting error propagates to the caller.
        val format = SimpleDateFormat("MMM d yyyy", Locale.getDefault())
        return format.format(this)
    }

    /**
     * Get Picker Date Format : 01 Oct 2017
     */
    fun Date.pickerFormat(useUTCFormat: Boolean? = false) : String =
        try {
            val ms = this.time
            val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

            // Only an explicit true switches to UTC; false and null both keep the device zone. The
            // choice can change the printed day: 23:30 UTC on 1 Oct shows as 02 Oct in UTC+2.
            if (useUTCFormat == true){
                format.timeZone = TimeZone.getTimeZone("UTC")
            }

            format.format(this)
        } catch (e: Exception){
            GlobalWrapper.analyticsCallbacks?.logNonFatalException(AppExceptions(code = -2001, location = "DateExtensions::pickerFormat",message = "Impossible to Get Date Format for Picker date= ${this}", cause = e))
            "Unknown"
        }

    /**
     * Get Picker Date and Time Format : 01 Oct 2017, 09:02
     */
    fun Date.dateTimePickerFormat(useUTCFormat:Boolean? = false) : String =
            try {
                // HH is the 24-hour clock, so 9 pm prints as 21:02.
                val format = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault())
                if (useUTCFormat == true){
                    format.timeZone = TimeZone.getTimeZone("UTC")
                }
                format.format(this)
            } catch (e: Exception){
                GlobalWrapper.analyticsCallbacks?.logNonFatalException(AppExceptions(code = -2001, location = "DateExtensions::dateTimePickerFormat",message = "Impossible to Get Date Format for Picker date= ${this}", cause = e))
                "Unknown"
            }


    /**
     * Get Hours and minutes format
     */
    fun Date.dateTimePickerOnlyFormat(useUTCFormat:Boolean? = false) : String =
            try {
                // Only hour and minute are printed, so instants on different days can produce the
                // same string.
                val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                if (useUTCFormat == true){
                    format.timeZone = TimeZone.getTimeZone("UTC")
                }
                format.format(this)
            } catch (e: Exception){
                GlobalWrapper.analyticsCallbacks?.logNonFatalException(AppExceptions(code = -2001, location = "DateExtensions::dateTimePickerFormat",message = "Impossible to Get Date Format for Picker date= ${this}", cause = e))
                "Unknown"
            }



    /**
     * Check if the compared date is in the same hour
     */
    fun Date.isSameHourOnly(other: Date) : Boolean {
        // Only HOUR_OF_DAY is compared, in the default zone, so 10:15 on Monday and 10:50 on
        // Friday count as a match. isSameHour also requires the same date.
        val cmp = Calendar.getInstance()
        cmp.time = this

        val cmpto = Calendar.getInstance()
        cmpto.time = other

        return cmp.get(Calendar.HOUR_OF_DAY) == cmpto.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Get remaining Seconds
     */
    fun Date.remainingSeconds() : Int {
        val localDate = DateTime(Date())
        val localDateEnd = DateTime(this)
        // Gives whole seconds from now until this date: positive for a future date, negative for a
        // past one.
        return Seconds.secondsBetween(localDate, localDateEnd).seconds
    }

    /**
     * Get Remaining Hours until the date
     */
    fun Date.remainingHours(inUTC:Boolean? = false) : Int {
        // inUTC is not applied: hours are always counted in the default time zone
        val localDate = DateTime(Date())
        val localDateEnd = DateTime(this)
        // Counts whole hours only. For example, 2h59m ahead gives 2.
        return Hours.hoursBetween(localDate,localDateEnd).hours
    }

    /**
     * Get Hours Between two dates
     */
    fun Date.hoursBetween(endDate: Date, inUTC:Boolean? = false) : Int =
        if (inUTC == true){
            // Argument order matters: endDate is the start and this is the end. The result is
            // positive when this lies after endDate, e.g. this=15:00 and endDate=12:00 gives 3.
            val localDate = DateTime(endDate, DateTimeZone.UTC)
            val localDateEnd = DateTime(this, DateTimeZone.UTC)
            Hours.hoursBetween(localDate,localDateEnd).hours
        } else {
            val localDate = DateTime(endDate)
            val localDateEnd = DateTime(this)
            Hours.hoursBetween(localDate,localDateEnd).hours
        }


    /**
     * Get Remaining Days
     */
    fun Date.remainingDays(inUTC:Boolean? = false) : Int = this.daysBetween(Date(), inUTC)

    /**
     * Get Days between two dates
     */
    fun Date.daysBetween(endDate: Date, inUTC:Boolean? = false) : Int =
        if (inUTC == true){
            // LocalDate keeps only the calendar date in the given zone and drops the time of day.
            // So 23:00 on the 1st to 01:00 on the 3rd counts 2 days, not 1. remainingDays passes
            // now as endDate, so future dates give positive counts.
            val localDate = LocalDate(endDate, DateTimeZone.UTC)
            val localDateEnd = LocalDate(this, DateTimeZone.UTC)
            Days.daysBetween(localDate,localDateEnd).days
        } else {
            // Without UTC, each LocalDate is taken in the default zone, so the day boundaries
            // follow the device's midnight.
            val localDate = LocalDate(endDate)
            val localDateEnd = LocalDate(this)
            Days.daysBetween(localDate,localDateEnd).days
        }

    /**
     * Like fullTime but adds seconds and milliseconds, e.g. Jun 23, 03:55:07.042 for a date in the
     * current year.
     */
    fun Date.fullTimeMillis() : String {
        val cal = Calendar.getInstance()
        cal.time = this
        val year = cal.get(Calendar.YEAR)

        cal.time = Date()
        val currentYear = cal.get(Calendar.YEAR)

        // The year is omitted only when this date falls in the current calendar year of the
        // default zone. capitalize() upper-cases the first letter for locales whose month
        // abbreviations start lower-case.
        val dateFormat : String =  if (year == currentYear) {
            SimpleDateFormat("MMM d, HH:mm:ss.SSS", Locale.getDefault()).format(this).capitalize()
        } else SimpleDateFormat("MMM d yyyy, HH:mm:ss.SSS", Locale.getDefault()).format(this).capitalize()

        return dateFormat
    }

    /**
     * Get full time : Jun 23, 03:55
     */
    fun Date.fullTime() : String {
        val cal = Calendar.getInstance()
        cal.time = this
        val year = cal.get(Calendar.YEAR)

        cal.time = Date()
        val currentYear = cal.get(Calendar.YEAR)

        // A date from another year keeps its year, e.g. Jun 23 2018, 03:55.
        val dateFormat : String =  if (year == currentYear) {
            SimpleDateFormat("MMM d, HH:mm", Locale.getDefault()).format(this).capitalize()
        } else SimpleDateFormat("MMM d yyyy, HH:mm", Locale.getDefault()).format(this).capitalize()

        return dateFormat
    }

    /**
     * Get section Format Notification format (June 2018)
     */
    fun Date.notificationSectionFormat() : String {
        // Only the full month name and year are printed, so every date in one month maps to the
        // same string.
        val dateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        return dateFormat.format(this)
    }

    /**
     * Localized Notifications Format
     */
    fun Date.notificationFormat(context: Context?) : String {
        // The yesterday check must come before the seven-day window, because that window (1..6
        // days back) also contains yesterday. Swapping the branches would lose the yesterday
        // label. Today and future dates fall through to fullTime.
        if (isYesterday()){
            val hoursFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // The result is the localized yesterday label, a space, then the HH:mm time. The
            // possibly null context is passed straight to idToString.
            return String.format("%s %s",R.string.lb_yesterday.idToString(context), hoursFormat.format(this))
        } else if (isLastSevenDays()){
            // EEE is the short weekday name, e.g. Mon 09:30 in English.
            return SimpleDateFormat("EEE HH:mm", Locale.getDefault()).format(this)
        } else {
            return fullTime()
        }
    }

    /**
     * Return Timezone of the Date
     */
    fun Date.getTimeZone() : TimeZone {
        // Calendar.getInstance uses the default zone, and setting the time does not change it. So
        // the result is the device default zone whatever this date is.
        val cal = Calendar.getInstance()
        cal.time = this
        return cal.timeZone
    }

    /**
     * Region Time with Local TimeZone
     */
    fun Date.regionDateTimeWithLocalTimezone(context: Context?) : String {
        val formatDate = SimpleDateFormat("MMM d yyyy, HH:mm a", Locale.getDefault())
        // zzz prints the short name of the default zone for this instant, so it can differ between
        // summer and winter dates.
        val formatTimezone = SimpleDateFormat("zzz",Locale.getDefault())
        val date = formatDate.format(this)
        val timeZone = formatTimezone.format(this)
        // The result is the formatted date, then the localized local-time label, then the zone
        // name in parentheses.
        return String.format("%s %s (%s)", date, R.string.lb_local_time.idToString(context), timeZone)
    }

    fun Date.toTimeMediumFormat(useUTC : Boolean? = false) : String {
        // The default locale decides the exact medium time pattern. Only an explicit true switches
        // to UTC.
        val format = DateFormat.getTimeInstance(DateFormat.MEDIUM)
        if (useUTC == true) format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(this)
    }

    fun Date.toDateTimeMediumFormat() : String {
        // The date part uses the medium style and the time part uses the short style. There is no
        // seconds field, and the device default zone is always used.
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, // Format for the date part (short, medium, long or full)
                DateFormat.SHORT) // Format for the time part (short, medium, long or full)
        return format.format(this)
    }

    fun Date.toDateMediumFormat(useUTC: Boolean? = false) : String {
        // Prints the date only. With UTC the printed day can differ from the local day near
        // midnight.
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        if (useUTC == true) format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(this)
    }

    fun Date.toDateTimeFullFormat() : String {
        // The FULL date style includes the weekday name. SimpleDateFormat.SHORT is the SHORT
        // constant inherited from DateFormat.
        val format = DateFormat.getDateTimeInstance(DateFormat.FULL, SimpleDateFormat.SHORT)
        return format.format(this)
    }

    /**
     * Check if the compared date is in the same day
     */
    fun Date.isSameDay(other: Date) : Boolean {
        // Date fields are compared in the default zone, so two instants minutes apart across local
        // midnight are different days even if they share a UTC date.
        val cal1 = Calendar.getInstance()
        cal1.time = this

        val cal2 = Calendar.getInstance()
        cal2.time = other

        return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE)
    }

    /**
     * Check if the compared date is in the same hour of the same day
     */
    fun Date.isSameHour(other: Date = Date()) : Boolean {
        // The default argument compares against the current time. For example, 10:05 and 10:55 on
        // the same date match, but 10:55 and 11:05 do not.
        val cal1 = Calendar.getInstance()
        cal1.time = this

        val cal2 = Calendar.getInstance()
        cal2.time = other

        return (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE) && cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY))
    }

    /**
     * Check if the date is in the same week of the year as today
     */
    fun Date.isSameWeek() : Boolean {
        val cal1 = Calendar.getInstance()
        cal1.time = this

        val cal2 = Calendar.getInstance()
        cal2.time = Date()

        // weekYear is compared instead of YEAR because the last days of December can fall in week
        // 1 of the next week-year. Week start and numbering follow the default locale.
        return cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR) && cal1.weekYear == cal2.weekYear
    }

    /**
     * Check if is yesterday
     */
    fun Date.isYesterday() : Boolean {
        val cal1 = Calendar.getInstance()
        cal1.time = this
        val dayOfYear= cal1.get(Calendar.DAY_OF_YEAR)

        val cal2 = Calendar.getInstance()
        cal2.time = Date()
        // Calendar.add rolls the year over correctly: on 1 January the shifted calendar is on day
        // 365 or 366 of the previous year. YEAR is then read from that shifted calendar.
        cal2.add(Calendar.DAY_OF_YEAR, -1)
        val current = cal2.get(Calendar.DAY_OF_YEAR)

        val yesterday = current
        return dayOfYear == yesterday && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
    }

    /**
     * Returns true when this date is 1 to 6 calendar days before today in the default zone. Today,
     * future dates and dates 7 or more days back return false.
     */
    fun Date.isLastSevenDays() : Boolean {
        val cal1 = Calendar.getInstance()
        cal1.time = this
        val dayOfYear= cal1.get(Calendar.DAY_OF_YEAR)

        val cal2 = Calendar.getInstance()
        cal2.time = Date()
        val current = cal2.get(Calendar.DAY_OF_YEAR)
        // Here now is the receiver and this is the argument, so past dates give positive counts.
        // For example, now Friday and this the Monday before gives 4, which is inside 1..6.
        return Date().daysBetween(this) in 1..6
    }

    /**
     * Check if the compared date is in the same month
     */
    fun Date.isSameMonth(other: Date) : Boolean {

        val cal1 = Calendar.getInstance()
        cal1.time = this

        val cal2 = Calendar.getInstance()
        cal2.time = other

        // Month and year are both compared, so June 2018 and June 2019 do not match.
        return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.YEAR)  == cal2.get(Calendar.YEAR)
    }

    /**
     * Get day format, or "today" for the current day
     */
    fun Date.dayFormat(context: Context?) : String{
        // E is the short weekday name, giving e.g. Tue, 3 Oct 2017. A date on today returns the
        // localized today label instead.
        val simpleDateFormat = SimpleDateFormat("E, d MMM yyyy", Locale.getDefault())
        return if (isSameDay(Date()))
            R.string.lb_today.idToString(context) else simpleDateFormat.format(this)
    }

    /**
     * Get Date in Server format yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     */
    fun Date.toStringServerFormat(timezone: String? = null) : String =
            try {
                // 'Z' is a quoted literal, not an offset field, so the suffix is always Z even
                // when another timezone is passed.
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",Locale.getDefault()) // ISO8601
                // A null timezone uses UTC. An ID that TimeZone.getTimeZone
                // does not recognise falls back to GMT rather than failing.
                format.timeZone = TimeZone.getTimeZone(timezone ?: "UTC")
                format.format(this)
            } catch (e: Exception){
                GlobalWrapper.analyticsCallbacks?.logNonFatalException(AppExceptions(code = -2001, location = "DateExtensions::toStringServerFormat",message = "Impossible Convert Date to String Server format date= ${this}", cause = e))
                "Unknown"
            }

    /**
     * Change hours in the date
     */
    fun Date.changeHours(hours : Int) : Date {
        val cal = Calendar.getInstance()
        cal.time = this
        // Only the hour is replaced, in the default zone. Calendar is lenient by default, so 25
        // rolls to 01:00 the next day and -1 to 23:00 the previous day.
        cal.set(Calendar.HOUR_OF_DAY, hours)
        return cal.time
    }

    /**
     * Change minutes in the date
     */
    fun Date.changeMinutes(minutes : Int) : Date {
        val cal = Calendar.getInstance()
        cal.time = this
        // Values outside 0..59 roll over the same way, e.g. 90 gives the next hour at minute 30.
        cal.set(Calendar.MINUTE, minutes)
        return cal.time
    }

    /**
     * Change seconds in the date
     */
    fun Date.changeSeconds(seconds : Int) : Date {
        val cal = Calendar.getInstance()
        cal.time = this
        // Milliseconds are kept, so the result is not aligned to a whole second.
        cal.set(Calendar.SECOND, seconds)
        return cal.time
    }

    /**
     * Get total seconds format hours:minutes:seconds
     */
    fun Date.getDurationInSeconds() : Int {
        val cal = Calendar.getInstance()
        cal.time = this
        // Reads the clock time in the default zone as seconds since local midnight and ignores the
        // date. For example, 01:02:03 gives 3723.
        return cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND)
    }

    /**
     * Convert Date to triple Hours minutes seconds for specific Time zone
     */
    fun Date.convertToHoursMinutesSeconds(timeZone: TimeZone = TimeZone.getDefault()) : Triple<Int, Int, Int> {
        // Reads the same clock fields as getDurationInSeconds but in the given zone, returned
        // separately rather than summed. For example, 12:00 UTC read in UTC+2 gives (14, 0, 0).
        val calendar = GregorianCalendar(timeZone)
        calendar.time = this
        val hours = calendar.get(Calendar.HOUR_OF_DAY)
        val minutes = calendar.get(Calendar.MINUTE)
        val seconds = calendar.get(Calendar.SECOND)
        return Triple(hours, minutes, seconds)
    }

    /**
     * Get Date with only the Day saved
     */
    fun Date.toUTCServerFormat(): Date {
        val cal = Calendar.getInstance()
        // The zone is set before the fields are cleared so that midnight is UTC midnight. For
        // example, 01:30 on the 2nd in UTC+3 is 22:30 UTC on the 1st, which becomes 00:00 UTC on
        // the 1st.
        cal.timeZone = TimeZone.getTimeZone("UTC")
        cal.time = this
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.time
    }
