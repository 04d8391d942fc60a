/*
 * Starts downloads through DownloadManager and reports the outcome with floating messages. Each
 * function returns at once if the activity is null. Otherwise it runs the download Single on the
 * IO scheduler and handles the result on the main thread through a
 * SuccessAndDisposeSingleObserver. A true result, or in the map variant the last counted
 * completion, shows a download message. That message's open action pushes either the download's
 * details or the downloads list through MainActivityCallbacks.
 */
package com.galvoto.downloads.extensions

import android.app.Activity
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.downloads.fragments.DownloadDetailsFragment
import com.galvoto.downloads.fragments.DownloadsFragment
import com.galvoto.downloads.services.DownloadManager
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.downloads.Download
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

fun DownloadManager.requestPermissionAndDownloadFiles(
    activity: Activity?,
    tag: String,
    functionName: String,
    downloadFile: Download,
    filesToDownload: List<Int>,
    callback: (() -> Unit)? = null
) {

    // Without an activity there is no context and nothing is started; the optional callback is not
    // invoked either.
    val context = activity?.applicationContext ?: return

    this.downloadFiles(context, downloadFile, filesToDownload)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SuccessAndDisposeSingleObserver(tag, functionName, {
            if (it) {
                CommonMessagesManager.showDownloadInfo(
                    activity,
                    downloadInfoAction(activity, downloadFile)
                )
            }

            // The callback runs whether the result is true or false.
            callback?.invoke()

        }))

}

fun DownloadManager.requestPermissionAndDownloadFiles(
    activity: Activity?,
    tag: String,
    functionName: String,
    itemsToDownload: Map<Download, List<Int>>,
    callback: (() -> Unit)? = null
) {

    val context = activity?.applicationContext ?: return

    // Counts success results across all the per-download Singles; all of them are observed on the
    // main thread, so the increments do not race.
    var counter = 0

    itemsToDownload.onEach { items ->
        this.downloadFiles(context, items.key, items.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    tag,
                    functionName,
                    {
                        tag.logD("Result: $it")

                        // Example: with three entries, the message and callback fire only on the
                        // third success. If any one fails, the count never reaches the map size
                        // and neither fires. An empty map starts nothing and never fires them.
                        counter++
                        if (counter == itemsToDownload.size) {
                            CommonMessagesManager.showDownloadInfo(
                                activity,
                                completionInfoAction(activity)
                            )

                            callback?.invoke()
                        }
                    },
                    {
                        tag.logE("Error:", it)
                        // Each failure shows its own error message, so several failing downloads
                        // show several messages.
                        CommonMessagesManager.show(
                            activity,
                            it.getLocalizedMessage(context),
                            CommonMessagesManager.Type.ERROR
                        )
                    }
                )
            )
    }

}

fun DownloadManager.requestPermissionAndDownloadFile(
    activity: Activity?,
    tag: String,
    functionName: String,
    index: Int,
    downloadFile: () -> Download?
) {

    val context = activity?.applicationContext ?: return
    // The download is fetched from the supplier only after the activity check; a null result
    // starts nothing.
    val download = downloadFile() ?: return

    this.downloadFile(context, download, index)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SuccessAndDisposeSingleObserver(tag, functionName, {
            if (it) {
                CommonMessagesManager.showDownloadInfo(
                    activity,
                    downloadInfoAction(activity, download)
                )
            }
        }))

}

/**
 * The "open" action of the download message: the files of this download.
 */
private fun downloadInfoAction(activity: Activity?, download: Download): () -> Unit = {
    (activity as? MainActivityCallbacks)?.pushFragment(DownloadDetailsFragment.newInstance(download))
}

/**
 * The "open" action once several downloads are queued: the downloads list.
 */
private fun completionInfoAction(activity: Activity?): () -> Unit = {
    (activity as? MainActivityCallbacks)?.pushFragment(DownloadsFragment.newInstance())
}
