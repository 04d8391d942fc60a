/*
 * Shows the links of one Download, taken from the fragment arguments, as a list headed by a sticky
 * header, and keeps each row current. In onCreate the fragment reads the download, registers a
 * receiver for download service broadcasts, maps the link states on an io thread to fill the
 * adapter, and subscribes to delete requests from the options sheet. Broadcast updates and
 * deletions both end in updatedDownloadSingleItemHolder, which finds a row by link uuid and
 * redraws it. The Rx subscriptions are added to onCreateCompositeDisposable, and the receiver is
 * unregistered in onDestroy.
 */
package com.galvoto.downloads.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.downloads.R
import com.galvoto.downloads.DownloadsBroadcastReceiver
import com.galvoto.downloads.DownloadsDatabaseStore
import com.galvoto.downloads.holders.DownloadSingleItemHolder
import com.galvoto.downloads.models.MessageType
import com.galvoto.downloads.sheets.DownloadOptionsSheetFragment
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.registerReceiver
import com.galvoto.global.extensions.unregisterReceiver
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.views.holders.stickyheaders.StickyHeaderItemHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class DownloadDetailsFragment : StaticListFragment() {
    private lateinit var downloadsBroadcastReceiver: DownloadsBroadcastReceiver
    private var download: Download? = null
    private lateinit var downloadsDatabaseStore: DownloadsDatabaseStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the arguments or the key are missing, and then the list-loading and
        // delete paths return at once.
        download = arguments?.getParcelable(KEY_DOWNLOAD)
        // An ERROR message with text shows a warning toast even when no link comes with it. A row
        // is only refreshed when the broadcast carries a link.
        downloadsBroadcastReceiver = DownloadsBroadcastReceiver { messageType, message, _, downloadLink ->
            logD(TAG, "Reach here!!! ${downloadLink?.uuid}")
            if (messageType == MessageType.ERROR && message != null) {
                ToastMessageManager.instance.showMessage(
                    context, view,
                    ToastMessageBuilderHelper.warningMessageBuilder.setTitle(message)
                )
            }

            // Broadcasts without a link stop here, after any toast.
            downloadLink ?: return@DownloadsBroadcastReceiver
            updatedDownloadSingleItemHolder(downloadLink)
        }
        // Created before onDeleteFileObserver subscribes, because deleteFile reads this lateinit
        // store.
        downloadsDatabaseStore = DownloadsDatabaseStore(context)
        addBroadcastReceiver()
        addAndUpdateDownloadLinkStates()
        onDeleteFileObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_download_files.idToString(context))

        // If the recycler is null, no layout manager or adapter is set.
        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside apply a bare adapter would resolve to
            // the RecyclerView's own property.
            adapter = this@DownloadDetailsFragment.adapter
        }
    }

    /**
     * Undoes the registration made in onCreate.
     */
    override fun onDestroy() {
        removeBroadcastReceiver()
        super.onDestroy()
    }

    /*
     *
     * 1. LOCAL METHODS
     *
     * */

    private fun addBroadcastReceiver() {
        val context = context ?: return
        // Only broadcasts with this action reach the receiver.
        downloadsBroadcastReceiver.registerReceiver(
            context,
            "com.galvoto.downloads.service.broadcast"
        )
    }

    private fun removeBroadcastReceiver() {
        val context = context ?: return
        downloadsBroadcastReceiver.unregisterReceiver(context)
    }

    private fun addAndUpdateDownloadLinkStates() {
        val download = download ?: return
        // The mapping runs on the io scheduler, and the adapter is only changed on the main
        // thread.
        onCreateCompositeDisposable?.add(
            Single.just(download)
                .subscribeOn(Schedulers.io())
                .map(DownloadLinkStateMapper(download, this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter.clear()
                    // Each holder gets the link's index into download, not the link. With three
                    // links, holders 0, 1 and 2 take positions 0 to 2, and the header added at 0
                    // shifts them to 1 to 3.
                    adapter.addItems(0, it.links.mapIndexed { index, _ ->
                        DownloadSingleItemHolder(activity, download, index)
                    })
                    adapter.addItem(0, StickyHeaderItemHolder(download))
                }
        )
    }

    private fun onDeleteFileObserver() {
        // The sheet emits the index of the selected link, which deleteFile resolves against
        // download.
        DownloadOptionsSheetFragment.onDeleteFile.addObservable(
            onCreateCompositeDisposable) { selectedDownloadLink ->
            deleteFile(selectedDownloadLink)
        }
    }

    private fun updatedDownloadSingleItemHolder(downloadLink: DownloadLink) {
        // Only the first holder whose model uuid matches is redrawn. If none matches, nothing
        // happens.
        val downloadSingleItemHolder = adapter.currentItems
            .filterIsInstance<DownloadSingleItemHolder>()
            .firstOrNull { it.model?.uuid == downloadLink.uuid }

        downloadSingleItemHolder?.apply {
            updateDownloadLink(downloadLink)
            // Uses the global position, which counts the header row.
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(this))
        }
    }

    private fun deleteFile(selectedDownloadLink: Int) {
        val download = download ?: return
        // If getSelectedLink gives null for the index, nothing is deleted or saved.
        download.getSelectedLink(selectedDownloadLink)?.run {
            this.file?.delete()
            this.state = DownloadLink.ItemState.UNKNOWN
            // The whole download is persisted, and the row is redrawn only after the write
            // succeeds. On failure an error toast shows the localized message.
            onCreateCompositeDisposable?.add(
                downloadsDatabaseStore.update(download)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updatedDownloadSingleItemHolder(this)
                }, {
                    ToastMessageManager.instance.showMessage(
                        context, view, ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(context))
                    )
                })
            )
        }
    }

    companion object {
        private const val TAG = "DOWN_DETAILS_FRAG"
        private const val NAME = "DownloadItemDetailsScreen"
        private const val KEY_DOWNLOAD = "DOWNLOAD_KEY"

        /**
         * With no bundle there is no download, so the list stays empty.
         */
        fun newInstance(bundle: Bundle? = null): DownloadDetailsFragment {
            return DownloadDetailsFragment().apply {
                arguments = bundle
            }
        }

        fun newInstance(download: Download): DownloadDetailsFragment {
            return newInstance(getBundle(download))
        }

        /**
         * Stores the download under KEY_DOWNLOAD, the key onCreate reads.
         */
        fun getBundle(download: Download): Bundle {
            return Bundle().apply {
                putParcelable(KEY_DOWNLOAD, download)
            }
        }
    }


    /*
     *
     * 2. IMPLEMENTED FIELDS
     *
     * */

    override val isPrivate = false
    /**
     * Reports the same TAG that the log calls use.
     */
    override val tagName = TAG
    override val propertyName = NAME
    override val mainLayout = Layouts.SIMPLE


}
