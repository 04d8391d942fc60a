/*
 * Runs one queued download link per background job: a caller enqueues a download's uuid and link
 * position, onHandleWork reloads the Download from the database store and selects the link, and
 * downloadFile checks it against DownloadManager's downloadLinksQueue before fetching and writing
 * it. Each state change (start, progress, success, cancel, failure) is set on the DownloadLink and
 * broadcast as an intent carrying a message, its type and both objects, and every change except
 * write-loop progress is also saved through the store. Cancellation is shared through the static
 * isCancelled flag. When a job cannot proceed, the service stops itself if the shared queue is
 * empty.
 */
package com.galvoto.downloads.services

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.app.JobIntentService
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.common.extensions.toJsonObject
import com.galvoto.api.downloads.ContentDownloadRequests
import com.galvoto.downloads.DownloadsDatabaseStore
import com.galvoto.downloads.DownloadsWrapper
import com.galvoto.downloads.R
import com.galvoto.downloads.extensions.saveToFile
import com.galvoto.downloads.models.MessageType
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.extensions.sendBroadcastMessage
import com.galvoto.global.extensions.toStringUTF8
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.downloads.DownloadType
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The store is built in onCreate, so onHandleWork depends on onCreate having run first;
 * JobIntentService delivers intents one after another on a worker thread.
 */
class DownloadManagerService : JobIntentService() {

    companion object {

        const val TAG = "DOWNLOAD_MAN_SERVICE"
        const val KEY_DOWNLOAD_UUID = "DOWNLOAD_UUID_KEY"
        const val KEY_DOWNLOAD_LINK_POSITION = "DOWNLOAD_LINK_POSITION_KEY"
        /**
         * Milliseconds the worker thread sleeps in downloadFile before it looks up the link in the
         * shared queue.
         */
        const val THREAD_WAITING_TIME: Long = 3_000L // 3 seconds

        /**
         * Shared by every instance and thread. downloadFile resets it to false at the start of
         * each job, so a true value set before a job starts is discarded. During a job it is read
         * after the queue check, on each write progress callback and after the write.
         */
        val isCancelled: AtomicBoolean = AtomicBoolean(false)

        /**
         * Only the uuid and position travel in the intent, so the job reloads the download from
         * the database instead of using this object's in-memory state.
         */
        fun enqueueDownloadLinkWork(context: Context, download: Download, downloadLinkPosition: Int) {
            val intent = Intent(context, DownloadManagerService::class.java)
            intent.putExtra(KEY_DOWNLOAD_UUID, download.uuid)
            intent.putExtra(KEY_DOWNLOAD_LINK_POSITION, downloadLinkPosition)
            JobIntentService.enqueueWork(
                context,
                DownloadManagerService::class.java,
                DownloadsWrapper.downloadManagerJobId,
                intent
            )
        }

        /**
         * Broadcast only: the link's state and the database are left unchanged.
         */
        fun onQueueMessage(context: Context, download: Download, downloadLink: DownloadLink) {
            logD(TAG, "onQueue: ${downloadLink.uuid}")
            sendBroadcastMessage(
                context,
                download,
                downloadLink,
                R.string.lb_queued.idToString(context),
                MessageType.QUEUE
            )
        }

        /**
         * Like onQueueMessage but with the CANCELLED type and label; it does not change the link
         * or the database.
         */
        fun onCancelMessage(context: Context, download: Download, downloadLink: DownloadLink) {
            logD(TAG, "onQueue: ${downloadLink.uuid}")
            sendBroadcastMessage(
                context,
                download,
                downloadLink,
                R.string.lb_cancelled.idToString(context),
                MessageType.CANCELLED
            )
        }

        /**
         * The casts throw ClassCastException unless Download and DownloadLink implement
         * Parcelable. Receivers read the four extras by these keys, and the inner
         * sendBroadcastMessage(context) is the imported Intent extension, not this method.
         */
        private fun sendBroadcastMessage(
            context: Context,
            download: Download,
            downloadLink: DownloadLink,
            message: String,
            messageType: MessageType
        ) {
            Intent("com.galvoto.downloads.service.broadcast")
                .apply {
                    putExtra("MESSAGE_KEY", message)
                    putExtra("MESSAGE_TYPE_KEY", messageType.name)
                    putExtra("DOWNLOAD_KEY", download as Parcelable)
                    putExtra("DOWNLOAD_LINK_KEY", downloadLink as Parcelable)
                }
                .apply { sendBroadcastMessage(context) }
        }
    }

