/*
 * Asks the user to confirm deleting one connection and, on confirmation, sends a delete request
 * through ConnectionStore. The connection id travels from newInstance through the fragment
 * arguments into connectionId. There, -1 marks a connection without an id and null marks no
 * connection at all; in both cases no description is set and confirming sends nothing. The outcome
 * is published on the shared companion subject: true after the success animation ends, false after
 * the error animation.
 */
package com.galvoto.mobile.common.views.connections.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.connections.ConnectionsRequestsAPI
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.models.ConnectionList
import com.galvoto.mobile.common.views.connections.store.ConnectionStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class DeleteConnectionDialogFragment : ActionDialogFragment() {

    override val tagName = TAG
    override val propertyName: String = NAME
    override val confirmAction: () -> Unit = { deleteConnection() }
    private var connectionId: Int? = null
    private val connectionStore = ConnectionStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectionId = arguments?.getInt(KEY_CONNECTION_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView?.apply {
            text = getString(R.string.lb_delete_connection)
        }
        // The confirmation description is set only for a real id; with -1 or no arguments it is
        // left untouched here.
        connectionId?.let {
            if (it != -1) {
                descriptionTextView?.apply {
                    text = getString(R.string.txt_delete_confirm)
                }
            }
        }

        confirmButton?.apply {
            text = getString(R.string.lb_delete)
        }
    }

    private fun deleteConnection() {
        connectionId?.let { id ->
            if (id != -1) {
                val params = ConnectionsRequestsAPI.Params.build {
                    this.id = id
                    action = ConnectionsRequestsAPI.Action.DELETE.value
                }
                loadingView?.play()
                // Results are observed on the main thread because both callbacks update views and
                // may dismiss the dialog.
                val disposable = connectionStore.deleteConnectionList(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // dismiss runs inside the success callback, so the dialog stays open until
                        // the loading view finishes its success state.
                        loadingView?.success {
                            onConnectionDeletedObservable.onNext(true)
                            dismiss()
                        }
                    }, {
                        // On failure the dialog is not dismissed, so the user sees the error
                        // message and can confirm again.
                        loadingView?.error {
                            onConnectionDeletedObservable.onNext(false)
                            CommonMessagesManager.show(activity, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                        }
                    })
                // The subscription is handed to the base class's composite, which then owns its
                // disposal.
                onCreateCompositeDisposable?.add(disposable)
            }
        }
    }

    companion object {
        private const val TAG = "DEL_CONNECTION_FRAG"
        private const val NAME = "DeleteConnectionPopup"
        private const val KEY_CONNECTION_ID = "KEY_CONNECTION_ID"

        /**
         * One subject is shared by every instance, and a PublishSubject replays nothing, so a
         * listener receives only results emitted after it subscribes.
         */
        val onConnectionDeletedObservable = PublishSubject.create<Boolean>()

        fun newInstance(connection: ConnectionList?): DeleteConnectionDialogFragment {
            return DeleteConnectionDialogFragment().apply {
                // A null connection leaves arguments unset, so connectionId stays null; a
                // connection with a null id stores -1 instead.
                connection?.let {
                    arguments = Bundle().apply {
                        it.id?.let {
                            putInt(KEY_CONNECTION_ID, it)
                        } ?: run {
                            putInt(KEY_CONNECTION_ID, -1)
                        }
                    }
                }
            }
        }
    }
}
