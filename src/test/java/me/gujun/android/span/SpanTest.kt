/*
 * Builds one spannable with the span DSL under Robolectric, which lets Android classes run on the
 * JVM, then checks which text, colour, size, underline, click and image spans cover given
 * character ranges.
 */
package me.gujun.android.span

import android.graphics.drawable.ColorDrawable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpanTest {

    @Test
    fun childrenKeepTheirOwnStylesOverTheSharedOne() {
        var clicked = 0
        val shared = style { textColor = 1; textSize = 20 }
        val built = span {
            style = shared
            span { text = "Name"; textColor = 2; textDecorationLine = "underline"; onClick = { clicked++ } }
            span(" • ")
            image(ColorDrawable(0).apply { setBounds(0, 0, 4, 4) }, "baseline")
        }

        // The image adds one U+FFFC character, so the text is 8 long: Name is 0–3, the separator
        // 4–6 and the image 7.
        assertEquals("Name • \uFFFC", built.toString())
        val colors = built.getSpans(0, 1, ForegroundColorSpan::class.java)
        // Both the shared colour 1 and the child's colour 2 cover index 0; the test expects the
        // child's span last.
        assertEquals(2, colors.last().foregroundColor)
        assertEquals(1, built.getSpans(5, 6, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(20, built.getSpans(0, built.length, AbsoluteSizeSpan::class.java).single().size)
        // The underline ends at 4, the end of Name, so it does not reach the separator.
        assertEquals(4, built.getSpanEnd(built.getSpans(0, built.length, UnderlineSpan::class.java).single()))
        built.getSpans(0, 4, ClickableSpan::class.java).single().onClick(android.view.View(org.robolectric.RuntimeEnvironment.getApplication()))
        assertEquals(1, clicked)
        assertEquals(ImageSpan.ALIGN_BASELINE, built.getSpans(7, 8, ImageSpan::class.java).single().verticalAlignment)
    }
}
