/*
 * String extension functions for an Android app. They parse dates, durations, money and
 * percentages, check text shapes with regular expressions, and build styled or clickable spans
 * from templates that hold "%s". They also turn names into resources, files, URIs and clipboard
 * entries. Most parsers catch the failure, report a non-fatal AppExceptions through
 * GlobalWrapper.analyticsCallbacks and return a fallback (the current Date, null or 0), so callers
 * get a value instead of an exception. Span builders either split a template on "%s" and
 * interleave the pieces with given spans, or format the template and place spans at offsets worked
 * out from where "%s" sat. No mutable state is shared between the functions.
 */
package com.galvoto.global.extensions

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.URLUtil

import com.galvoto.global.GlobalWrapper
import com.galvoto.global.R
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.markdown.MarkdownActionSpan
import com.galvoto.translations.Language

import java.io.File
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.ceil

import me.gujun.android.span.Span
import me.gujun.android.span.image
import me.gujun.android.span.span

/**
 * Looks up a drawable by entry name in the context's own package. The result is null when context
 * is null, and 0 from getIdentifier when no drawable has that name.
 */
fun String.idToDrawableIdentifier(context: Context?): Int? =
        context?.resources?.getIdentifier(this, "drawable", context.packageName)

/**
 * Decodes standard Base64 into UTF-8 text. It uses java.util.Base64 from API 26 (O), where that
 * class exists, and android.util.Base64 below it. Both decoders reject malformed input with
 * IllegalArgumentException.
 */
@TargetApi(Build.VERSION_CODES.O)
fun String.decodeBase64() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    Base64.getDecoder().decode(this).toString(Charsets.UTF_8)
} else {
    android.util.Base64.decode(this, android.util.Base64.DEFAULT).toString(Charsets.UTF_8)
}

/**
 * Lowercases everything, then capitalizes each space-separated word, so "hELLO wORLD" gives "Hello
 * World"; runs of spaces survive as empty words. it.capitalize() resolves to the same-package
 * capitalize below, which takes priority over the standard library one.
 */
fun String.capitalizeWords(): String = lowercase(Locale.getDefault())
        .split(" ")
        .joinToString(" ") { it.capitalize() }

fun String.minutesToMilliseconds(): Long {
    val mapTime = split(":")
    val minutes: Long = mapTime.firstOrNull()?.toLongOrNull() ?: 0
    // With more than two parts only the first and last are read, so "1:2:3" counts as 1 minute and
    // 3 seconds.
    val seconds: Long = if (mapTime.size > 1) mapTime.lastOrNull()?.toLongOrNull() ?: 0 else 0
    // A lone number counts as minutes only, so "5" gives 300000.
    // "2:30" gives 150000.
    return minutes * 60 * 1000 + seconds * 1000
}

fun String.toSpannableString(): SpannableStringBuilder = SpannableStringBuilder(this)

/**
 * Builds one span from a template split on "%s". Every piece gets defaultStyle, and actionText
 * with clickableStyle and the click action goes right after the first piece. So "Tap %s to go"
 * gives "Tap " + clickable actionText + " to go". A template with no "%s" still gets actionText
 * appended after its text.
 */
fun String.toClickableSpanArea(
    defaultStyle: Span,
    clickableStyle: Span,
    actionText: String,
    action: () -> Unit
): Span {
    val message = split("%s")

    return span {
        message.forEachIndexed { index, text ->
            span {
                this.text = text
                style = defaultStyle
            }

            // Only index 0 is followed by the action, so with two placeholders the second one just
            // disappears between its neighbouring pieces.
            if (index == 0) {
                span {
                    this.text = actionText
                    style = clickableStyle
                    onClick = action
                }
            }
        }
    }
}

fun String.isValidASCII(): Boolean {
    val pattern = Regex("^[[:ascii:]]+$")
    return this.matches(pattern)
}
/**
 * Whitespace is accepted only by the second class, so it may appear only within the last 20
 * characters and never first: "a b" passes, while an empty or leading-space string fails.
 */
fun String.isValidWordAToZ0to9AndSimplePunctuation(): Boolean {
    val pattern = Regex("^[-+/()a-zA-Z\\d]+[-+/()a-zA-Z\\d\\s]{0,20}\$")
    return this.matches(pattern)
}

/**
 * Pads a one-digit decimal part to two digits, so "3.5" gives "3.50"; "3" and "3.25" come back
 * unchanged.
 */
fun String.withDecimalZero(): String {
    val list = this.split(".")
    return if (this.contains(".") && list[1].length == 1) {
        this + "0"
    } else {
        this
    }
}

/**
 * Parses a timestamp with milliseconds and a colon-style offset (XXX). On failure it logs and
 * hands the string to toSimpleDate, which ends in the current time if that parse fails as well.
 */
fun String.toDate(): Date = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(this)
} catch (invalidFormatExcep: Throwable) {
    // With analyticsCallbacks null nothing is logged, but the fallback below still runs.
    GlobalWrapper.analyticsCallbacks?.logNonFatalException(
        AppExceptions(
            -2001,
            "String::toDate",
            cause = invalidFormatExcep,
            message = "String with Invalid Format. date=$this"
        )
    )
    this.toSimpleDate()
}

