/*
 * Warns that a download is password-protected, shows the password and offers two ways on: copy the
 * password and open the download, or just open it. The DownloadLink comes in through the arguments
 * written by newInstance and is read back in onCreate, before onViewCreated fills the texts from
 * it. Both actions open a URL link as a web page, or otherwise open a local file only if it
 * exists, and both end by dismissing the dialog.
 */
package com.galvoto.downloads.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.dialogs.MultipleActionDialogFragment
import com.galvoto.downloads.R
import com.galvoto.global.extensions.copyTextToClipboard
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openFile
import com.galvoto.global.extensions.openWebPage
import com.galvoto.models.downloads.DownloadLink

class OpenDownloadDialogFragment : MultipleActionDialogFragment() {

    override val tagName = TAG

    override val propertyName = NAME

    private var downloadLink: DownloadLink? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        downloadLink = arguments?.getParcelable(KEY_DOWNLOAD_LINK)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView?.let {
            it.text = R.string.txt_file_is_protected_by_password.idToString(context)
        }

        descriptionTextView?.let {
            // A null link or password leaves the description empty.
            it.text = downloadLink?.pass
        }

        confirmButton?.let {
            it.text = R.string.lb_copy_password_and_continue.idToString(context)
        }

        secondaryActionButton?.let {
            it.text = R.string.lb_continue.idToString(context)
        }

    }

    /**
     * The getter builds a new lambda on each access, so the lambda reads the current downloadLink
     * and activity when it runs.
     */
    override val confirmAction: () -> Unit
        get() = {

            downloadLink?.let {

                val fileToOpen = it.file

                if (it.isUrl()) {
                    activity?.let { a ->
                        a.openWebPage(it.uri)
                    }
                } else if (fileToOpen != null && fileToOpen.exists()) {
                    activity?.let { a ->
                        a.openFile(fileToOpen)
                    }
                }

                // The password is copied after the open call, and only when it is not null; the
                // clipboard label is the localized password string.
                it.pass?.let { pass ->
                    pass.copyTextToClipboard(
                        activity,
                        getString(R.string.lb_password)
                    )
                }

            }

            dismiss()

        }

    override val secondaryAction: () -> Unit
        get() = {

            downloadLink?.let {

                // Same open logic as confirmAction, without touching the clipboard.
                val fileToOpen = it.file

                if (it.isUrl()) {
                    activity?.let { a ->
                        a.openWebPage(it.uri)
                    }
                } else if (fileToOpen != null && fileToOpen.exists()) {
                    activity?.let { a ->
                        a.openFile(fileToOpen)
                    }
                }

            }

            dismiss()

        }

    companion object {

        private const val TAG = "OPEN_DOWN_LINK_DIALOG_FRAG"
        private const val NAME = "OpenLinkDownloadPopup"

        private const val KEY_DOWNLOAD_LINK = "DOWNLOAD_LINK_KEY"

        fun newInstance(downloadLink: DownloadLink) =
            OpenDownloadDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DOWNLOAD_LINK, downloadLink)
                }
            }
    }

}
