/*
 * A per-link action button. setDownloadLink picks the label, colour and visibility from the link's
 * state. onClick looks up the selected link in a Download and acts on that link's current state.
 * Queued or downloading links are cancelled through DownloadManager, and cancelled or failed links
 * are downloaded again. Downloaded or unknown links get a delete label, but the button is hidden
 * and onClick only logs a warning for them.
 */
package com.galvoto.downloads.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.downloads.R
import com.galvoto.downloads.services.DownloadManager
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logW
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.downloads.DownloadLink.ItemState.*
import com.galvoto.views.components.basic.GalvoToButton

class DownloadSingleActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GalvoToButton(context, attrs) {

    companion object {
        const val TAG = "DOWN_SING_ACT_BT"
    }

    fun setDownloadLink(downloadLink: DownloadLink?) {

        // A null link, or any state not listed, leaves the button with empty text.
        this.text = when(downloadLink?.state) {

            QUEUED, DOWNLOADING -> R.string.lb_cancel.idToString(context)

            CANCELLED, FAILED          -> R.string.lb_retry.idToString(context)

            DOWNLOADED, UNKNOWN           -> R.string.lb_delete.idToString(context)

            else -> ""
        }

        val shouldBeHidden = (downloadLink?.state == DOWNLOADED || downloadLink?.state == UNKNOWN)
        // The negative colour marks cancel and the hidden delete; retry, and a null link, use the
        // interactive colour.
        val useNegativeColor = shouldBeHidden || downloadLink?.state == QUEUED || downloadLink?.state == DOWNLOADING

        this.setTextColor(if (useNegativeColor) R.color.appNegativeColor.idToColor(context) else R.color.appInteractiveColor.idToColor(context))

        visibility = android.view.View.GONE.takeIf { shouldBeHidden } ?: android.view.View.VISIBLE
    }

    /**
     * selectedDownloadLink is both the key for getSelectedLink and the argument to downloadFile.
     * If the download, the key or the looked-up link is null, nothing happens.
     */
    fun onClick(download: Download?, selectedDownloadLink: Int?) {

        val downFileItem = download ?: return
        val actionType   = selectedDownloadLink ?: return
        val downLinkItem = downFileItem.getSelectedLink(actionType) ?: return

        when (downLinkItem.state) {

            DownloadLink.ItemState.QUEUED, DownloadLink.ItemState.DOWNLOADING -> {

                DownloadManager.getInstance().cancel(context, downFileItem, downLinkItem)
            }
            DownloadLink.ItemState.CANCELLED, DownloadLink.ItemState.FAILED    -> {

                // The Single is subscribed here so the download runs; the success callback is
                // empty, so its result is not used by this view.
                DownloadManager.getInstance().downloadFile(context, downFileItem, actionType)
                        .subscribe(SuccessAndDisposeSingleObserver(
                                TAG,
                                "DownloadSingleActionButton::onClick",
                                { }))
            }

            else -> logW(TAG, "Action, not implemented!")
        }
    }

}
