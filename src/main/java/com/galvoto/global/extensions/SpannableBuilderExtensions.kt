/*
 * Turns markdown-like text in a SpannableStringBuilder into styled spans, and finds where image
 * and video markup sits. handleMarkdown styles headers line by line, joins the lines with a
 * "uuuid" placeholder, runs the inline passes, then turns each placeholder back into a newline.
 * Most passes edit the same builder in place, deleting markup ranges and attaching spans, and
 * return it so calls can chain.
 */
package com.galvoto.global.extensions

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Log

import com.galvoto.global.markdown.MarkdownEmailSpan
import com.galvoto.global.markdown.MarkdownHeaderSize
import com.galvoto.global.markdown.MarkdownType
import com.galvoto.global.markdown.MarkdownURLSpan
import com.galvoto.global.markdown.MarkdownVideo

fun SpannableStringBuilder.handleMarkdown(activity: Activity? = null): SpannableStringBuilder {
    val spaceList = this.split("\n")
    val sp = SpannableStringBuilder()
    // Every line gets a placeholder, the last one too, so "a\nb" comes back as "a\nb\n". Header
    // spans are set before joining, so each one covers only its own line.
    spaceList.forEach { string ->
        sp.append(SpannableStringBuilder(string).handleHeader().append("uuuid"))
    }
    return sp.handleBoldItalic()
        .handleBold()
        .handleItalic()
        .handleUnderline()
        .handleLink(activity)
        .handleEmail(activity)
        .revertSpace()
}


fun SpannableStringBuilder.handleBold(): SpannableStringBuilder {
    return formatMarkdown(MarkdownType.BOLD, Typeface.BOLD)
}

fun SpannableStringBuilder.handleBoldItalic(): SpannableStringBuilder {
    return formatMarkdown(MarkdownType.BOLD_ITALIC, Typeface.BOLD_ITALIC)
}

fun SpannableStringBuilder.handleItalic(): SpannableStringBuilder {
    return formatMarkdown(MarkdownType.ITALIC, Typeface.ITALIC)
}

fun SpannableStringBuilder.handleUnderline(): SpannableStringBuilder {
    return formatUnderline(MarkdownType.UNDERLINE)
}

//region Possible Sub methods
fun SpannableStringBuilder.formatMarkdown(
    markdownType: MarkdownType,
    typefaceSpan: Int
): SpannableStringBuilder {
    var newString = this
    // map runs eagerly, so all ranges come from the unedited text. Editing the last match first
    // means deleting later text leaves earlier ranges where they were.
    markdownType.regex.findAll(this).toList().indices.reversed()
        .map { markdownType.regex.findAll(this).toList()[it] }.forEach {
            // Only matches with the whole match plus four captures are styled. Deleting group 4
            // before group 2 keeps group 2's range valid when group 4 comes after it, and the span
            // on group 3 shifts left with its text when group 2 is deleted.
            if (it.groups.size == 5) {
                newString = newString.deleteRange(it.groups[4]?.range)
                    .setSpanRange(it.groups[3]?.range, StyleSpan(typefaceSpan))
                    .deleteRange(it.groups[2]?.range)
            }
        }
    return newString
}


/**
 * Same walk as formatMarkdown, but group 3 is marked through setUnderlineRange instead of a
 * StyleSpan.
 */
fun SpannableStringBuilder.formatUnderline(markdownType: MarkdownType): SpannableStringBuilder {
    var newString = this
    markdownType.regex.findAll(this).toList().indices.reversed()
        .map { markdownType.regex.findAll(this).toList()[it] }.forEach {
            if (it.groups.size == 5) {
                newString = newString.deleteRange(it.groups[4]?.range)
                    .setUnderlineRange(it.groups[3]?.range)
                    .deleteRange(it.groups[2]?.range)
            }
        }
    return newString
}

fun SpannableStringBuilder.handleHeader(): SpannableStringBuilder {

    val regex = MarkdownType.HEADERS.regex
    // The length of group 1 picks the size through MarkdownHeaderSize.initWith. A line with no
    // match is returned unchanged.
    val value = regex.find(this)?.groups?.get(1)
    var newString = this
    // The delete shortens this builder in place, so newString.length is already the new length.
    // For 10 remaining characters the range is 0..10, which covers the whole line.
    value?.value?.length?.let { header ->
        newString = deleteRange(regex.find(this)?.groups?.get(1)?.range)
            .setHeaderSpan(0..newString.length, RelativeSizeSpan(MarkdownHeaderSize.initWith(header).int))
    }
    return newString
}