/**
 * Tries three patterns in order: milliseconds with offset, seconds with offset, then a literal
 * 'Z'. The first one that parses wins, and toSimpleDate is used when none do.
 */
fun String.toDateGraphql(): Date {

    listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss'Z'"
    ).forEach { stringDateFormat ->
        try {
            // This return leaves the whole function from inside the forEach lambda, so later
            // patterns are not tried once one succeeds.
            return SimpleDateFormat(stringDateFormat, Locale.getDefault()).parse(this)
        } catch (invalidFormatException : Throwable) {
            Log.d(TAG, "invalid format")
        }
    }

    return this.toSimpleDate()
}

/**
 * Applies one LeadingMarginSpan to the whole text: the first line is indented by marginFirstLine
 * pixels and every wrapped line by marginNextLines.
 */
fun String.indentedBy(marginFirstLine: Int, marginNextLines: Int): SpannableString = SpannableString(this).apply {
    setSpan(LeadingMarginSpan.Standard(marginFirstLine, marginNextLines), 0, this@indentedBy.length, 0)
}

/**
 * Uses the app language locale from Language.getLocale, not the device default.
 * DateFormat.parse(String) may stop before the end of the text, so input that carries milliseconds
 * and an offset still parses here with those parts ignored. Any failure is logged and gives the
 * current time.
 */
fun String.toSimpleDate(): Date = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Language.getLocale()).parse(this)
        ?: Date()
} catch (invalidFormatExcep: Throwable) {
    GlobalWrapper.analyticsCallbacks?.logNonFatalException(
        AppExceptions(
            -2001,
            "String::toSimpleDate ",
            cause = invalidFormatExcep,
            message = "String with Invalid Format. date= $this"
        )
    )
    Date()
}

/**
 * Space-separated date and time in the device locale, with the same fallback to the current time
 * after logging.
 */
fun String.toExpirationDate(): Date = try {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(this)
        ?: Date()
} catch (invalidFormatExcep: Throwable) {
    GlobalWrapper.analyticsCallbacks?.logNonFatalException(
        AppExceptions(
            -2001,
            "String::toExpirationDate ",
            cause = invalidFormatExcep,
            message = "String with Invalid Format. date= $this"
        )
    )
    Date()
}


fun String.isEmailValid(): Boolean {
    return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE)
        .matcher(this)
        .matches()
}

fun String.isEmailWithAliasValid(): Boolean {
    return Pattern.compile("^.+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2}[A-Za-z]*$", Pattern.CASE_INSENSITIVE)
        .matcher(this)
        .matches()
}

/**
 * The whole string must be four digits, one whitespace character, then at least one more character
 * on the same line, e.g. "1234 Main".
 */
fun String.isLineValid(): Boolean {
    val lineNumberRegex = Regex("^\\d{4}\\s.+")
    return lineNumberRegex.matches(this)
}

/**
 * Matches anywhere in the text: "com/", one path segment, "/artist/", another segment and "/",
 * then group 1 takes everything up to a line break.
 */
fun String.isAppleURL(): Boolean {
    val idAppleRegex = Regex("com/[^/]*/artist/[^/]*/([^\\n]*)")
    return idAppleRegex.containsMatchIn(this)
}

/**
 * Group 1 holds the whole tail after the artist-name segment. An ID therefore comes out only when
 * that tail is digits alone: ".../artist/name/123" gives 123, while "123?x=1" gives null.
 */
fun String.getAppleIDFromURL(): Int? {
    val idAppleRegex = Regex("com/[^/]*/artist/[^/]*/([^\\n]*)")
    return idAppleRegex.find(this)?.groupValues?.get(1)?.toIntOrNull()
}

/**
 * A purely numeric string is taken as the ID itself; otherwise the URL form is tried, and anything
 * else gives null.
 */
fun String.getAppleMusicArtistId(): Int? {
    return toIntOrNull() ?: if (isAppleURL()) {
        this.getAppleIDFromURL()
    } else {
        null
    }
}

/**
 * Sets only a scheme (from config.appSchema) and a path made of "/" plus the string; no authority
 * is set.
 */
fun String.toAppSchemaUri() = Uri.Builder()
    .scheme(GlobalWrapper.config.appSchema)
    .path(String.format("/%s", this))
    .build()

/**
 * When context is null or the service is not a ClipboardManager, the cast gives null and nothing
 * is copied.
 */
fun String.copyUriToClipboard(context: Context?, label: String) {
    val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clipData = ClipData.newUri(context?.contentResolver, label, Uri.parse(this))
    clipboardManager?.setPrimaryClip(clipData)
}

/**
 * Copies the text as a plain-text clip under label; a null context copies nothing.
 */
