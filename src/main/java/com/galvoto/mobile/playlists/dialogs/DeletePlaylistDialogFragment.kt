/*
 * Shows a warning-style confirmation for deleting one playlist, which newInstance passes in as a
 * parcelable argument. onCreate restores the playlist, onViewCreated fills the title, description
 * and button text, and confirming runs deletePlaylist through confirmAction. Deletion goes through
 * PlayListStore and reports its outcome through the loading view. On success it announces the
 * deletion on a companion subject before dismissing.
 */
package com.galvoto.mobile.playlists.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.marketplaceapi.playlist.PlaylistRequestsApollo
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.dialogs.enums.ActionDialogType
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.playlists.store.PlayListStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class DeletePlaylistDialogFragment : ActionDialogFragment() {

    override val tagName: String = "DEL_PLAYL_FRAG"
    override val propertyName: String = "DeletePlaylistPopup"

    /**
     * This is null if the dialog was created without newInstance, and then confirming does
     * nothing.
     */
    private var playlist: Playlist? = null

    override val actionType: ActionDialogType
    get() = ActionDialogType.WARNING_ACTION

    /**
     * Each read returns a new lambda. It calls deletePlaylist when invoked, so it uses whatever
     * playlist holds at that moment.
     */
    override val confirmAction: () -> Unit
        get() = { deletePlaylist() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playlist = arguments?.getParcelable(KEY_PLAYLIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView?.text = R.string.lb_delete_playlist.idToString(context)


        val descriptionText: String = R.string.txt_delete_confirm_placeholder.idToString(context)
        // The playlist title fills the placeholder in the localized text. With no playlist, the
        // format argument is null.
        descriptionTextView?.text = String.format(descriptionText, playlist?.title)

        confirmButton?.text = R.string.lb_delete.idToString(context)
    }

    private fun deletePlaylist() {
        // Without a playlist, the request is skipped and the dialog stays open.
        playlist?.let { playlist ->
            val params = PlaylistRequestsApollo.Params.build { id = playlist.id }

            loadingView?.play()

            // Results are moved to the main thread because the callbacks touch views and dismiss
            // the dialog.
            val disposable: Disposable = PlayListStore().deletePlaylist(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The emit and the dismissal wait until the loading view's success step
                        // calls back.
                        loadingView?.success {
                            onPlaylistDeletedObservable.onNext(true)
                            dismiss()
                        }
                    }, {
                        // On failure the dialog stays open and the error appears as a floating
                        // message. Confirming again starts a new request.
                        loadingView?.error {
                            CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                        }
                    })

            // The subscription is added to the inherited composite when that composite exists. If
            // it is null, the disposable is not tracked here.
            onCreateCompositeDisposable?.add(disposable)

        }
    }

    companion object {

        private const val KEY_PLAYLIST = "PLAYLIST_KEY"

        /**
         * All instances share this subject. It emits true once per successful delete, and only
         * subscribers already attached receive it.
         */
        val onPlaylistDeletedObservable: PublishSubject<Boolean> = PublishSubject.create()

        fun newInstance(playlist: Playlist): DeletePlaylistDialogFragment {
            val fragment = DeletePlaylistDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_PLAYLIST, playlist)
            }
            return fragment
        }

    }
}
