/*
 * Clickable text span that runs the supplied lambda on each tap of its text.
 */
package com.galvoto.global.markdown

import android.text.style.ClickableSpan
import android.view.View

class MarkdownActionSpan(val action: () -> Unit) : ClickableSpan() {

    companion object {
        const val TAG = "MARKDOWN_ACTION_SPAN"
    }

    override fun onClick(widget: View) {
        action.invoke()
    }
}
