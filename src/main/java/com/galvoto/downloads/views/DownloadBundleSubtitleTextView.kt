/*
 * Shows a bundle's creation date and its total link count as "date • N files". It is visible only
 * when no link is queued or downloading, which is the opposite of DownloadBundleStatusTextView's
 * visibility rule.
 */
package com.galvoto.downloads.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.galvoto.downloads.R
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toDateMediumFormat
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.views.components.basic.GalvoToTextView

class DownloadBundleSubtitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GalvoToTextView(context, attrs) {

    companion object {
        const val TAG = "DOWN_BUNDLE_SUBT_TV"
    }

    fun setDownload(download: Download) {

        // The count includes every link, whatever its state.
        val filesLabel = String.format(R.string.lb_x_files.idToString(context), download.links.size)
        val dateLabel  = download.creationDate.toDateMediumFormat()
        // all() is true for an empty link list, so a bundle with no links is shown as "date • 0
        // files".
        val noDownLink = download.links.all { it.state != DownloadLink.ItemState.DOWNLOADING && it.state != DownloadLink.ItemState.QUEUED }

        val st = "%s • %s".format(dateLabel, filesLabel)

        text = st
        visibility = if (noDownLink) View.VISIBLE else View.GONE
    }

}