fun String.copyTextToClipboard(context: Context?, label: String) {
    (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(
        ClipData.newPlainText(label, this)
    )
}

/**
 * Joins name and extension with a dot: "photo" and "png" give "photo.png", and an empty extension
 * gives "photo.".
 */
fun String.addExtensionToTheName(extension: String): String =
    try {
        "$this.$extension"
    } catch (e: Exception) {
        "file.$extension"
    }

/**
 * First reads the extension from the end of the string as a URL, so "clip.mp3" gives "mp3". When
 * that is null or empty, the string is looked up as a MIME type instead, so "image/png" gives
 * "png".
 */
fun String.getExtensionFromMimeType(): String? =
    MimeTypeMap.getFileExtensionFromUrl(this)?.takeIf { it.isNotEmpty() }
        ?: MimeTypeMap.getSingleton().getExtensionFromMimeType(this)

/**
 * An empty string is valid. Otherwise the string must be an integer with an optional one- or
 * two-digit part after "." or ",", or end in a separator. It also must not start with "00" or with
 * "0" followed by a character other than "." or ",". So "12.5", "12," and "0.5" pass, while "01"
 * and "1.234" fail.
 */
fun String.isMoneyValid(): Boolean {
    return if (!this.isNullOrEmpty()) {
        val moneyWithZeroCentsRegex = Regex("^[0-9]+(\\.[0-9]{1,2})?$")
        val moneyEuropeRegex = Regex("^[0-9]+(,[0-9]{1,2})?$")
        val moneyWithInvalidFirstValue = this.startsWith("00")
        val moneyAsTextInvalid = this.firstOrNull()?.toString() == "0"
                && !this.getOrNull(1)?.toString().isNullOrEmpty()
                && this.getOrNull(1)?.toString() != "."
                && this.getOrNull(1)?.toString() != ","
        // A trailing separator counts unless the string also starts with that same character, so
        // "12." passes and a lone "." fails.
        val isFinishedWithDots = (this.lastOrNull()?.toString() == "." && this.firstOrNull()?.toString() != ".")
                || (this.lastOrNull()?.toString() == "," && this.firstOrNull()?.toString() != ",")
        (moneyWithZeroCentsRegex.containsMatchIn(this) || moneyEuropeRegex.containsMatchIn(this) || isFinishedWithDots) && !moneyWithInvalidFirstValue && !moneyAsTextInvalid
    } else {
        true
    }
}

/**
 * Turns exactly "$", "0", digit into "$" plus that digit, e.g. "$05" gives "$5"; any other input
 * gives null.
 */
fun String.getValueWhenStartWithZero(): String? {
    return if (!this.isNullOrEmpty() && this.length == 3) {
        val firstValue = this.firstOrNull()?.toString()
        val secondValue = this.getOrNull(1)?.toString()
        val thirdValue = this.lastOrNull()?.toString()
        if (firstValue != null &&
            secondValue != null &&
            thirdValue != null &&
            firstValue == "$" &&
            secondValue == "0" &&
            thirdValue.toIntOrNull() != null) {
            firstValue + thirdValue
        } else {
            null
        }
    } else {
        null
    }
}

/**
 * Blank input is valid, so "" and "12" pass while "1.5" fails.
 */
fun String.isIntValid(): Boolean {
    return this.isBlank() || this.toIntOrNull() != null
}

/**
 * Only blank input is special-cased; a padded " 5" is not blank and toIntOrNull gives null for it.
 */
fun String.stringToInt(): Int? = if (this.isBlank()){ null } else this.toIntOrNull()

fun String.stringToDouble(): Double? {
    return try {
        // Every comma is removed before parsing, so "1,234.5" gives 1234.5 and "12,5" gives 125.0.
        this.replace(",", "").toDouble()
    } catch (e: NumberFormatException) {
        logE("Double String:", e.message ?: "")
        GlobalWrapper.analyticsCallbacks?.logNonFatalException(
            AppExceptions(
                -2001,
                "StringExtensions::stringToDouble",
                cause = e,
                message = "Impossible Convert String double to Double. String= $this"
            )
        )
        null
    }
}

/**
 * Falls back to 0.0 whenever moneyToDoubleOptional gives null.
 */
fun String.moneyToDouble(): Double = moneyToDoubleOptional() ?: 0.0

fun String.moneyToDoubleOptional(): Double? {
    return try {
        if (this.contains("$")) {
            // Only the text after the last "$" is parsed, with commas removed: "USD $1,299.99"
            // gives 1299.99. A bare "$" leaves an empty string, which throws and ends in null.
            this.substring(this.lastIndexOf('$')).run {
                removePrefix("$")
                    .replace(",", "")
                    .toDouble()
            }
        } else {
            // Without "$", stringToDouble does the parsing; it logs its own failure and gives null
            // rather than throwing.
            this.stringToDouble()
        }

    } catch (e: NumberFormatException) {
        logE("Money String:", e.message ?: "")
        GlobalWrapper.analyticsCallbacks?.logNonFatalException(
            AppExceptions(
                -2001,
                "StringExtensions::moneyToDouble",
                cause = e,
                message = "Impossible Convert String money to Double. String= $this"
            )
        )
        null
    }
}

/**
 * Takes the first non-empty piece around the currency symbol as a yearly price, turns "," into
 * ".", and divides by 12, rounding up to the cent. For "9,99 €": 9.99 * 100 / 12 = 83.25, ceil
 * gives 84, /100 gives 0.84, so the result is "€0.84".
 */
fun String.getMonthlyPrice(): String {
    val currencySymbol = this.getCurrencySymbol()
    val price = this.split(currencySymbol)
        .filter { it.isNotEmpty() }[0]
        .trim()
        .replace(",", ".")
        .moneyToDouble()
    return currencySymbol + (ceil(price * 100 / 12)) / 100
}

/**
 * Returns the first character in the Unicode currency-symbol category (\p{Sc}), such as "$" or
 * "€", or "" when there is none.
 */
fun String.getCurrencySymbol(): String {
    return Regex("\\p{Sc}").find(this)?.groupValues?.firstOrNull() ?: ""
}

/**
 * Multiplies the price by 12 with no rounding and prints it with Double.toString, so "$10" gives
 * "$120.0".
 */
fun String.getYearlyPrice(): String {
    val currencySymbol = this.getCurrencySymbol()
    val price = this.split(currencySymbol)
        .filter { it.isNotEmpty() }[0]
        .trim()
        .replace(",", ".")
        .moneyToDouble()
    return "$currencySymbol${price * 12}"
}

/**
 * Non-numeric or blank text counts as valid, and only the upper bound of 100 is checked.
 */
fun String.isPercentageValid(): Boolean {
    val percentage = this.toDoubleOrNull()
    return if (percentage != null) {
        percentage <= 100
    } else {
        true
    }
}

/**
 * Parses "yyyy-MM-dd" as midnight in the default time zone and returns whole Unix seconds, or 0
 * after logging a failure.
 */
fun String.toTimeStamp(): Long {
    return try{
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date: Date = simpleDateFormat.parse(this)
        date.time / 1000
    }
    catch (invalidFormatExcep: Exception) {
        GlobalWrapper.analyticsCallbacks?.logNonFatalException(
            AppExceptions(
                -2001,
                "StringExtensions::toTimeStamp",
                cause = invalidFormatExcep,
                message = "Impossible Convert String to toTimeStamp Format. String= $this"
            )
        )
        0
    }

}

/**
 * Resolves a string resource by entry name. A null context or id 0 (no such entry) gives default,
 * which is a single space unless the caller passes another value.
 */
fun String.tagToString(context: Context?, default: String = " "): String {
    val id = context?.resources?.getIdentifier(this, "string", context.packageName)

    return if (id != null && id > 0) {
        id.idToString(context)
    } else {
        default
    }
}

/**
 * Builds a resource name and looks it up, falling back to the original string. The text is
 * lowercased in Locale.US, spaces and other characters outside [A-Za-z0-9_] become "_", and "_"
 * runs collapse to one. Prefix "filter_" with "Hip Hop" gives "filter_hip_hop"; with "R&B" it
 * gives "filter_r_b".
 */
fun String.filterToString(prefix: String, context: Context?): String {
    return (prefix +
            this.lowercase(Locale.US)
            .replace(" ", "_")
            .convertSpecialCharactersToUnderscore()
            ).removeAllSequential("_", "_")
            .tagToString(context, this)
}

fun String.convertSpecialCharactersToUnderscore(): String {
    val pattern = "[^A-Za-z0-9_]"
    return this.replace(pattern.toRegex(), "_")
}

/**
 * Every character of sequential goes into one regex character class, so any run of two or more of
 * them becomes replacement: "a___b" with "_" gives "a_b".
 */
fun String.removeAllSequential(sequential: String, replacement: String): String {
    return this.replace("[$sequential]{2,}".toRegex(), replacement)
}

fun String.toSpan(): Span {
    return span {
        span(this@toSpan)
    }
}

/**
 * Appends the badges after the text in a fixed order (business, verified, premium), each preceded
 * by a space and aligned to the baseline. If idToDrawable gives null for a badge, its space is
 * still added.
 */
fun String.withBadges(context: Context?, isVerified: Boolean, isPremium: Boolean, isABusiness: Boolean): Span {
    return span {
        span { text = this@withBadges }
        if (isABusiness) {
            span(" ")
            R.drawable.ic_badge_business_16.idToDrawable(context)?.let {
                image(it, "baseline")
            }
        }

        if (isVerified) {
            span(" ")
            R.drawable.ic_badge_verified_16.idToDrawable(context)?.let {
                image(it, "baseline")
            }
        }

        if (isPremium) {
            span(" ")
            R.drawable.ic_badge_premium_16.idToDrawable(context)?.let {
                image(it, "baseline")

            }
        }
    }
}

/**
 * Measures the single-line pixel width of the text with these paint settings, divides it by
 * viewSize and rounds up to two decimals. A width of 451 over 200 gives 225.5, ceil gives 226, so
 * the result is 2.26. A zero viewSize gives Infinity, and empty text over zero gives NaN.
 */
fun String.numOfLines(
    textSize: Int,
    typeFace: Typeface?,
    letterSpacing: Float,
    viewSize: Int,
): Double {
    val bounds = Rect()
    val textPaint = Paint().apply {
        this.textSize = textSize.toFloat()
        typeface = typeFace
        this.letterSpacing = letterSpacing
    }
    textPaint.getTextBounds(this, 0, this.length, bounds)

    return ceil(bounds.width().toDouble() * 100 / (viewSize)) / 100
}


fun String.toDynamicTextV2(activity: Activity?): Spannable {
    // Removes every backslash first, so "\*" reaches handleMarkdown as "*".
    val clearedStringMarkDown = this.replace("\\","")
    return SpannableString.valueOf(
        clearedStringMarkDown.toSpannableString().handleMarkdown(activity)
    )
}

/**
 * Only the first match is used. The set holds the whole match plus each capture group's text, with
 * "" for groups that did not take part and duplicates merged. The result is null when nothing
 * matches; the email, phone and hashtag parsers below behave the same way.
 */
fun String.parseUrls(): Set<String>? {
    val urlRegex = Regex("((([A-Za-z]{3,9}:(?://)?)(?:[-;:&=+\$,\\w]+@)?[A-Za-z0-9.-]+|(?:www.|[-;:&=+\$,\\w]+@)[A-Za-z0-9.-]+)((?:/[+~%/.\\w-_]*)?\\??(?:[-+=&;%@.\\w_]*)#?(?:[\\w]*))?)")
    return urlRegex.find(this)?.groupValues?.toSet()
}

fun String.parseEmails(): Set<String>? {
    val emailRegex = Regex("([a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-zA-Z0-9_-]+)")
    return emailRegex.find(this)?.groupValues?.toSet()
}

fun String.parsePhoneNumbers(): Set<String>? {
    val phoneRegex = Regex("(\\+?\\(?\\d{0,4}\\)?[ -\\/]{0,3}\\(?\\d{2,5}\\)?[ -]?)?[\\d -]{6,12}\\d")
    return phoneRegex.find(this)?.groupValues?.toSet()
}

/**
 * \B before "#" requires a non-word character or the start of text before it, so "a #tag" gives
 * {"#tag"} while "a#tag" gives null. The tag must be letters only and not followed by ";".
 */
fun String.parseHashTags(): Set<String>? {
    val hashtagRegex = Regex("\\B(#[a-zA-Z]+\\b)(?!;)")
    return hashtagRegex.find(this)?.groupValues?.toSet()
}

/**
 * Resolves the name under filesDir and calls createDirectoryIfDoesNotExists before returning. With
 * a null context, File takes the one-argument path, so the name is relative to the working
 * directory.
 */
fun String.getAppDirectory(context: Context?): File = File(context?.filesDir, this)
    .apply { createDirectoryIfDoesNotExists() }

fun String.getSubDirectory(parentFile: File): File = File(parentFile, this)
    .apply { createDirectoryIfDoesNotExists() }

/**
 * Trims the ends and replaces spaces with "_"; every other character is kept.
 */
fun String.sanitizeFileName(): String = trim()
    .replace(" ", "_")

/**
 * Wraps the trimmed text in single quotes: " abc " gives "'abc'".
 */
fun String.sanitizeQueryParam(): String = String.format("'%s'", trim())

/**
 * The receiver is a format label compared ignoring case: "wav" gives "name_untagged.ext", "tagged
 * mp3" gives "name_tagged.ext", and anything else gives "name.ext".
 */
fun String.sanitizeTrackFileNameByType(nameAndExtension: Pair<String, String>): String = when {
    equals("wav", true) ->
        String.format("%s_%s.%s", nameAndExtension.first, "untagged", nameAndExtension.second)
    equals("tagged mp3", true) ->
        String.format("%s_%s.%s", nameAndExtension.first, "tagged", nameAndExtension.second)
    else ->
        "${nameAndExtension.first}.${nameAndExtension.second}"
}


/**
 * Takes the first and last dot-separated parts: "a.b.mp3" gives ("a", "mp3"), and "song" gives
 * ("song", "song") because its only part is both first and last.
 */
fun String.getNameAndExtension(): Pair<String, String> = split(".").let { list ->
    Pair(list.firstOrNull() ?: "", list.lastOrNull() ?: "")
}

/**
 * Joins with "_" one element per recursive call: "a" with ["b", "c"] gives "a_b", then "a_b_c". An
 * empty list returns the receiver unchanged.
 */
fun String.concatNames(otherStrings: List<String>): String {
    val concatName = otherStrings.firstOrNull()?.let { otherString ->
        String.format("%s_%s", this, otherString)
    } ?: this

    val others = otherStrings.drop(1)
    return if (others.isNotEmpty()) {
        concatName.concatNames(others)
    } else {
        concatName
    }
}

fun String.concatNames(otherString: String): String {
    return concatNames(listOf(otherString))
}

/**
 * Names a file in cacheDir without creating it. A name with a dot is used as it is. For a dot-less
 * name the URL lookup finds no extension, so the MIME type the content resolver reports for uri
 * decides: "image/jpeg" gives "name.jpg", and an unknown type gives "name.".
 */
fun String.getTemporaryFile(activity: Activity, uri: Uri) =
    File(activity.cacheDir, this).let { file ->
        if (this.contains(".").not()) {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString())
            if (fileExtension.isNullOrEmpty()) {
                File(
                    activity.cacheDir,
                    this.addExtensionToTheName(
                        MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.contentResolver?.getType(uri))
                            ?: ""
                    )
                )
            } else {
                file
            }
        } else {
            file
        }
    }
