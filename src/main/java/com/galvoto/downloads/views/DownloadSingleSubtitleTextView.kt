/*
 * Shows details of a finished link and is visible only for DOWNLOADED or UNKNOWN links, the
 * reverse of DownloadSingleStatusTextView. A non-blank password is shown first. Otherwise a
 * downloaded link shows its size and date, and an unknown link shows the date alone.
 */
package com.galvoto.downloads.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.global.R
import com.galvoto.global.extensions.getOptimalSizeLabel
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toDateMediumFormat
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.views.components.basic.GalvoToTextView

class DownloadSingleSubtitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GalvoToTextView(context, attrs) {

    companion object {
        const val TAG = "DOWN_SINGLE_SUBT_TV"
    }

    fun setDownloadLink(downloadLink: DownloadLink?) {

        // A null link returns early and leaves the previous text and visibility in place.
        val dlLink = downloadLink ?: return

        val dateLabel        = dlLink.creationDate.toDateMediumFormat()
        // When the link has no file, the size label is the size placeholder formatted with 0. Both
        // parts are computed even when the view ends up hidden.
        val dlFileOptSizeLbl = dlLink.file?.getOptimalSizeLabel(context)
                ?: R.string.placeholder_size_b.idToString(context).format(0)
        val shouldBeVisible  = (dlLink.state == DownloadLink.ItemState.DOWNLOADED || dlLink.state == DownloadLink.ItemState.UNKNOWN)

        val st = when {

            shouldBeVisible -> {

                when {

                    // The password takes precedence over size and date, for UNKNOWN links too.
                    !dlLink.pass.isNullOrBlank() -> {

                        String.format("%s: %s", com.galvoto.downloads.R.string.lb_password.idToString(context), dlLink.pass)
                    }

                    // Only DOWNLOADED reaches here. UNKNOWN falls through to the date-only branch.
                    dlLink.state != DownloadLink.ItemState.UNKNOWN -> "%s • %s".format(dlFileOptSizeLbl, dateLabel)

                    else -> dateLabel
                }
            }

            else -> ""

        }

        text = st
        visibility = if (shouldBeVisible) android.view.View.VISIBLE else android.view.View.GONE
    }

}
