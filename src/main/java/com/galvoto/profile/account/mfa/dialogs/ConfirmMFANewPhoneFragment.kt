/*
 * Confirms a new phone number for two-factor sign-in. sendCode combines the entered code with the
 * destination from the inherited code input and the password from the arguments, asks AccountStore
 * to set the code and update the two-factor settings, and hands the User or error, on the main
 * thread, to SendCodeSuccessConsumer or SendCodeErrorConsumer.
 */
package com.galvoto.profile.account.mfa.dialogs

import android.os.Bundle
import android.view.View

import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.verification.VerificationFragment
import com.galvoto.views.components.LoadingButtonView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ConfirmMFANewPhoneFragment : VerificationFragment() {

    private val accountStore = AccountStore()

    override fun sendCode(view: View?, loadingButton: LoadingButtonView?, code: String) {

        // Without a password argument, or with a null destination on the next line, the call
        // returns before the keyboard is hidden or the spinner starts.
        val password = arguments?.run { if (containsKey(KEY_PASSWORD)) getString(KEY_PASSWORD) else null } ?: return

        val destination = dataConfirmCodeForm.dataCodeInput.destination ?: return

        activity?.run { hideKeyboard(view) }

        loadingButton?.showLoading()

        onCreateCompositeDisposable?.add(
            accountStore.setCodeAndUpdateMFA(destination, code, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SendCodeSuccessConsumer(loadingButton, this),
                    SendCodeErrorConsumer(loadingButton, this)
                )
        )
    }

    companion object {
        private const val TAG = "CONF_MFA_NEW_PHONE_FRAG"
        private const val NAME = "ConfirmMFANewPhonePopup"

        fun newInstance(bundle: Bundle? = null) = ConfirmMFANewPhoneFragment().apply {
            arguments = bundle
        }

        /**
         * Callers of newInstance must put the password under this key, or sendCode does nothing.
         */
        const val KEY_PASSWORD = "PASSWORD_KEY"
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
}
