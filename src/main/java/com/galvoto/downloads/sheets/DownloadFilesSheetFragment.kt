/*
 * A sheet that lists the files of one download for picking. newInstance stores the download as a
 * Parcelable, and onCreate reads it back. onViewCreated builds a DownloadFilesHandler over the
 * sheet's adapter, which loads the rows and listens for item clicks. The handler's finish callback
 * closes the sheet.
 */
package com.galvoto.downloads.sheets

import android.os.Bundle
import android.view.View
import com.galvoto.downloads.DownloadFilesHandler
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.models.downloads.Download
import com.galvoto.sheets.fragments.FullRecyclerSheetFragment
import eu.davidea.flexibleadapter.SelectableAdapter

/**
 * The files of one download to pick and download; the sheet closes once they are queued, unless it was closed before.
 */
class DownloadFilesSheetFragment : FullRecyclerSheetFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false

    private var download: Download? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stays null when there are no arguments or no download under the key; onViewCreated
        // then leaves the list untouched.
        download = arguments?.getParcelable(KEY_DOWNLOAD)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val download = download ?: return
        // The callback dismisses only while the fragment is added, so a sheet the user already
        // closed is not dismissed again.
        val handler = DownloadFilesHandler(activity, activity as? NavigationCallbacks, adapter) { if (isAdded) dismiss() }
        // The adapter is cleared and switched to MULTI before loading, so it holds only this
        // download's rows and several files can be selected at once.
        adapter.clear()
        adapter.mode = SelectableAdapter.Mode.MULTI
        handler.loadData(listOf(download))
        onCreateCompositeDisposable?.add(handler.addOnItemClickObservable())
    }

    companion object {
        private const val TAG = "DOWNLOAD_FILES_SHEET"
        private const val NAME = "DownloadFilesSheet"
        private const val KEY_DOWNLOAD = "DOWNLOAD_KEY"

        fun newInstance(download: Download) = DownloadFilesSheetFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_DOWNLOAD, download) }
        }
    }
}
