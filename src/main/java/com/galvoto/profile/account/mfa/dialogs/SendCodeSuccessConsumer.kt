/*
 * Holds two success handlers for the two-factor dialogs. SendCodeSuccessConsumer finishes the
 * new-phone flow: it stops the spinner, emits true on VerificationFragment.onVerificationComplete,
 * shows a success toast and dismisses the navigation fragment. sendCodeSuccessConsumer instead
 * continues a flow by pushing ConfirmPasswordFragment.
 */
package com.galvoto.profile.account.mfa.dialogs

import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.models.auth.User
import com.galvoto.profile.R
import com.galvoto.profile.account.verification.VerificationFragment
import com.galvoto.views.components.LoadingButtonView

import io.reactivex.rxjava3.functions.Consumer

class SendCodeSuccessConsumer (
        private val loadingButton: LoadingButtonView?,
        private val fragment: ConfirmMFANewPhoneFragment
) : Consumer<User> {
    override fun accept(it: User) {
        loadingButton?.hideLoading()
        // Emitted before dismissNavFragment runs, so subscribers to this subject learn of the
        // verification first.
        VerificationFragment.onVerificationComplete.onNext(true)
        ToastMessageManager.instance?.showMessage(
                fragment.context, fragment.view,
                ToastMessageBuilderHelper.getSuccessMessageBuilder()
                        .setTitle(R.string.lb_updated_successfully)
        )
        fragment.navigationCallbacks?.dismissNavFragment()
    }
}

/**
 * After the authenticator code is accepted, the setup goes on to the password confirmation with
 * the same arguments (the chosen two-factor type), which saves it.
 */
fun sendCodeSuccessConsumer(loadingButton: LoadingButtonView?, fragment: ConfirmMFACodeFragment) = Consumer<String> {
    loadingButton?.hideLoading()
    fragment.navigationCallbacks?.pushFragment(ConfirmPasswordFragment.newInstance(fragment.arguments))
}
