/*
 * Builds expandable descriptions for a TextView. computeSpan measures the text and, if it is long,
 * returns a shortened preview followed by a clickable "show more" link. expandedSpan and
 * collapseSpan each end in a link whose action swaps the view's text for the other state and
 * animates bounds changes in the parent. The full text stays the receiver throughout, and the
 * short preview travels along as a parameter.
 */
package com.galvoto.mobile.common.extensions

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.toSpannable
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.galvoto.global.extensions.getScreenWidth
import com.galvoto.global.extensions.handleMarkdown
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.numOfLines
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.global.markdown.MarkdownActionSpan
import com.galvoto.mobile.R
import me.gujun.android.span.Span

fun String.computeSpan(
        activity: Activity? = null,
        view: TextView? = null,
        textSize: Int,
        font: Typeface?,
        letterSpacing: Float,
        style: Span
): Spannable {
    val context = view?.context
    // Before layout the view's width is zero, so the screen width minus two default horizontal
    // margins is used instead.
    val maxWidth = when {
        view != null && view.width > 0 -> view.width
        else -> when (context) {
            null -> 0
            else -> context.getScreenWidth()
        } - (R.dimen.appDefaultHorizontalMargin.idToDimen(context) * 2)
    }
    // Line breaks become spaces so the measurement and the preview treat the text as one run.
    val formattedSpan = replace("\n", " ").replace("\r", " ")

    // The text collapses only when a positive width is known and the line count from numOfLines
    // exceeds 0.7.
    return if (maxWidth > 0 && formattedSpan.numOfLines(
                    textSize,
                    font,
                    letterSpacing,
                    maxWidth
            ) > 0.7
    ) {
        // Collapsed preview: half of the text, at most 60 characters
        val preRenderLength = if (formattedSpan.length / 2 < 60) {
            // For example, a 90-character text gives 45, while a 150-character text is capped at
            // 60.
            formattedSpan.length / 2
        } else {
            60
        }
        val shortDescription = String.format(
                "%s%s",
                formattedSpan.subSequence(0, preRenderLength),
                "..."
        )

        // The full formatted text becomes the receiver, so the link can later restore it.
        formattedSpan.expandedSpan(activity, view, shortDescription, style)
    } else {
        // Short text, or an unknown width, returns the full text with markdown handled and no
        // link.
        val span = formattedSpan.toSpannableString().handleMarkdown(activity) as Spannable

        span
    }
}

fun String.expandedSpan(
        activity: Activity? = null,
        view: TextView? = null,
        spanShortDescription: String,
        style: Span
): Spannable {
    val spannableSeeMore =
            R.string.lb_show_more.idToString(view?.context).toSpannableString()
    // The link span covers the whole "show more" label.
    spannableSeeMore.setSpan(MarkdownActionSpan {
        // The transition runs only when the parent is a ViewGroup; without a view, the tap has no
        // effect.
        view?.let { it.parent as? ViewGroup }?.let { v ->
            TransitionManager.beginDelayedTransition(v, ChangeBounds())
        }

        // collapseSpan renders the full receiver and gets the same short description back, so the
        // two states can toggle repeatedly.
        view?.text = collapseSpan(activity, view, spanShortDescription, style)
    }, 0, spannableSeeMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    // The result is the short description with markdown handled, then a space, then the link.
    return spanShortDescription.toSpannableString().handleMarkdown(activity)
            .let { text ->
                TextUtils.concat(
                        text,
                        " ".toSpannableString().toSpannable(),
                        spannableSeeMore.toSpannable()
                )
            }
            .toSpannable()
}

/**
 * Mirrors expandedSpan, but shows the full receiver text with a "show less" link that restores the
 * preview state.
 */
fun String.collapseSpan(
        activity: Activity? = null,
        view: TextView? = null,
        spanShortDescription: String,
        style: Span
): Spannable {
    val spannableSeeMore =
            R.string.lb_show_less.idToString(view?.context).toSpannableString()
    spannableSeeMore.setSpan(MarkdownActionSpan {
        view?.let { it.parent as? ViewGroup }?.let { v ->
            TransitionManager.beginDelayedTransition(v, ChangeBounds())
        }

        view?.text = expandedSpan(activity, view, spanShortDescription, style)
    }, 0, spannableSeeMore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    // Renders the receiver itself rather than spanShortDescription.
    return toSpannableString().handleMarkdown(activity)
            .let { text ->
                TextUtils.concat(
                        text,
                        " ".toSpannableString().toSpannable(),
                        spannableSeeMore.toSpannable()
                )
            }
            .toSpannable()
}
