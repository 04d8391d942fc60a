/*
 * Shows a one-line status for a whole Download, built from the states of its links. When any link
 * is downloading, it shows a file count and one link's progress. When links are only queued, it
 * shows an in-queue label with the queued count. Otherwise it hides itself. Each setDownload call
 * rewrites both the text and the visibility.
 */
package com.galvoto.downloads.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.galvoto.downloads.R
import com.galvoto.global.extensions.idToString
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.views.components.basic.GalvoToTextView

class DownloadBundleStatusTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GalvoToTextView(context, attrs) {

    companion object {
        const val TAG = "DOWN_SINGLE_STATUS_TV"
    }

    fun setDownload(download: Download) {

        val states = download.links.map { it.state }
        val queued = states.filter { it == DownloadLink.ItemState.QUEUED }
        val downloading = states.filter { it == DownloadLink.ItemState.DOWNLOADING }

        val st = when {

            downloading.isNotEmpty() -> {

                val dlDown = download.run {

                    links.firstOrNull { it.state == DownloadLink.ItemState.DOWNLOADING }

                } ?: return

                val progress = dlDown.progress
                // The count is queued links plus one, for the single link whose progress is shown.
                // Other downloading links are not counted: 2 queued and 3 downloading gives 3, not
                // 5.
                val filesLabel = String.format(R.string.lb_downloading_x_files.idToString(context), queued.size + 1)

                "%s • %s%%".format(filesLabel, "$progress")
            }

            queued.isNotEmpty() -> {

                val filesLabel = String.format(R.string.lb_x_files.idToString(context), queued.size)

                "%s • %s".format(R.string.lb_in_queue.idToString(context), filesLabel)
            }

            else -> ""
        }

        text = st
        // The view is hidden exactly when the else branch set empty text.
        visibility = if (downloading.isEmpty() && queued.isEmpty()) View.GONE else View.VISIBLE
    }

}
