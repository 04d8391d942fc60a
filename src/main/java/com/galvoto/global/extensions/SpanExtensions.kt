/*
 * Builds a span with a given style and text for the span DSL, with an optional click action.
 */
package com.galvoto.global.extensions

import me.gujun.android.span.Span
import me.gujun.android.span.span

fun Span.addSpan(style: Span, text: String): Span {
    return span {
        this.style = style
        this.text = text
    }
}

fun Span.addSpan(style: Span, text: String, action: () -> Unit): Span {
    return span {
        this.style = style
        this.text = text
        onClick = action
    }
}
