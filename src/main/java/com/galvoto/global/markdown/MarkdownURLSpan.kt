/*
 * Clickable span that routes its URL to the global deep link manager on tap.
 */
package com.galvoto.global.markdown

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.galvoto.global.GlobalWrapper
import com.galvoto.global.extensions.logD

class MarkdownURLSpan(var activity: Activity?, val url: String?) : ClickableSpan() {

    companion object {
        const val TAG = "MARKDOWN_URL_SPAN"
    }

    override fun onClick(widget: View) {
        if (url != null) {
            // A relative link gets the https scheme and the fixed authority added through
            // buildUpon, while an absolute URL passes through unchanged.
            val uri = Uri.parse(url).let { uri ->
                if (uri.isAbsolute) uri else uri.buildUpon().scheme("https").authority("marketplace.example").build()
            }
            logD(TAG, "URL Action Here! url: $uri")
            // With no deep link manager set, the tap only logs.
            GlobalWrapper.deepLinkManager?.handleLink(activity, activity as Context?, uri, null, false)
        }
    }
}
