package com.galvoto.downloads.services

import android.content.Context
import com.galvoto.downloads.DownloadsDatabaseStore
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Queues the files of a download: each requested link is saved with the download in the
 * downloads database as QUEUED and handed to DownloadManagerService, which fetches the files one
 * by one and reports their progress.
 */
class DownloadManager private constructor() {

    /** The links waiting for or being fetched by the service. */
    val downloadLinksQueue: MutableList<DownloadLink> = CopyOnWriteArrayList()
    val currentDownload = AtomicReference<Download?>()
    val currentDownloadLink = AtomicReference<DownloadLink?>()

    fun downloadFile(context: Context, download: Download, linkIndex: Int): Single<Boolean> =
        downloadFiles(context, download, listOf(linkIndex))

    /**
     * True when at least one of the links was queued; indexes with no link are skipped.
     */
    fun downloadFiles(context: Context, download: Download, linkIndexes: List<Int>): Single<Boolean> {
        val positions = linkIndexes.filter { download.getSelectedLink(it) != null }
        positions.forEach { position ->
            download.getSelectedLink(position)?.apply {
                state = DownloadLink.ItemState.QUEUED
                progress = 0.0
            }
        }
        if (positions.isEmpty()) return Single.just(false)
        return DownloadsDatabaseStore(context).insertOrUpdate(download).map {
            positions.forEach { position ->
                val link = download.getSelectedLink(position) ?: return@forEach
                downloadLinksQueue.removeAll { it.uuid == link.uuid }
                downloadLinksQueue.add(link)
                DownloadManagerService.onQueueMessage(context, download, link)
                DownloadManagerService.enqueueDownloadLinkWork(context, download, position)
            }
            true
        }
    }

    /**
     * Marks the link cancelled: the service skips it when its turn comes, or stops the copy when
     * it is the file being fetched.
     */
    fun cancel(context: Context, download: Download, downloadLink: DownloadLink) {
        downloadLinksQueue.find { it.uuid == downloadLink.uuid }?.state = DownloadLink.ItemState.CANCELLED
        if (currentDownloadLink.get()?.uuid == downloadLink.uuid) {
            DownloadManagerService.isCancelled.set(true)
        }
        downloadLink.state = DownloadLink.ItemState.CANCELLED
        downloadLink.progress = 0.0
        DownloadsDatabaseStore(context).update(download).subscribe({}, {})
        DownloadManagerService.onCancelMessage(context, download, downloadLink)
    }

    companion object {
        private val manager = DownloadManager()

        fun getInstance(): DownloadManager = manager
    }
}