/**
 * Trims and lowercases with the app language locale, so two strings can be compared ignoring case
 * and outer spaces.
 */
fun String.toComparableString(): String = trim().lowercase(Language.getLocale())

/**
 * Pattern letter Z parses RFC 822 offsets such as "+0100" after the milliseconds. A failure is
 * logged and gives the current time.
 */
fun String.fromStringServerFormatV3(): Date = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.getDefault()).parse(this)
} catch (invalidFormatExcep: Exception) {
    GlobalWrapper.analyticsCallbacks?.logNonFatalException(
        AppExceptions(
            -2001,
            "StringExtensions::toTimeStamp",
            cause = invalidFormatExcep,
            message = "Impossible Convert String to local date when receiving dates from V3 String= $this"
        )
    )
    Date()
}

/**
 * Same format and fallback as toExpirationDate, with its own log label.
 */
fun String.fromStringServerFormatV2(): Date = try {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(this) ?: Date()
} catch (invalidFormatExcep: Throwable) {
    GlobalWrapper.analyticsCallbacks?.logNonFatalException(
        AppExceptions(
            -2001,
            "String::fromStringServerFormatV2 ",
            cause = invalidFormatExcep,
            message = "String with Invalid Format. date= $this"
        )
    )
    Date()
}

/**
 * Builds the musician span and a space first. badges[0] adds the verified badge and badges[1] the
 * unlimited badge, each followed by a space; further entries are ignored. Then each "%s" piece
 * gets defaultStyle and is followed by args[index] when present. So "%s liked %s" with A and B
 * gives "" A " liked " B "".
 */
