/*
 * Formatting and rounding helpers for Double and Double?: labels, currency strings, fixed
 * decimals, percentages and price checks. Some fix Locale.US, while others use the device locale,
 * which changes separators; "%.2f" also follows the device locale. Null inputs map to fixed
 * fallback strings.
 */
package com.galvoto.global.extensions

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Double.toLabel(): String {
    // Whole values lose ".0": 3.0 gives "3", and 3.5 gives "3.5".
    return if ((this % 1) == 0.0) {
        toInt().toString()
    } else {
        toString()
    }
}

/**
 * Locale.US fixes separators and symbol placement, with up to two decimals and none forced. For
 * example, 1234.5 formats as "$1,234.5" before withDecimalZero.
 */
fun Double?.toMoneyFormat(currency: Currency = Currency.getInstance("USD")): String {
    val format = NumberFormat.getCurrencyInstance(Locale.US)
    format.currency = currency
    format.isGroupingUsed = true
    format.minimumFractionDigits = 0
    format.maximumFractionDigits = 2
    return when {
        this == null -> "$0"
        else -> format.format(this).withDecimalZero()
    }
}

/**
 * Formats in the device locale. An unknown code makes Currency.getInstance throw.
 */
fun Double.currencyFormatter(currencyCode: String): String {
    val formatter = NumberFormat.getCurrencyInstance()
    formatter.currency = Currency.getInstance(currencyCode)
    return formatter.format(this)
}

/**
 * Rounds half up to a whole number, so 2.5 gives "3".
 */
fun Double.toNumberFormat(): String {
    return "%.0f".format(this)
}

fun Double?.toDecimalNumberFormat(): String {
    return when {
        this == null -> "0.0"
        else -> "%.2f".format(this)
    }
}

fun Double.round(): Double {
    // The device locale may produce "1,24", so the comma is replaced before parsing. For example,
    // 1.236 becomes 1.24.
    return "%.2f".format(this).replace(",", ".").toDoubleOrNull() ?: this
}

fun Double.toPercentageStringPlaceholder(): String {
    return "${toPercentageString()}%"
}

/**
 * Prints the rounded value with Double.toString, so 12.0 gives "12.0".
 */
fun Double.toPercentageString(): String {
    return round().toString()
}

fun Double?.toStringOrEmpty(): String {
    return if ((this != null) && (this != 0.0)) {
        return toString()
    } else {
        ""
    }
}

/**
 * Negative and infinite values also pass.
 */
fun Double?.isValidPrice(): Boolean {
    return (this?.isNaN() == false) && (this != 0.0)
}

fun Double.roundOffDecimal(): Double {
    return try {
        // FLOOR truncates toward negative infinity: 1.239 gives 1.23, and -1.231 gives -1.24. US
        // symbols keep a dot, so the parse succeeds.
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.FLOOR }
        df.format(this).toDoubleOrNull() ?: this
    } catch (_: Exception) {
        this
    }
}

/**
 * Unlike the other overload, this one uses the device locale and a caller-set minimum of fraction
 * digits. A null code means USD, and a null value gives "0" without a symbol. Any exception
 * returns toString, so an unknown code with 5.0 gives "5.0".
 */
fun Double?.toMoneyFormat(currencyFormat: String?, minimumFractionDigitsParam: Int = 0): String {
    return try {
        val currency = Currency.getInstance(currencyFormat ?: "USD")
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = currency
        format.isGroupingUsed = true
        format.minimumFractionDigits = minimumFractionDigitsParam
        format.maximumFractionDigits = 2
        when {
            this == null -> "0"
            else -> format.format(this).withDecimalZero()
        }
    } catch (_: Exception) {
        this.toString()
    }
}