    /**
     * Nullable because it exists only between onCreate and onDestroy; while null, reads return
     * null and updates return false.
     */
    private var downloadsDatabaseStore: DownloadsDatabaseStore? = null

    override fun onCreate() {
        super.onCreate()
        logD(TAG, "onCreate::executed")
        this.downloadsDatabaseStore = DownloadsDatabaseStore(this)
    }

    override fun onHandleWork(intent: Intent) {
        logD(TAG, "onHandleIntent::executed")

        val downloadUUID = intent.getStringExtra(KEY_DOWNLOAD_UUID)
        // -1 is the missing-value default, so an explicit position of -1 is treated the same as an
        // absent one.
        val downloadLinkPosition = intent.getIntExtra(KEY_DOWNLOAD_LINK_POSITION, -1)

        if (downloadUUID == null || downloadLinkPosition == -1) {
            checkStopCondition()
            return
        }

        // Blocking read on the worker thread; a failure or an unknown uuid gives null and ends the
        // job.
        val download = this.getDownloadFromDatabase(downloadUUID)
        val downloadLink = download?.getSelectedLink(downloadLinkPosition)
        if (download == null || downloadLink == null) {
            checkStopCondition()
            return
        }

        this.downloadFile(download, downloadLink)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        logD(TAG, "onTaskRemoved::executed")
        super.onTaskRemoved(rootIntent)
    }

    override fun onTrimMemory(level: Int) {
        logD(TAG, "onTrimMemory::executed")
        super.onTrimMemory(level)
    }

    override fun onDestroy() {
        logD(TAG, "onDestroy::executed")
        this.downloadsDatabaseStore = null
        super.onDestroy()
    }

    private fun downloadFile(download: Download, downloadLink: DownloadLink) {
        // Cleared per job so a cancel of the previous link does not stop this one.
        isCancelled.set(false)
        DownloadManager.getInstance().run {
            currentDownload.set(download)
            currentDownloadLink.set(downloadLink)

            // Blocks this job for THREAD_WAITING_TIME (3 s) before the queue lookup below.
            Thread.sleep(DownloadManagerService.THREAD_WAITING_TIME)
            // Matched by uuid rather than identity, because downloadLink was reloaded from the
            // database and is a different object from the queued one.
            val downloadLinkOnQueue = downloadLinksQueue.find { downloadLink.uuid == it.uuid }

            // If the link is no longer queued, the job ends with no broadcast and no database
            // write.
            if (downloadLinkOnQueue == null) {
                checkStopCondition()
                return
            }

            // Copying the queued item's state lets a CANCELLED state set on the queue copy stop
            // this job.
            downloadLink.state = downloadLinkOnQueue.state
            if (downloadLink.state == DownloadLink.ItemState.CANCELLED || isCancelled.get()) {
                onCancel(download, downloadLink)
            } else {
                onStartProgress(download, downloadLink)

                // Both catch branches report through onError and yield a null body, and the flag
                // keeps the write step from running.
                var isRequestFailed = false
                val responseBody = try {
                    ContentDownloadRequests.downloadingFile(downloadLink.uri)
                } catch (ex: IOException) {
                    logE(TAG, "Download failed.", ex)
                    onError(
                            download,
                            downloadLink,
                            AppExceptions(
                                    -2002,
                                    "DownloadManagerService::downloadFile",
                                    R.string.txt_something_went_wrong,
                                    GalvoToException.ERROR_OBJECT_NULL,
                                    ex
                            )
                    )
                    isRequestFailed = true
                    null
                } catch (t: Throwable) {
                    logE(TAG, "Download failed.", t)
                    onError(
                        download,
                        downloadLink,
                        AppExceptions(
                            -2002,
                            "DownloadManagerService::downloadFile",
                            R.string.txt_something_went_wrong,
                            GalvoToException.ERROR_OBJECT_NULL,
                            t
                        )
                    )
                    isRequestFailed = true
                    null
                }

                var isResponseBodyValid = true
                // If this is a csv file check for its integrity
                if (download.type == DownloadType.CSV) {
                    // For example, a response of type application/json has subtype "json", so a
                    // CSV download takes the onCancelCSV path and its body is read as an error
                    // message.
                    isResponseBodyValid = responseBody?.contentType()?.subtype == "csv"
                }

                if (!isResponseBodyValid) {
                    onCancelCSV(download, downloadLink, responseBody)
                    downloadLinksQueue.remove(downloadLinkOnQueue)
                    // Returns early, so the link is removed just above instead of at the end.
                    return
                } else if (!isRequestFailed) {
                    val writeDownloadLinkSuccess = this@DownloadManagerService.writeDownloadLink(
                            download,
                            downloadLink,
                            responseBody
                    )

                    // Checked after the write finishes, so a cancel overrides success; a failed
                    // write has already been reported by onError and gets no further broadcast.
                    if (isCancelled.get()) {
                        onCancel(download, downloadLink)
                    } else if (writeDownloadLinkSuccess) {
                        onSuccess(download, downloadLink)
                    }
                }
            }
            // Reached on the cancel, success and failure paths alike, so the link leaves the
            // shared queue once this job has handled it.
            downloadLinksQueue.remove(downloadLinkOnQueue)
        }
    }

