/*
 * Shows a delete-type action dialog with account-closing texts; on confirm it asks the account
 * store to close the account, then on success logs the member out and on failure shows the error,
 * dismissing the dialog in both cases.
 */
package com.galvoto.profile.account.credentials.dialog

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.dialogs.enums.ActionDialogType
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToString
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Asks to confirm closing the account. Once the backend has closed it, the member is signed out.
 */
class DeleteAccountDialogFragment : ActionDialogFragment() {

    /**
     * Constants backing tagName and propertyName below.
     */
    companion object {
        private const val TAG = "DELETE_ACCOUNT_FRAG"
        private const val NAME = "DeleteAccountPopup"

        fun newInstance() = DeleteAccountDialogFragment()
    }

    override val tagName = TAG
    override val propertyName = NAME

    override val actionType: ActionDialogType = ActionDialogType.DELETE_ACTION

    private val accountStore = AccountStore()

    /**
     * The getter returns a new lambda on each read; results are observed on the main thread so
     * logout, the error message and dismiss run there, and the subscription is added to
     * onCreateCompositeDisposable for disposal with it.
     */
    override val confirmAction: () -> Unit
        get() = {
            val disposable = accountStore.closeAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ProfileWrapper.mainUser.logout(context, "User")
                    dismiss()
                }, { error ->
                    CommonMessagesManager.show(activity, error.getLocalizedMessage(activity), CommonMessagesManager.Type.ERROR)
                    dismiss()
                })
            onCreateCompositeDisposable?.add(disposable)
        }

    /**
     * Replaces the dialog texts with the account-deletion strings; any of these views that is null
     * is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView?.text = R.string.lb_delete_galvoto_account.idToString(context)
        descriptionTextView?.text = R.string.txt_delete_account_info.idToString(context)
        confirmButton?.text = R.string.lb_delete.idToString(context)
    }
}
