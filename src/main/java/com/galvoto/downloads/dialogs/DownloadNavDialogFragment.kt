/*
 * A dialog that shows DownloadMultiFilesFragment for a list of downloads, which travel in its
 * arguments. newInstance packs the list with DownloadMultiFilesFragment.getBundle. onViewCreated
 * hands the same arguments straight to the inner fragment, so both sides share one bundle format.
 */
package com.galvoto.downloads.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.models.downloads.Download

/**
 * Hosts the choice of files among several downloads (DownloadMultiFilesFragment).
 */
class DownloadNavDialogFragment : NavigationDialogFragment() {

    override val propertyName: String = NAME
    override val tagName: String = TAG
    override val isPrivate: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super has set up the view. Each time the view is created, a new inner
        // fragment is built from the arguments.
        initFragment(DownloadMultiFilesFragment.newInstance(arguments))
    }

    companion object {
        private const val TAG = "DOWNLOAD_NAV_FRAG"
        private const val NAME = "DownloadNavigationPopup"

        fun newInstance(downloads: List<Download>) = DownloadNavDialogFragment().apply {
            arguments = DownloadMultiFilesFragment.getBundle(downloads)
        }
    }
}