fun String.formatSpan(
    context: Context,
    musician: Span,
    badges: List<Boolean>,
    defaultStyle: Span,
    vararg args: Span
): Span {

    val message = this.split("%s")

    return span {
        span(musician)
        span(" ")

        badges.forEachIndexed { index, add ->
            if (add) {
                val drawable = when (index) {
                    0 -> R.drawable.ic_badge_verified_padding.idToDrawable(context)
                    1 -> R.drawable.ic_unlimited_user.idToDrawable(context)
                    else -> null
                }
                drawable?.let {
                    image(it, "baseline")
                    span(" ")
                }
            }
        }

        message.forEachIndexed { index, text ->
            span {
                this.text = text
                style = defaultStyle
            }
            args.getOrNull(index)?.let { argSpan ->
                span(argSpan)
            }
        }
    }
}

/**
 * Month name, day and year read with Locale.US, so English month abbreviations are expected. A
 * failure is logged and gives the current time.
 */
fun String.toTrackDate(): Date {
    return try {
        SimpleDateFormat("MMM dd, yyyy", Locale.US).parse(this)
    } catch (invalidFormatExcep: Exception) {
        GlobalWrapper.analyticsCallbacks?.logNonFatalException(
            AppExceptions(
                -2001,
                "StringExtensions::toTrackDate",
                cause = invalidFormatExcep,
                message = "Impossible Convert String to Track Date Format. String= $this"
            )
        )
        Date()
    }
}

