/*
 * Asks the user to confirm deleting a downloaded file. On confirmation it deletes the file of the
 * selected link, sets that link's state to UNKNOWN, saves the download through
 * DownloadsDatabaseStore on an IO thread, then publishes the link on a shared subject and
 * dismisses. The download and the optional link position pass through the fragment arguments:
 * newInstance writes them, onCreate reads them back, and onViewCreated and deleteFile both use the
 * fields, so onCreate must run first. A failed file delete or a failed store update shows an error
 * message and dismisses.
 */
package com.galvoto.downloads.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.downloads.DownloadsDatabaseStore
import com.galvoto.downloads.R
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToString
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class DeleteDownloadDialogFragment : ActionDialogFragment() {

    companion object {
        private const val TAG = "DEL_DOWN_DIALOG_FRAG"
        private const val NAME = "DeleteDownloadPopup"

        private const val KEY_DOWNLOAD_ITEM = "DOWNLOAD_ITEM_KEY"
        private const val KEY_DOWNLOAD_SELECTED_LINK = "DOWNLOAD_SEL_LINK_KEY"
        /**
         * This subject is shared by all instances and emits each link whose file was deleted and
         * whose download was stored, so other screens can react without holding a reference to the
         * dialog.
         */
        private val onFileDeletedObservable = PublishSubject.create<DownloadLink>()
        fun getOnFileDeletedObservable(): PublishSubject<DownloadLink> = onFileDeletedObservable

        fun newInstance(bundle: Bundle?): DeleteDownloadDialogFragment =
            DeleteDownloadDialogFragment().apply {
                arguments = bundle
            }

        fun newInstance(download: Download, selectedLinkPosition: Int? = null): DeleteDownloadDialogFragment {
            var bundle = Bundle().apply {
                putParcelable(KEY_DOWNLOAD_ITEM, download)
            }
            // The position is stored only when one is given, so onCreate can use containsKey to
            // tell a missing position from position 0.
            selectedLinkPosition?.let {
                bundle.putInt(KEY_DOWNLOAD_SELECTED_LINK, it)
            }
            return DeleteDownloadDialogFragment.newInstance(bundle)
        }
    }

    private var downloadsDatabaseStore: DownloadsDatabaseStore? = null
    private var download: Download? = null
    private var selectedLinkPosition: Int? = null
    override val tagName: String = TAG

    override val propertyName: String = NAME

    /**
     * Supplies deleteFile as the confirm action for the base dialog.
     */
    override val confirmAction: () -> Unit
        get() = this::deleteFile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        downloadsDatabaseStore = DownloadsDatabaseStore(context)

        download = arguments?.getParcelable(KEY_DOWNLOAD_ITEM)

        // getInt returns 0 for a missing key, so checking containsKey first keeps null meaning
        // that no explicit link was chosen, and getSelectedLink receives that null as it is.
        selectedLinkPosition =
            if (arguments?.containsKey(KEY_DOWNLOAD_SELECTED_LINK) == true)
                arguments?.getInt(KEY_DOWNLOAD_SELECTED_LINK)
            else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to the download's name when no link resolves or when the link has no file
        // name.
        var fileName = download?.getSelectedLink(selectedLinkPosition)?.fileName ?: run { download?.name }

        titleTextView?.text = R.string.lb_delete.idToString(context)
        descriptionTextView?.text = String.format(
            R.string.txt_delete_confirm_placeholder.idToString(context),
            fileName
        )

        confirmButton?.text = R.string.lb_delete.idToString(context)
    }

    private fun deleteFile() {
        // If any of these is null, the method returns with no message and no dismiss, so the
        // dialog stays open.
        val storeToUse = downloadsDatabaseStore ?: return
        val downloadToUse = download ?: return
        val linkToUse = download?.getSelectedLink(selectedLinkPosition) ?: return

        // A null file counts as not deleted and leads to the error branch.
        val deleted = linkToUse.file?.delete() ?: false
        if (deleted) {
            // This change mutates the link held inside downloadToUse, so the update below saves it
            // as part of the whole download.
            linkToUse.state = DownloadLink.ItemState.UNKNOWN
            onCreateCompositeDisposable?.add(storeToUse.update(downloadToUse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Listeners are notified only after the store update succeeds, never just
                    // because the file was removed.
                    onFileDeletedObservable.onNext(linkToUse)
                    dismiss()
                }, { error ->
                    CommonMessagesManager.show(
                        activity,
                        error.getLocalizedMessage(context),
                        CommonMessagesManager.Type.ERROR
                    )
                    dismiss()
                }))
        } else {
            CommonMessagesManager.show(
                activity,
                R.string.txt_something_went_wrong,
                CommonMessagesManager.Type.ERROR
            )
            dismiss()
        }
    }
}
