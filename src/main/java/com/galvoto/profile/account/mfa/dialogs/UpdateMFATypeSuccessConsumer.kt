/*
 * Completes a saved two-factor type change: it stops the spinner, shows the success message that
 * the chosen MFAType provides, publishes the updated User on SetupMFANavDialogFragment.onMFAUpdate
 * and then dismisses the password confirmation.
 */
package com.galvoto.profile.account.mfa.dialogs

import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.models.auth.User
import com.galvoto.views.components.LoadingButtonView

import io.reactivex.rxjava3.functions.Consumer

class UpdateMFATypeSuccessConsumer(
        private val loadingButton: LoadingButtonView?,
        private val fragment: ConfirmPasswordFragment
) : Consumer<User> {
    override fun accept(it: User) {
        loadingButton?.hideLoading()
        ToastMessageManager.instance?.showMessage(
                fragment.context, fragment.view,
                ToastMessageBuilderHelper.getSuccessMessageBuilder()
                        .setTitle(fragment.dataConfirmMFAPasswordForm.setupMFAType.getSuccessMessage())
        )
        // Sent before dismissNavFragment, carrying the User returned by saveMFAType.
        SetupMFANavDialogFragment.onMFAUpdate.onNext(it)
        fragment.navigationCallbacks?.dismissNavFragment()
    }
}