/**
 * Reads only month and year in Locale.US; the day falls to the first of the month, and a failure
 * gives the current time.
 */
fun String.toPayoutDate(): Date {
    return try {
        SimpleDateFormat("MMM yyyy", Locale.US).parse(this)
    } catch (invalidFormatExcep: Exception) {
        GlobalWrapper.analyticsCallbacks?.logNonFatalException(
            AppExceptions(
                -2001,
                "StringExtensions::toPayoutDate",
                cause = invalidFormatExcep,
                message = "Impossible Convert String to Payout Date Format. String= $this"
            )
        )
        Date()
    }
}

/**
 *This function transforms a String that could be only one number or "XX:XX" into seconds
 * ex. 23 -> 23s || 02:03 -> 2min 3s
 */
fun String.durationFormatterToSecond(): Long? {
    // Returns null unless isDurationFormat accepts the text, and an empty string passes that check
    // and gives 0. A single number is read as minutes: "23" gives 1380 and "02:03" gives 123.
    if (isDurationFormat().not()) return null
    val mapTime = split(":")
    val minutes: Long = mapTime.firstOrNull()?.toLongOrNull() ?: 0
    val seconds: Long = if (mapTime.size == 1) {
        0
    } else {
        mapTime.lastOrNull()?.toLongOrNull() ?: 0
    }

    return minutes * 60 + seconds
}

/**
 * Same arithmetic as durationFormatterToSecond, except that an empty string gives null instead of
 * 0.
 */
fun String.durationFormatterToSecondNotEmpty(): Long? {
    if (isNotEmpty() && isDurationFormat()) {
        val mapTime = split(":")
        val minutes: Long = mapTime.firstOrNull()?.toLongOrNull() ?: 0
        val seconds: Long = if (mapTime.size == 1) {
            0
        } else {
            mapTime.lastOrNull()?.toLongOrNull() ?: 0
        }

        return minutes * 60 + seconds
    } else {
        return null
    }

}



