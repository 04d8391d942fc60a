/*
 * Shows a dialog that asks the user to download an app and, on confirm, opens that app's store
 * page. newInstance puts a DownloadAppInfo into the arguments. onViewCreated reads it back, keeps
 * it in downloadAppInfo and fills the title, description and button labels. The confirm action
 * uses that stored info.
 */
package com.galvoto.dialogs.downloadapp

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.dialogs.R
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openAppOnStore

class DownloadAppDialogFragment : ActionDialogFragment() {

    override val propertyName: String = NAME
    override val tagName: String = TAG
    override val isPrivate = false

    /**
     * The getter builds a new lambda on each read, and that lambda calls the private
     * openAppOnStore below, not the Activity extension of the same name.
     */
    override val confirmAction: (() -> Unit)
        get() = { openAppOnStore() }

    private var downloadAppInfo: DownloadAppInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read only when the view is created, so until then downloadAppInfo is null and a confirm
        // does nothing.
        downloadAppInfo = arguments?.getParcelable(KEY_DOWNLOAD_DATA)
        titleTextView?.text = downloadAppInfo?.titleRes?.idToString(context)
        descriptionTextView?.text = downloadAppInfo?.descriptionRes?.idToString(context)

        confirmButton?.text = R.string.lb_download.idToString(context)
        cancelButton?.text = R.string.lb_cancel.idToString(context)
    }

    private fun openAppOnStore() {
        // If the arguments held no DownloadAppInfo, confirming does nothing, and the !! calls
        // below cannot fail.
        if (downloadAppInfo == null) {
            return
        }
        activity?.let {
            it.openAppOnStore(downloadAppInfo!!.urlStore, downloadAppInfo!!.packageName)
        }
    }

    companion object {
        private const val NAME = "DownloadAppPopup"
        private const val TAG = "DOWNLOAD_APP_DIALOG_FRAG"
        private const val KEY_DOWNLOAD_DATA = "DOWNLOAD_DATA_KEY"

        fun newInstance(downloadAppInfo: DownloadAppInfo): DownloadAppDialogFragment {
            return DownloadAppDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_DOWNLOAD_DATA, downloadAppInfo) }
            }
        }
    }
}
