/*
 * Builds a six-digit authenticator-code screen on VerificationFragment. onCreate prepares the
 * header and code-input data, and initForm puts them into fieldsMap as static fields. A code can
 * be submitted by the code input's own callback or by the Continue button, and both routes end in
 * sendCode. sendCode calls AccountStore.verifyMFACode, observes on the main thread, and passes
 * success to sendCodeSuccessConsumer; a failure shows an error toast. requestNewCode is a no-op
 * here.
 */
package com.galvoto.profile.account.mfa.dialogs

import android.os.Bundle
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.mfa.models.DataConfirmMFACodeForm
import com.galvoto.profile.account.models.DataAuthHeader
import com.galvoto.profile.account.models.DataCodeInput
import com.galvoto.profile.account.verification.VerificationFragment
import com.galvoto.profile.holders.AuthenticationHeaderHolder
import com.galvoto.profile.holders.CodeInputHolder
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class ConfirmMFACodeFragment : VerificationFragment() {

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    private lateinit var dataConfirmMFACodeForm: DataConfirmMFACodeForm
    /**
     * Each fragment instance creates its own AccountStore.
     */
    private val accountStore = AccountStore()

    companion object {

        private const val TAG = "CONFIRM_MFA_CODE_FRAG"

        private const val NAME = "ConfirmMFACodePopup"

        // The bundle is stored as it is; passing null leaves arguments null.
        fun newInstance(bundle: Bundle? = null): ConfirmMFACodeFragment {
            val fragment = ConfirmMFACodeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // totalDigits = 6 sets the input length and is also formatted into the title, so changing
        // it changes both. sendAction is the callback the code input calls with its View and the
        // entered code.
        val dataCodeInput = DataCodeInput(totalDigits = 6, dataCodeInputCallback = ::sendAction)
        dataConfirmMFACodeForm = DataConfirmMFACodeForm(
            dataAuthHeader = DataAuthHeader(
                title = String.format(
                    R.string.txt_verification_title.idToString(context),
                    dataCodeInput.totalDigits
                ),
                description = R.string.txt_validation_authenticator_description
            ),
            dataCodeInput = dataCodeInput
        )

        // dataConfirmMFACodeForm is assigned before super.onCreate. It is a lateinit read by
        // initForm, so it must be set before anything calls initForm.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // CONTINUE BUTTON FLOW
        fragmentButtonsView?.setPrimaryButton(
            R.string.lb_continue.idToString(context),
            true
        ) { validateMFACode(it) }
    }

    override fun initForm() {

        val authenticationHeaderHolder = AuthenticationHeaderHolder(dataAuthHeader = dataConfirmMFACodeForm.dataAuthHeader)
        // Keys are string resource ids, and validateMFACode looks up the code holder by the
        // lb_x_digit_code key. That key must match the one used here.
        fieldsMap[R.string.txt_verification_title] =
            FormField.StaticField(holder = authenticationHeaderHolder)

        val codeInputHolder = CodeInputHolder(context = activity, dataCodeInput = dataConfirmMFACodeForm.dataCodeInput)
        fieldsMap[R.string.lb_x_digit_code] = FormField.StaticField(holder = codeInputHolder)
    }

    override fun requestNewCode(destination: String) {
        // DO NOTHING
    }

    /**
     * Passes the view and no loading button, so the keyboard is hidden and no spinner is shown for
     * this route.
     */
    private fun sendAction(view: View, code: String) {
        sendCode(view, null, code)
    }

    private fun validateMFACode(loadingButton: LoadingButtonView) {
        // A missing key gives a null holder, and the method then returns without sending anything.
        val codeInputHolder = fieldsMap.getFieldHolder(R.string.lb_x_digit_code) as CodeInputHolder?

        val code = codeInputHolder?.getCode() ?: return

        sendCode(null, loadingButton, code)
    }

    /**
     * Exactly one of view and loadingButton is supplied, depending on the route, and each step
     * that uses them is null-safe.
     */
    override fun sendCode(view: View?, loadingButton: LoadingButtonView?, code: String) {

        activity?.let { it.hideKeyboard(view) }
        loadingButton?.showLoading()

        val disposable = accountStore.verifyMFACode(code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                sendCodeSuccessConsumer(loadingButton, this),
                Consumer { throwable ->
                    loadingButton?.hideLoading()
                    // Loading is hidden first so the button can be used again. The toast title is
                    // the throwable's localized message.
                    ToastMessageManager.instance
                        .showMessage(
                            context,
                            this.view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(throwable.getLocalizedMessage(context))
                        )
                })
        // The subscription is added to onCreateCompositeDisposable so it can be disposed with that
        // composite; when the composite is null, the disposable is not kept anywhere.
        onCreateCompositeDisposable?.add(disposable)
    }
}