/**
 * An empty string is accepted. Otherwise there must be at most two colon-separated parts, each an
 * integer or empty. The minutes part must be 1 to 3 characters and the seconds part 0 to 2, so
 * "123:45" and "3:" pass while "1234", "1:234" and ":30" fail.
 */
fun String.isDurationFormat(): Boolean {
    if (isEmpty()) return true
    val durationList = split(":")
    val length = durationList.size
    val length1 = durationList.firstOrNull()?.length
    val length2 = durationList.lastOrNull()?.length
    return when {
        length !in 1..2 -> false
        !durationList.all { typeOf -> typeOf.toIntOrNull() != null || typeOf.isEmpty() } -> false
        // When the first and last parts are equal, which includes the single-part case, only the
        // first part's length is checked: "123" passes.
        durationList.firstOrNull() == durationList.lastOrNull() && length1 in 1..3 -> true
        length1 in 1..3 && length2 in 0..2 -> true
        else -> false
    }
}

/**
 * Takes the first letter of the first and last space-separated words, uppercased: "ada king" gives
 * "AK" and "ada" gives "A". A trailing space makes the last word empty, so "ada " also gives "A".
 */
fun String.getNameInitials(): String {
    val stringList = split(" ")
    val firstLetter = stringList.firstOrNull()?.firstOrNull()?.toString()?.uppercase(Locale.getDefault()) ?: ""

    val secondLetter = if (stringList.size > 1) {
        stringList.lastOrNull()?.run { if (isNotBlank()) first().uppercase() else "" }
    } else {
        ""
    }
    return firstLetter + secondLetter
}

fun String?.toUri(): Uri = Uri.parse(this)

/**
 * With a colon, a missing seconds part is dropped, so "5:" gives "5" and "5:30" stays as it is.
 * Without a colon, a number is shaped by its length. One digit under 6 is kept, otherwise it is
 * zero-padded ("7" gives "07"), and two characters are kept. Three become minutes and seconds:
 * "123" gives "12:3" and "127" gives "12:07". Longer or non-numeric text gives null.
 */
fun String.durationLabel(): String? {
    return if (this.contains(":")) {
        val formatter = this.split(":")
        if (formatter.lastOrNull().isNullOrEmpty()) {
            formatter.firstOrNull()
        } else {
            this
        }
    } else {
        val doubleValue = this.toDoubleOrNull()
        if (doubleValue != null) {
            when (this.length) {
                1 -> {
                    if (doubleValue < 6) this else "0$this"
                }
                2 -> {
                    this
                }
                3 -> {
                    val firstNumber = this.substring(0, 2)
                    val secondNumber = this.substring(2,3)
                    val intSecondNumber = secondNumber.toIntOrNull() ?: 0
                    val seconds = if (intSecondNumber < 6) intSecondNumber.toString() else "0$intSecondNumber"
                    "$firstNumber:$seconds"
                }
                else -> {
                    null
                }
            }
        } else {
            null
        }
    }
}

/**
 * Titlecases the first character only when it is lowercase, in the given locale, and leaves the
 * rest untouched.
 */
fun String.capitalize(locale: Locale = Locale.getDefault()): String {
    return this.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(locale) else it.toString()
    }
}

fun String.setUppercase(shouldCapitalize: Boolean): String {
   // Locale.ROOT keeps the uppercasing the same on every device language, e.g. Turkish "i" is not
   // turned into a dotted capital.
   return if (shouldCapitalize) this.uppercase(Locale.ROOT) else this
}

fun String.getPercentageString(): String {
    return this + "%"
}

/**
 * Returns " • " plus the text only when the flag is set and the receiver is non-null; in every
 * other case it gives "".
 */
fun String?.getLabelWithDotString(isToAddDot: Boolean): String =
    if (isToAddDot && this != null) {
        " • $this"
    } else ""

fun fromHtml(source: String): Spanned {
    val result: Spanned
    // The source is wrapped in <u> so the whole result is underlined; flag 0 equals
    // FROM_HTML_MODE_LEGACY.
    result = Html.fromHtml("<u>$source</u>", 0);
    return result
}

/**
 * Formats the template with the resource text and styles the range that starts where "%s" was, as
 * long as the inserted text. Text before "%s" keeps its length in formatting: "Read %s" with
 * "terms" styles 5..10 of "Read terms". A template without "%s" gives start -1, which setSpan
 * rejects with an exception.
 */
