/*
 * Shows a list of Download items handed over through the fragment's arguments, letting a
 * DownloadFilesHandler fill the list adapter and react to item clicks. Callers build the arguments
 * with getBundle and pass them to newInstance. onCreate then reads the list back under
 * KEY_DOWNLOADS_LIST, loads it into the handler and keeps the click subscription in the
 * create-scoped disposable. onViewCreated sets the toolbar title and adds spacing between rows.
 */
package com.galvoto.downloads.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.galvoto.downloads.DownloadFilesHandler
import com.galvoto.downloads.R
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toArrayList
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.models.downloads.Download

class DownloadMultiFilesFragment : StaticListFragment() {

    override val tagName = TAG

    override val propertyName = NAME

    override val mainLayout = Layouts.SIMPLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle or key yields an empty list, so the handler still loads, with no items.
        val downloads = arguments?.getParcelableArrayList<Download>(KEY_DOWNLOADS_LIST).orEmpty()

        val downloadFilesHandler = DownloadFilesHandler(
            activity as Activity?,
            mainCallbacks as NavigationCallbacks?,
            adapter
        ) {
            // The handler's completion callback closes the surrounding navigation fragment.
            navigationCallbacks?.dismissNavFragment()
        }

        downloadFilesHandler.loadData(downloads)

        onCreateCompositeDisposable?.add(downloadFilesHandler.addOnItemClickObservable())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_download_files.idToString(context))

        fragmentRecyclerView?.let {
            it.addItemDecoration(DownloadsSpacingItemDecoration(it.context))
        }

    }

    companion object {
        private const val TAG = "DOWNLOAD_MULTI_FILES_FRAG"
        private const val NAME = "DownloadMultiFilesScreen"

        const val KEY_DOWNLOADS_LIST = "DOWNLOADS_LIST_KEY"

        fun newInstance(bundle: Bundle?) =
            DownloadMultiFilesFragment().apply { arguments = bundle }

        fun getBundle(downloads: List<Download>): Bundle {
            return Bundle().apply {
                putParcelableArrayList(KEY_DOWNLOADS_LIST, downloads.toArrayList())
            }
        }

    }

}
