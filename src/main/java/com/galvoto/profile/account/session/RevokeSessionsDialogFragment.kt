/*
 * Confirmation dialog for signing out of every session. Confirming calls disconnectAllDevices, and
 * on either outcome the dialog publishes a Boolean on the shared onAllSessionsDisconnect subject,
 * shows a message and dismisses itself. Success forwards the response value, while failure always
 * sends false. HandleSessionsFragment listens to this subject and logs out when it receives true.
 */
package com.galvoto.profile.account.session

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToString
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class RevokeSessionsDialogFragment : ActionDialogFragment() {

    companion object {
        private const val TAG = "REVOKE_SESSIONS_FRAG"
        private const val NAME = "RevokeSessionsPopup"

        fun newInstance() = RevokeSessionsDialogFragment()

        /**
         * Lives in the companion, so it is shared by all instances; as a PublishSubject it
         * delivers only to current subscribers, and a value emitted with none attached is lost.
         */
        val onAllSessionsDisconnect: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    }

    override val tagName = TAG
    override val propertyName = NAME

    private val accountStore = AccountStore()

    /**
     * The getter builds a new lambda on each access, and each invocation starts a new disconnect
     * request.
     */
    override val confirmAction: () -> Unit
        get() = {
            val disposable = accountStore.disconnectAllDevices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    onAllSessionsDisconnect.onNext(response)
                    CommonMessagesManager.show(activity, R.string.txt_all_sessions_revoked_successfully, CommonMessagesManager.Type.SUCCESS)
                    dismiss()
                }, { error ->
                    Log.e(TAG, "Error: ${error.message}")
                    // Emitting false on failure gives listeners an outcome on every path.
                    onAllSessionsDisconnect.onNext(false)
                    CommonMessagesManager.show(activity, error.getLocalizedMessage(activity), CommonMessagesManager.Type.ERROR)
                    dismiss()
                })
            onCreateCompositeDisposable?.add(disposable)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set through safe calls, so any that are missing are left unset.
        titleTextView?.text = R.string.lb_confirm_disconnection.idToString(context)
        descriptionTextView?.text = R.string.txt_confirm_logout_from_all_devices.idToString(context)
        confirmButton?.text = R.string.lb_confirm.idToString(context)
    }
}
