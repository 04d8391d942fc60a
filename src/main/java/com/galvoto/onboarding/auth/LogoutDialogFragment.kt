/*
 * A warning-type dialog that asks the user to confirm logout. Once its view is created, the
 * inherited title, description and confirm button get the logout strings. Confirming plays the
 * loading view and subscribes to the logout result. On success, the loading view's success block
 * logs out the main user, dismisses the dialog and emits true on the shared logoutConfirmed
 * subject. On error, its error block shows a message through CommonMessagesManager.
 */
package com.galvoto.onboarding.auth

import android.os.Bundle
import android.view.View

import com.galvoto.api.auth.AuthenticationRequests
import com.galvoto.dialogs.ActionDialogFragment
import com.galvoto.dialogs.enums.ActionDialogType
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R

import io.reactivex.subjects.PublishSubject

class LogoutDialogFragment : ActionDialogFragment() {
    override val tagName = TAG
    override val actionType = ActionDialogType.WARNING_ACTION
    override val propertyName = NAME
    /**
     * This getter builds a new lambda each time it is read. Each call starts a new logout request.
     */
    override val confirmAction: () -> Unit
        get() = {

        loadingView?.play()

        AuthenticationRequests.logout()
                .subscribe({
                    // The UI work is posted to the main thread. If the dialog is no longer
                    // attached, activity is null and nothing runs, so the user is not logged out
                    // here.
                    activity?.runOnUiThread {
                        loadingView?.apply {
                            success {
                                OnBoardingWrapper.getMainUser().logout(activity?.applicationContext, "User")
                                dismiss()
                                // PublishSubject only delivers to observers subscribed at this
                                // moment. A later subscriber never sees this true.
                                logoutConfirmed.onNext(true)
                            }
                        }
                    }
                }, {
                    activity?.runOnUiThread {
                        loadingView?.apply {
                            error {
                                CommonMessagesManager.show(activity, this@LogoutDialogFragment,
                                        it.message, CommonMessagesManager.Type.ERROR)
                            }
                        }
                    }
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super, so the inherited views already exist. Safe calls skip any view
        // that is null.
        titleTextView?.text = R.string.lb_logout.idToString(context)
        confirmButton?.text = R.string.lb_logout.idToString(context)
        descriptionTextView?.text = R.string.txt_logout_required.idToString(context)
    }

    companion object {
        private const val NAME = "LogoutPopup"
        const val TAG = "LOGOUT_DIA_FRAG"
        /**
         * A single subject lives in the companion, so every instance emits on it and it lasts as
         * long as the process.
         */
        val logoutConfirmed = PublishSubject.create<Boolean>()
        fun newInstance() = LogoutDialogFragment()
    }
}
