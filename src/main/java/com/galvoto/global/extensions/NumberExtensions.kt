package com.galvoto.global.extensions

import android.content.Context
import androidx.annotation.StringRes
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The count in the singular text for exactly one, else in the plural text; both take the count
 * as their one argument.
 */
fun Number.quantityFormatter(context: Context?, @StringRes singularRes: Int, @StringRes pluralRes: Int): String =
    String.format(Locale.getDefault(), (if (toLong() == 1L) singularRes else pluralRes).idToString(context), this)

@JvmName("quantityFormatterOf")
fun quantityFormatter(quantity: Number, context: Context?, @StringRes singularRes: Int, @StringRes pluralRes: Int): String =
    quantity.quantityFormatter(context, singularRes, pluralRes)

/**
 * An index as the list of selected indexes: empty when it is -1 (nothing found).
 */
fun Int.toList(): List<Int> = if (this < 0) emptyList() else listOf(this)

fun Int.toMutableList(): MutableList<Int> = toList().toMutableList()

/**
 * The date this many seconds from now.
 */
fun Int.addSecondsToDate(): Date = Calendar.getInstance().apply { add(Calendar.SECOND, this@addSecondsToDate) }.time

fun Int.pxToDp(context: Context?): Int {
    val density = context?.resources?.displayMetrics?.density ?: return this
    return (this / density).roundToInt()
}

@JvmName("pxToDpOf")
fun pxToDp(px: Int, context: Context?): Int = px.pxToDp(context)

/**
 * Runs action only when the user gave consent to the SDKs it calls.
 */
fun eventActionLock(isConsentGiven: Boolean, action: () -> Unit) {
    if (isConsentGiven) action()
}

/** A count as the app shows it (likes, plays, followers): the same form as a Double count. */
fun Int.toNumberFormat(): String = toDouble().toNumberFormat()
