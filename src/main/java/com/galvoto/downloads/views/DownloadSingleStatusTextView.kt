/*
 * Shows one link's state as a coloured label. While downloading it shows a progress percentage,
 * and for cancelled, queued or failed it shows a fixed label. It hides itself for downloaded or
 * unknown links, the states in which DownloadSingleSubtitleTextView becomes visible.
 */
package com.galvoto.downloads.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.downloads.R
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.downloads.DownloadLink.ItemState.*
import com.galvoto.views.components.basic.GalvoToTextView

class DownloadSingleStatusTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GalvoToTextView(context, attrs) {

    companion object {
        const val TAG = "DOWN_SINGLE_STATUS_TV"
    }

    fun setDownloadLink(downloadLink: DownloadLink?) {

        // A null link returns early, so a reused view keeps the text, colour and visibility from
        // the last non-null link.
        val dlDown = downloadLink ?: return
        val shouldBeHidden = (dlDown.state == DownloadLink.ItemState.DOWNLOADED || dlDown.state == DownloadLink.ItemState.UNKNOWN)

        text = when (dlDown.state) {

            DOWNLOADING -> {

                val progress = dlDown.progress

                String.format(R.string.lb_downloading_x_percent.idToString(context), progress)
            }

            CANCELLED ->  R.string.lb_canceled.idToString(context)

            QUEUED -> R.string.lb_queued.idToString(context)

            FAILED -> R.string.lb_failed.idToString(context)

            else -> ""
        }

        // The colour comes from the state's own labelColorRes and is applied even when the view is
        // about to be hidden.
        setTextColor(dlDown.state.labelColorRes.idToColor(context))

        visibility = if (shouldBeHidden) android.view.View.GONE else android.view.View.VISIBLE
    }

}