    /**
     * Returns true only when saveToFile returns without throwing. The lambda gets each progress
     * value and returns the current cancel flag to saveToFile, broadcasting CANCELLED or PROGRESS
     * accordingly.
     */
    private fun writeDownloadLink(
            download: Download,
            downloadLink: DownloadLink,
            responseBody: ResponseBody?
    ): Boolean {

        var result = false
        // A link without a target file, or a missing body, is reported as failed before any stream
        // is opened.
        val file = downloadLink.file
        if (file == null || responseBody == null) {
            onError(
                    download,
                    downloadLink,
                    AppExceptions(
                            -2002,
                            "DownloadManagerService::writeDownloadLink",
                            R.string.txt_something_went_wrong,
                            GalvoToException.ERROR_OBJECT_NULL
                    )
            )
            return false
        }

        try {
            val progressDataSource = responseBody.byteStream()
            progressDataSource.saveToFile(file, responseBody.contentLength()) { progress ->
                val isDownloadCancelled = isCancelled.get()
                if (isDownloadCancelled) {
                    onCancel(download, downloadLink)
                } else {
                    onProgress(download, downloadLink, progress)
                }
                isDownloadCancelled
            }

            result = true
        } catch (t: Throwable) {
            onError(
                    download,
                    downloadLink,
                    AppExceptions(
                            -2002,
                            "DownloadManagerService::writeDownloadLink",
                            R.string.txt_something_went_wrong,
                            GalvoToException.ERROR_OBJECT_NULL,
                            t
                    )
            )
        }

        return result
    }

    /**
     * Any error from the store is logged and turned into null, which onHandleWork treats as a
     * missing download.
     */
    private fun getDownloadFromDatabase(downloadUuid: String): Download? {
        return try {
            this.downloadsDatabaseStore
                ?.getDownloadForUuid(downloadUuid)
                ?.blockingGet()
        } catch (t: Throwable) {
            logE(TAG, "Error", t)
            null
        }
    }

    /**
     * Gives false when the store is gone, returns null or throws; callers ignore the result and
     * broadcast anyway.
     */
    private fun updateDownloadInDatabase(download: Download): Boolean {
        return try {
            this.downloadsDatabaseStore
                ?.update(download)
                ?.blockingGet() ?: false
        } catch (t: Throwable) {
            logE(TAG, "Error", t)
            false
        }
    }

    /**
     * Stops only when no links remain in the shared queue; otherwise the service stays alive for
     * queued work.
     */
    private fun checkStopCondition() {
        DownloadManager.getInstance().let {
            if (it.downloadLinksQueue.isEmpty()) {
                this.stopSelf()
            }
        }
    }

    /**
     * Progress is reset to 0.0 and the state is saved before the broadcast, so receivers reading
     * the database see the same state.
     */
    private fun onCancel(download: Download, downloadLink: DownloadLink) {
        logD(TAG, "onCancel: ${downloadLink.uuid}")
        downloadLink.apply {
            state = DownloadLink.ItemState.CANCELLED
            progress = 0.0
        }

        this.updateDownloadInDatabase(download)

        sendBroadcastMessage(
                this,
                download,
                downloadLink,
                R.string.lb_cancelled.idToString(this),
                MessageType.CANCELLED
        )
    }

