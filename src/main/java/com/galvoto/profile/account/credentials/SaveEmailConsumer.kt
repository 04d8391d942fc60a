package com.galvoto.profile.account.credentials

import com.galvoto.profile.account.verification.VerificationNavDialogFragment
import com.galvoto.profile.account.verification.models.VerificationType
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.functions.Consumer

/**
 * The new email is saved: the code sent to it is asked for. The screen closes once it is verified.
 */
class SaveEmailConsumer(
    private val loadingButton: LoadingButtonView?,
    private val fragment: ChangeEmailFragment,
    private val newEmail: String
) : Consumer<String> {
    override fun accept(it: String) {
        loadingButton?.hideLoading()
        fragment.mainCallbacks?.showFragment(VerificationNavDialogFragment.newInstance(VerificationType.EMAIL, newEmail))
    }
}
