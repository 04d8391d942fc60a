/*
 * Sets a display name as styled span text, replacing each space with a non-breaking space so a
 * multi-word name wraps as one unit instead of splitting between words.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import com.galvoto.views.components.basic.GalvoToTextView
import me.gujun.android.span.Span
import me.gujun.android.span.span

class MusicianSimpleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GalvoToTextView(context, attrs) {

    fun setDisplayName(displayName: String, authorStyle: Span) {
        this.text = span {
            text = displayName.replace(" ", "\u00A0")
            style = authorStyle
        }
    }
}
