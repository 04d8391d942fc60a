/*
 * Converts Long timestamps and durations into dates, calendar fields and display strings. Two time
 * units are in play: most functions read the receiver as epoch milliseconds, while the Server
 * variants, timeAgoV3 and getTimeIntervalDaysServer read it as epoch seconds, with localTimeStamp
 * doing the seconds-to-milliseconds step. The relative-time labels funnel into timeAgo or
 * timeAgoV3, which pick a string resource by elapsed-time bucket and fall back to defaultTime's
 * month-day label for old or future times.
 */
package com.galvoto.global.extensions

import android.content.Context
import androidx.annotation.StringRes
import com.galvoto.global.R
import com.galvoto.translations.Language
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.log10
import kotlin.math.pow

fun Long.toDate(): Date = Date(this)

/**
 * The receiver is epoch seconds, scaled to milliseconds by localTimeStamp.
 */
fun Long.toDateServer(): Date = Date(this.localTimeStamp)

fun Long.fullTimeLocal(): String = this.toDate().fullTime()

fun Long.fullTimeServer(): String = this.toDateServer().fullTime()

fun Long.toByteString(): String {
    if (this <= 0) return "0"
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    // Finds the largest power of 1024 that fits: 1536 gives log10(1536) / log10(1024) ≈ 1.06,
    // truncated to 1, so 1536 / 1024 prints as 1.5 kB.
    val digitGroups = (log10(this.toDouble()) / log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(this / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}

/**
 * Uses a 24-hour clock in the device's default locale and time zone.
 */
fun Long.toHourFormat(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(this.toDate())

fun Long.toDateTimeMediumFormat(): String = this.toDate().toDateTimeMediumFormat()

fun Long.toDateMediumFormat(): String = this.toDate().toDateMediumFormat()

fun Long.toDateMonthDayFormat(): String = this.toDate().monthDayFormat()

fun Long.toDateTimeFullFormat(): String = this.toDate().toDateTimeFullFormat()

/**
 * Integer division drops leftover milliseconds: 125999 becomes 125 seconds, shown as 02:05.
 */
fun Long.millisToMinutesLabel(): String = (this / 1000).secondsToMinutesLabel()

/**
 * Both parts are zero-padded to two digits, e.g. 125 gives 02:05; minutes are not wrapped into
 * hours, so 3725 gives 62:05.
 */
fun Long.secondsToMinutesLabel(): String {
    val seconds = this % 60
    val minutes = (this - seconds) / 60
    val strSeconds = if (seconds < 10) "0" + seconds else seconds.toString()
    val strMinutes = if (minutes < 10) "0" + minutes else minutes.toString()

    return "$strMinutes:$strSeconds"
}

/**
 * Omits zero seconds: 120 gives 2, 125 gives 2:05, 130 gives 2:10.
 */
fun Long.secondsToMinutesLabelFormatter(): String {
    val seconds = this % 60
    val minutes = (this - seconds) / 60
    var str = if (seconds == 0L) ""
              else if (1 <= seconds && seconds < 10) ":0$seconds"
              else ":$seconds"
    return "$minutes$str"
}

/**
 * Like secondsToMinutesLabelFormatter but always shows seconds, so 120 gives 2:00.
 */
fun Long.secondsToMinutesLabelFormatterWithZero(): String {
    val seconds = this % 60
    val minutes = (this - seconds) / 60
    var str = if (seconds == 0L) ":00"
    else if (1 <= seconds && seconds < 10) ":0$seconds"
    else ":$seconds"
    return "$minutes$str"
}

/**
 * Truncates whole hours to whole days, so a 47-hour span gives 1.
 */
fun Long.getTimeSpanDays(pastDate: Long): Int {
    return this.getTimeSpanHours(pastDate) / 24
}

/**
 * Both values are epoch milliseconds; the difference is truncated to whole hours before narrowing
 * to Int.
 */
fun Long.getTimeSpanHours(pastDate: Long): Int {
    return ((this - pastDate) / 1000 / 60 / 60).toInt()
}

/**
 * The short, long and without-ago variants differ only in the five string resources they hand to
 * timeAgo.
 */
fun Long.timeWithAgoShort(context: Context): String {
    return timeAgo(context,
        R.string.lb_x_second_ago,
        R.string.lb_x_min_ago,
        R.string.lb_x_hour_ago,
        R.string.lb_x_day_ago,
        R.string.lb_x_week_ago)
}

fun Long.timeWithAgoLong(context: Context): String {
    return timeAgo(context,
        R.string.lb_plural_seconds_ago,
        R.string.lb_plural_minutes_ago,
        R.string.lb_plural_hours_ago,
        R.string.lb_plural_days_ago,
        R.string.lb_plural_weeks_ago)
}

fun Long.timeWithoutAgo(context: Context): String {
    return timeAgo(context,
            R.string.lb_x_short_second,
            R.string.lb_x_short_min,
            R.string.lb_x_short_hour,
            R.string.lb_x_short_day,
            R.string.lb_x_short_week)
}

fun Long.timeWithoutAgoV3(context: Context): String {
    return timeAgoV3(context,
        R.string.lb_x_short_second,
        R.string.lb_x_short_min,
        R.string.lb_x_short_hour,
        R.string.lb_x_short_day,
        R.string.lb_x_short_week)
}

fun Long.timeAgo(context: Context,
                 @StringRes secPlaceholder: Int,
                 @StringRes minPlaceholder: Int,
                 @StringRes houPlaceholder: Int,
                 @StringRes dayPlaceholder: Int,
                 @StringRes weekPlaceholder: Int): String {

    // The receiver is epoch milliseconds; a future time gives a negative count and falls through
    // to defaultTime.
    val seconds = (Date().time - this) / 1000

    // The first matching branch wins, so overlapping edges resolve downward: 5 seconds is just
    // now, 60 is still a seconds label and 3600 reads as 60 minutes. Counts are rounded up, so 61
    // seconds reads as 2 minutes, and anything from 2592001 seconds (just over 30 days) goes to
    // defaultTime.
    return when {
        0 <= seconds && seconds < 6 -> (R.string.lb_just_now.idToString(context))
        5 <= seconds && seconds < 61 -> (secPlaceholder.idToString(context).format(seconds))
        60 <= seconds && seconds < 3601 -> (minPlaceholder.idToString(context).format(Math.ceil(seconds / 60.0).toInt()))
        3600 <= seconds && seconds < 86401 -> (houPlaceholder.idToString(context).format(Math.ceil(seconds / 3600.0).toInt()))
        86400 <= seconds && seconds < 604801 -> (dayPlaceholder.idToString(context).format(Math.ceil(seconds / 86400.0).toInt()))
        604800 <= seconds && seconds < 2592001 -> (weekPlaceholder.idToString(context).format(Math.ceil(seconds / 604800.0).toInt()))
        else -> (this.defaultTime())
    }

}

fun Long.timeAgoV3(context: Context,
                 @StringRes secPlaceholder: Int,
                 @StringRes minPlaceholder: Int,
                 @StringRes houPlaceholder: Int,
                 @StringRes dayPlaceholder: Int,
                 @StringRes weekPlaceholder: Int): String {

    // The difference is used directly as seconds, unlike timeAgo. The else branch converts the
    // receiver to milliseconds before passing it to defaultTime.
    val seconds = Date().timeStamp() - this

    // Same buckets and rounding as timeAgo, applied to a difference that is already in seconds.
    return when {
        0 <= seconds && seconds < 6 -> (R.string.lb_just_now.idToString(context))
        5 <= seconds && seconds < 61 -> (secPlaceholder.idToString(context).format(seconds))
        60 <= seconds && seconds < 3601 -> (minPlaceholder.idToString(context).format(Math.ceil(seconds / 60.0).toInt()))
        3600 <= seconds && seconds < 86401 -> (houPlaceholder.idToString(context).format(Math.ceil(seconds / 3600.0).toInt()))
        86400 <= seconds && seconds < 604801 -> (dayPlaceholder.idToString(context).format(Math.ceil(seconds / 86400.0).toInt()))
        604800 <= seconds && seconds < 2592001 -> (weekPlaceholder.idToString(context).format(Math.ceil(seconds / 604800.0).toInt()))
        else -> this.localTimeStamp.defaultTime()
    }

}


/**
 * The receiver is epoch milliseconds; the year is left out when it matches the current year in the
 * device's default zone, and the first letter is capitalized.
 */
fun Long.defaultTime() : String {
    val messageDate = this.toDate()
    val messageCal = Calendar.getInstance().apply {
        time = messageDate
    }
    val messageYear = messageCal.get(Calendar.YEAR)
    val nowCal = Calendar.getInstance().apply {
        time = Date()
    }
    val nowYear = nowCal.get(Calendar.YEAR)
    return if (messageYear == nowYear) SimpleDateFormat("MMM d", Language.getLocale()).format(messageDate).capitalize()
    else SimpleDateFormat("MMM d yyyy", Language.getLocale()).format(messageDate).capitalize()
}

/**
 * The order is (year, month, day), and month is zero-based as Calendar.MONTH. A
 * null isUTC behaves like false.
 */
fun Long.convertToYearMonthDay(isUTC: Boolean? = false): Triple<Int, Int, Int> {
    val calendar = Calendar.getInstance()
    // Without UTC the calendar keeps the device's default time zone.
    if (isUTC == true) {
        calendar.timeZone = TimeZone.getTimeZone("UTC")
    }
    calendar.timeInMillis = this
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)
    return Triple(year, month, day)
}

/**
 * The hour is 0 to 23 from HOUR_OF_DAY; a null isUTC behaves like false, as in
 * convertToYearMonthDay.
 */
fun Long.convertToHoursMinutes(isUTC: Boolean? = false): Pair<Int, Int> {
    val calendar = Calendar.getInstance()
    if (isUTC == true) {
        calendar.timeZone = TimeZone.getTimeZone("UTC")
    }
    calendar.timeInMillis = this
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    return Pair(hour, minute)
}

fun Long.convertToHoursMinutesSeconds(timeZone: TimeZone = TimeZone.getDefault()): Triple<Int, Int, Int> {
    // Fields are read in the given zone, which is the device default unless one is passed.
    val calendar = GregorianCalendar(timeZone)
    calendar.timeInMillis = this
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    val second = calendar.get(Calendar.SECOND)
    return Triple(hour, minute, second)
}

/**
 * Same logic as defaultTime: month and day, with the year added only when it differs from the
 * current one.
 */
fun Long.fullDate() : String {
    val messageDate = this.toDate()
    val messageCal = Calendar.getInstance().apply {
        time = messageDate
    }
    val messageYear = messageCal.get(Calendar.YEAR)

    val nowCal = Calendar.getInstance().apply {
        time = Date()
    }
    val nowYear = nowCal.get(Calendar.YEAR)

    return if (messageYear == nowYear) SimpleDateFormat("MMM d", Language.getLocale()).format(messageDate).capitalize()
    else SimpleDateFormat("MMM d yyyy", Language.getLocale()).format(messageDate).capitalize()
}

fun Long.getTimeIntervalDaysServer(pastDate: Long): Int {
    // Both values are epoch seconds: 172800 seconds apart gives 2, and partial days are dropped.
    return ((this - pastDate) / 60 / 60 / 24).toInt() }

fun Long.pluralOrSingularLabel(context: Context, @StringRes singular: Int, @StringRes plural: Int): String =
        if (this == 1L) singular.idToString(context)
        else plural.idToString(context)

/**
 * Converts epoch seconds to epoch milliseconds, e.g. 1500 becomes 1500000.
 */
val Long.localTimeStamp: Long
    get() = this * 1000