fun String.setSpannableStringWithClick(
    context: Context?,
    clickableTextResId: Int,
    clickableTextColorResId: Int,
    action: () -> Unit
): SpannableString {
    val valueClickable = clickableTextResId.idToString(context)
    val startPosition = indexOf("%s")
    val endPosition = startPosition + valueClickable.length
    val color = ForegroundColorSpan(clickableTextColorResId.idToColor(context))
    val defaultText = String.format(this, valueClickable)

    return SpannableString(defaultText).apply {
        setSpan(color, startPosition, endPosition, SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(UnderlineSpan(), startPosition, endPosition, 0)
        setSpan(MarkdownActionSpan { action() }, startPosition, endPosition, SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * The same, for a string resource holding the template.
 */
fun Int.setSpannableStringWithClick(
    context: Context?,
    stringLink: Int,
    colorLink: Int,
    action: () -> Unit
): SpannableString = idToString(context).setSpannableStringWithClick(context, stringLink, colorLink, action)

/**
 * The string resource with value in place of its "%s", the value in colorRes (and bold when isBold).
 */
fun Int.setColorCombiningStrings(context: Context?, value: String, colorRes: Int, isBold: Boolean = false): SpannableString {
    val template = idToString(context)
    // Accepts either "%s" or the positional "%1$s". For "Hi %1$s!" with "Ann", start is 3 and end
    // is 6, which covers "Ann" in "Hi Ann!".
    val startPosition = template.indexOf("%s").takeIf { it >= 0 } ?: template.indexOf("%1\$s")
    val endPosition = startPosition + value.length
    return SpannableString(String.format(template, value)).apply {
        // When neither placeholder is found, the formatted text is returned with no spans.
        if (startPosition < 0) return@apply
        setSpan(ForegroundColorSpan(colorRes.idToColor(context)), startPosition, endPosition, SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) setSpan(StyleSpan(Typeface.BOLD), startPosition, endPosition, SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun String.setSpannableDoubleStringWithClick(
    context: Context?,
    clickableTextResId: Int,
    clickableSecondTextResId: Int,
    clickableTextColorResId: Int,
    firstAction: () -> Unit,
    secondAction: () -> Unit
): SpannableString {
    val valueClickable = clickableTextResId.idToString(context)
    val valueSecondClickable = clickableSecondTextResId.idToString(context)
    val startPositionOfFirstElement = indexOf("%s")
    val startPositionOfSecondElement = lastIndexOf("%s")
    val endPositionOfFirstElement = startPositionOfFirstElement + valueClickable.length
    // After formatting, the second placeholder has shifted by the first value's length minus the
    // two characters of "%s". For "%s and %s" with "A" and "Bc": 7 - 0 + 1 - 2 = 6, which is where
    // "Bc" starts in "A and Bc".
    val startPositionOfSecondElementWithoutRemove = startPositionOfSecondElement - startPositionOfFirstElement + endPositionOfFirstElement - 2
    val endPositionOfSecondElement = startPositionOfSecondElementWithoutRemove + valueSecondClickable.length
    val color = ForegroundColorSpan(clickableTextColorResId.idToColor(context))
    val defaultText = String.format(this, valueClickable, valueSecondClickable)

    return SpannableString(defaultText).apply {
        setSpan(UnderlineSpan(), startPositionOfFirstElement, endPositionOfFirstElement, 0)
        MarkdownActionSpan { firstAction() }
            .apply {
                updateDrawState(TextPaint())
                setSpan(this, startPositionOfFirstElement, endPositionOfFirstElement, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        setSpan(color, startPositionOfFirstElement, endPositionOfFirstElement, SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(UnderlineSpan(), startPositionOfSecondElementWithoutRemove, endPositionOfSecondElement, 0)
        setSpan(
            MarkdownActionSpan { secondAction() },
            startPositionOfSecondElementWithoutRemove,
            endPositionOfSecondElement,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(color, startPositionOfSecondElementWithoutRemove, endPositionOfSecondElement, SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

@SuppressLint("DefaultLocale")
fun String.getTextWithLineBreak(limitChars: Int, delimiter: Char = ' ', joinCharacter: Char = '\n'): String {
    // Greedy word wrap. Each word joins the text with delimiter, or with joinCharacter when the
    // current line plus delimiter and word would exceed limitChars. With limit 10, "aaaa bbbb
    // cccc" gives "aaaa bbbb\ncccc": 5 + 5 is not over 10, but 10 + 5 is. Words longer than the
    // limit are never split, and empty input gives "".
    return this.splitToSequence(delimiter).reduce { partialInput, element ->
        val currentPosition: Int = partialInput.length
        // Before the first break lastIndexOf gives -1, so the first line's length counts one extra
        // character.
        val lastBreakPosition = partialInput.lastIndexOf(joinCharacter)

        partialInput.plus(
            if ((currentPosition - lastBreakPosition) + (delimiter + element).length > limitChars) {
                joinCharacter
            } else {
                delimiter
            }
        ).plus(element)
    }
}

fun String.isUrl(): Boolean {
    // Delegates to URLUtil.isValidUrl, which judges the string by its scheme prefix.
    return URLUtil.isValidUrl(this)
}

fun String.htmlFormat(): Spanned {
    // The two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY needs API 24 or later.
    return android.text.Html.fromHtml(this, android.text.Html.FROM_HTML_MODE_LEGACY)
}

/**
 * Gives the same tag for every string; toDateGraphql's Log.d reads it through its receiver.
 */
val String.TAG: String
    get() = "STRING_EXTENSIONS"
