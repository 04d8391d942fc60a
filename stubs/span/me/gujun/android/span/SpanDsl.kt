// Stand-in for the me.gujun.android:span library (see Span.java): the builder functions its
// callers use.
package me.gujun.android.span

import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/** A finished span built from the block. */
fun span(init: Span.() -> Unit): Span = built("", init)

fun span(text: CharSequence, init: Span.() -> Unit = {}): Span = built(text, init)

private fun built(text: CharSequence, init: Span.() -> Unit): Span = Span().apply { this.text = text; init() }.build()

/** Values to share through `style =`; not built, so it adds no text. */
fun style(init: Span.() -> Unit): Span = Span().apply(init)

/** Appends a child span built from the block. */
fun Span.span(init: Span.() -> Unit = {}): Span = apply { append(built("", init)) }

fun Span.span(text: CharSequence, init: Span.() -> Unit = {}): Span = apply { append(built(text, init)) }

/** Appends the drawable, aligned "bottom", "baseline" or "center". */
fun Span.image(drawable: Drawable, alignment: String = "bottom"): Span = apply {
    if (drawable.bounds.isEmpty) drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val align = when (alignment) {
        "baseline" -> DynamicDrawableSpan.ALIGN_BASELINE
        "center" -> DynamicDrawableSpan.ALIGN_CENTER
        else -> DynamicDrawableSpan.ALIGN_BOTTOM
    }
    val start = length
    append("\uFFFC")
    setSpan(ImageSpan(drawable, align), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