    /**
     * A throwable, when present, is also sent to analytics as a non-fatal exception.
     */
    private fun onError(download: Download, downloadLink: DownloadLink,  errorThrowable: Throwable? = null) {
        logE(TAG, "onError")
        errorThrowable?.let { AnalyticsManager.logNonFatalException(it) }

        downloadLink.apply {
            state = DownloadLink.ItemState.FAILED
            progress = 0.0
        }
        this.updateDownloadInDatabase(download)
        sendBroadcastMessage(
                this,
                download,
                downloadLink,
                R.string.txt_something_went_wrong.idToString(this),
                MessageType.ERROR
        )
    }

    /**
     * The DOWNLOADING state with progress 0.0 is broadcast first and then saved. Later write-loop
     * progress from onProgress is only broadcast and is not saved.
     */
    private fun onStartProgress(download: Download, downloadLink: DownloadLink) {
        this.onProgress(download, downloadLink, 0.0)
        this.updateDownloadInDatabase(download)
    }

    /**
     * The progress value is passed unchanged into the localized format string.
     */
    private fun onProgress(download: Download, downloadLink: DownloadLink, progress: Double) {
        logD(TAG, "onProgress: ${downloadLink.uuid}")

        downloadLink.apply {
            state = DownloadLink.ItemState.DOWNLOADING
            this.progress = progress
        }

        String.format(
                R.string.lb_downloading_ellipses_x_percent.idToString(this),
                progress
        ).let {
            sendBroadcastMessage(this, download, downloadLink, it, MessageType.PROGRESS)
        }
    }

    private fun onSuccess(download: Download, downloadLink: DownloadLink) {
        logD(TAG, "onSuccess: File Downloaded")

        downloadLink.apply {
            state = DownloadLink.ItemState.DOWNLOADED
            // 1.0 is stored as the completed value, while the cancel and failure paths reset
            // progress to 0.0.
            progress = 1.0
        }
        this.updateDownloadInDatabase(download)
        sendBroadcastMessage(
                this,
                download,
                downloadLink,
                R.string.lb_download_complete.idToString(this),
                MessageType.SUCCESS
        )
    }

    /**
     * Treats a rejected CSV body as the server's error payload and shows the server's message in
     * the ERROR broadcast. A null body returns without changing the state, and a read or parse
     * failure falls back to onError.
     */
    private fun onCancelCSV(
        download: Download,
        downloadLink: DownloadLink,
        responseBody: ResponseBody?
    ) {
        if (responseBody == null) { return}

        try {
            // use closes the byte stream after it is read into a string.
            val jsonString = responseBody.byteStream().use { it.toStringUTF8() }
            val jsonObject = jsonString.toJsonObject()
            val message = this.getMessage(jsonObject)

            // The FAILED state is written to the database and broadcast here.
            downloadLink.apply {
                state = DownloadLink.ItemState.FAILED
                progress = 0.0
            }
            this.updateDownloadInDatabase(download)

            sendBroadcastMessage(
                this,
                download,
                downloadLink,
                message,
                MessageType.ERROR
            )
        } catch (t: Throwable) {
            this.onError(
                download,
                downloadLink,
                AppExceptions(
                        -2002,
                        "DownloadManagerService::writeDownloadLink",
                        R.string.txt_something_went_wrong,
                        GalvoToException.ERROR_OBJECT_NULL,
                        t
                )
            )
        }
    }

    /**
     * The as? casts give null for a value of the wrong type, but JSONObject.get throws
     * JSONException for a missing key. For example, {"response":{"data":{"message":"Not found"}}}
     * yields "Not found", while {"response":{}} throws and onCancelCSV reports the error through
     * onError.
     */
    @Throws(JSONException::class)
    private fun getMessage(json: JSONObject?): String {
        val default = R.string.txt_something_went_wrong.idToString(this)
        val response = json?.get("response") as? JSONObject
        val data = response?.get("data") as? JSONObject
        val message = data?.get("message") as? String
        return message ?: default
    }
}
