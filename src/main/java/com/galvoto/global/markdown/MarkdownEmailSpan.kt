/*
 * Clickable span that hands its email address to the activity's openEmail extension when tapped.
 */
package com.galvoto.global.markdown

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.galvoto.global.extensions.openEmail

class MarkdownEmailSpan(var activity: Activity?, val email: String?) : ClickableSpan() {

    companion object {
        const val TAG = "MARKDOWN_EMAIL_SPAN"
    }

    override fun onClick(widget: View) {
        // A null email or activity makes the tap do nothing.
        if (email != null) {
            activity?.openEmail(email)
        }
    }
}