fun SpannableStringBuilder.handleEmail(activity: Activity?): SpannableStringBuilder {
    var newString = this

    // Emails are spanned but never deleted, so visiting matches in forward order is fine.
    MarkdownType.EMAIL.regex.findAll(this).forEach {
        Log.d("handleEmail", "value: ${it.value}")
        newString = newString.setEmailSpan(activity, it.groups[0]?.range, it.groups[0]?.value)
    }

    return newString
}

fun SpannableStringBuilder.handleLink(activity: Activity?): SpannableStringBuilder {
    return getResultsFor(MarkdownType.LINK.regex) {
        Log.d("handleLink", "value: ${it.value}")
        this
            .deleteRange(it.groups[3]?.range)
            .setLinkSpan(activity, it.groups[2]?.range, it.groups[4]?.value)
            .deleteRange(it.groups[1]?.range)
    }
}

/**
 * Searches again from the start after each handleResult call, so handleResult must remove the
 * matched text or the loop never ends. Returns this when nothing matches.
 */
fun SpannableStringBuilder.getResultsFor(
    regex: Regex,
    handleResult: (MatchResult) -> SpannableStringBuilder
): SpannableStringBuilder {
    var item = regex.find(this)
    var newString = this
    while (item != null) {
        newString = handleResult(item)
        item = regex.find(this)
    }
    return newString
}
//endregion

//region Possible Styling
fun SpannableStringBuilder.deleteRange(range: IntRange?): SpannableStringBuilder {
    // IntRange is inclusive, so 2..4 becomes delete(2, 5). A null range leaves the text as it is.
    return if (range != null) {
        delete(range.first, range.last + 1)
    } else {
        null
    } ?: this
}

fun SpannableStringBuilder.setSpanRange(
    range: IntRange?,
    styleSpan: StyleSpan?
): SpannableStringBuilder {
    if (range != null) {
        setSpan(styleSpan, range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun SpannableStringBuilder.setUnderlineRange(range: IntRange?): SpannableStringBuilder {
    if (range != null) {
        setSpan(
            StrikethroughSpan(), range.first, range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun SpannableStringBuilder.setHeaderSpan(
    range: IntRange,
    relativeSizeSpan: RelativeSizeSpan
): SpannableStringBuilder {
    // range.last is used as the exclusive end here, so 0..length covers the full text.
    setSpan(relativeSizeSpan, range.first, range.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableStringBuilder.setLinkSpan(
    activity: Activity?,
    range: IntRange?,
    url: String?
): SpannableStringBuilder {
    if (range != null) {
        setSpan(MarkdownURLSpan(activity, url), range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun SpannableStringBuilder.setEmailSpan(
    activity: Activity?,
    range: IntRange?,
    email: String?
): SpannableStringBuilder {
    if (range != null) {
        setSpan(MarkdownEmailSpan(activity, email), range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun SpannableStringBuilder.revertSpace(): SpannableStringBuilder {
    var newString = this
    // Each placeholder is five characters and becomes one. In "auuuidbuuuid" the marker at 7 is
    // replaced first, so the one at 1 keeps its offset.
    Regex("uuuid").findAll(this).toList().indices.reversed()
        .map { Regex("uuuid").findAll(this).toList()[it] }
        .forEach {
            it.groups.firstOrNull()?.range?.let { range ->
                newString = newString.replace(range.first, range.last + 1, "\n")
            }
        }
    return newString
}

/**
 * Leaves the text unedited. Group 2 is cut at its first double quote, so a.png"cap" gives a.png.
 */
fun SpannableStringBuilder.handleImagePosition(): List<Pair<IntRange, String>> {
    val regex = MarkdownType.IMAGE.regex

    val imgValueList = arrayListOf<Pair<IntRange, String>>()
    regex.findAll(this).toList().forEach {
        if (it.groups.size == 3) {
            imgValueList.add(
                IntRange(it.groups[0]?.range?.first ?: 0, it.groups[0]?.range?.last ?: 1) to
                        (it.groups[2]?.value?.split("\"")?.firstOrNull() ?: "")
            )
        }
    }
    return imgValueList
}

fun SpannableStringBuilder.handleVideoPosition(): List<Pair<IntRange, MarkdownVideo>> {
    val regex = MarkdownType.VIDEO.regex
    val imgValueList = arrayListOf<Pair<IntRange, MarkdownVideo>>()
    regex.findAll(this).toList().forEach {
        // MarkdownVideo receives group 2 before group 1. A match without a range is skipped.
        if (it.groups.size == 3) {
            it.groups[0]?.range?.let { range ->
                imgValueList.add(
                    range to
                            MarkdownVideo(
                                it.groups[2]?.value, it.groups[1]?.value
                            )
                )
            }
        }
    }
    return imgValueList
}
//endregion
