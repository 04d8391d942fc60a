/*
 * Collects a connection-list name and either creates a new list or renames an existing one.
 * newInstance packs the optional list's id and name into the arguments. onCreate restores the id,
 * and onViewCreated uses the name to choose create or edit labels and to prefill the field. On
 * confirm, a blank name shows an error toast; any other name is posted through ConnectionStore as
 * a CREATE or UPDATE request while the loading view animates. On success, the returned list is
 * emitted on the shared companion subject before the dialog dismisses.
 */
package com.galvoto.mobile.common.views.connections.dialogs

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.connections.ConnectionsRequestsAPI.Action.CREATE
import com.galvoto.api.connections.ConnectionsRequestsAPI.Action.UPDATE
import com.galvoto.api.connections.ConnectionsRequestsAPI.Params.Companion.build
import com.galvoto.api.connections.models.request.PostConnectionRequestAPI
import com.galvoto.dialogs.InputActionDialogFragment
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.common.views.connections.models.ConnectionList
import com.galvoto.mobile.common.views.connections.store.ConnectionStore

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Locale

class PostConnectionDialogFragment : InputActionDialogFragment() {

    companion object {
        private const val TAG = "POST_CONNECT_DIALOG_FRAG"
        private const val NAME = "PostConnectionPopup"

        private const val KEY_CONNECTION_ID = "KEY_CONNECTION_ID"
        private const val KEY_CONNECTION_NAME = "KEY_CONNECTION_NAME"

        /**
         * Shared by every instance, so a subscriber receives successful results from any of these
         * dialogs, but only while it is subscribed at the moment of emission.
         */
        val onConnectionResponse: PublishSubject<ConnectionList> = PublishSubject.create()

        fun newInstance(connectionList: ConnectionList? = null) =
            PostConnectionDialogFragment().apply {
                // Without a list the arguments stay null, so connectionId stays null and the view
                // takes the create branch.
                if(connectionList != null) {
                    arguments =
                        Bundle().apply {
                            // A missing id is stored as -1, which later counts as no id. For
                            // example, a list with a null id and the name "Work" shows edit labels
                            // but posts a CREATE request.
                            putInt(KEY_CONNECTION_ID, connectionList.id ?: -1)
                            putString(KEY_CONNECTION_NAME, connectionList.name)
                        }
                }
            }
    }


    override val tagName = TAG
    override val propertyName = NAME
    /**
     * The same value is formatted into the description text in onViewCreated.
     */
    override val maxLength = 28
    private val connectionStore = ConnectionStore()
    internal var connectionId: Int? = null

    /**
     * The getter builds a fresh lambda on each access; it forwards the entered text to
     * confirmConnectionList.
     */
    override val confirmAction: (String) -> Unit get() {
        return { confirmConnectionList(it) }
    }

    override val imeOptions: Int get() = EditorInfo.IME_ACTION_DONE

    override val inputType: Int get() = InputType.TYPE_CLASS_TEXT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The containsKey check matters because getInt returns 0 for an absent key, and 0
            // would pass the not -1 test and trigger UPDATE.
            connectionId = if(containsKey(KEY_CONNECTION_ID)) getInt(KEY_CONNECTION_ID) else null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val name = arguments?.getString(KEY_CONNECTION_NAME)

        descriptionTextView?.text =
            String.format(R.string.lb_x_max_characters.idToString(context), maxLength)

        // Edit mode depends only on whether a name was passed, not on the id.
        if(name != null) {
            // Capitalizes the first letter of each space-separated word in the default locale, so
            // "edit connection" becomes "Edit Connection"; characters that are already uppercase
            // stay as they are.
            titleTextView?.text =
                R.string.lb_edit_connection.idToString(context)
                    .split(" ")
                    .joinToString(" ") { word ->
                        word.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                            ) else it.toString()
                        }
                    }

            valueEditText?.setText(name)

            confirmButton?.text =
                R.string.lb_save_changes.idToString(context)
                    .split(" ")
                    .joinToString(" ") { word ->
                        word.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                            ) else it.toString()
                        }
                    }
        } else {
            titleTextView?.text =
                R.string.lb_create_connection.idToString(context)
                    .split(" ")
                    .joinToString(" ") { word ->
                        word.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                            ) else it.toString()
                        }
                    }
            // Unlike the other labels, this one is shown as stored, without per-word
            // capitalization.
            confirmButton?.text = R.string.lb_save.idToString(context)
        }
    }

    private fun confirmConnectionList(name: String?) {
        // An empty or whitespace-only name closes the dialog and shows an error toast without
        // sending any request.
        if (name.isNullOrBlank()) {
            dismiss()
            ToastMessageManager.instance
                .showMessage(
                    context, view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_error_empty_title)
                )
            return
        } else if(connectionId != null && connectionId != -1) {
            postConnectionList(name, UPDATE.value)
        } else {
            postConnectionList(name, CREATE.value)
        }
    }

    private fun postConnectionList(name: String, action: String) {
        loadingView?.play()
        val disposable = connectionStore.postConnectionList(params = build {
                this.action = action
                postConnectionRequest = PostConnectionRequestAPI(name)

                // An id is attached only to UPDATE requests with a real id, so CREATE requests
                // carry none; the caller has already excluded null and -1, which makes the
                // fallback unreachable here.
                if(action == UPDATE.value && connectionId != null) {
                    if (connectionId != -1) {
                        id = connectionId ?: -1
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { connectionList ->
                    loadingView?.success {
                        onConnectionResponse.onNext(connectionList)
                        dismiss()
                    }
                },
                { error ->
                    loadingView?.error {
                        ToastMessageManager.instance
                            .showMessage(
                                context, view,
                                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                                    error.getLocalizedMessage(context)
                                )
                            )
                    }
                }
            )
        // If the base class composite is null, this subscription is not tracked anywhere.
        onCreateCompositeDisposable?.add(disposable)
    }
}
