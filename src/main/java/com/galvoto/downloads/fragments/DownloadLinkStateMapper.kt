package com.galvoto.downloads.fragments

import androidx.fragment.app.Fragment
import com.galvoto.downloads.services.DownloadManager
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import io.reactivex.rxjava3.functions.Function

/**
 * Brings the link states of a download up to date before they are shown: a link still in the
 * download queue takes the queue's state and progress; a link marked downloaded whose file is
 * gone goes back to UNKNOWN. It is built for the download and the screen that shows it.
 */
class DownloadLinkStateMapper(
    download: Download,
    fragment: Fragment
) : Function<Download, Download> {

    override fun apply(input: Download): Download {
        val queue = DownloadManager.getInstance().downloadLinksQueue
        input.links.forEach { link ->
            val queued = queue.find { it.uuid == link.uuid }
            if (queued != null) {
                link.state = queued.state
                link.progress = queued.progress
            } else if (link.state == DownloadLink.ItemState.DOWNLOADED && !link.fileExists()) {
                link.state = DownloadLink.ItemState.UNKNOWN
            }
        }
        return input
    }
}
