/*
 * A text view that hides itself when given null, empty or whitespace-only text and shows itself
 * otherwise; the text is assigned in both cases.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import com.galvoto.views.components.basic.GalvoToTextView

class OptionalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GalvoToTextView(context, attrs) {
    fun setOptionText(text: String?) {
        this@OptionalTextView.text = text
        this@OptionalTextView.visibility = if (text.isNullOrBlank()) GONE else VISIBLE
    }
}
