/*
 * Shows a code entry form for verifying an email or other destination, sends the entered code
 * through AccountStore, and can ask for a new code. onCreate reads the verification type and
 * destination from the arguments and builds dataConfirmCodeForm before super.onCreate runs;
 * initForm later reads it to add the header and code input holders. A code typed into the input
 * and a tap on Continue both end in sendCode. On success, sendCode emits true on the shared
 * onVerificationComplete subject and then dismisses the fragment.
 */
package com.galvoto.profile.account.verification

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.models.DataAuthHeader
import com.galvoto.profile.account.models.DataCodeInput
import com.galvoto.profile.account.verification.models.DataConfirmCodeForm
import com.galvoto.profile.account.verification.models.VerificationType
import com.galvoto.profile.holders.AuthenticationHeaderHolder
import com.galvoto.profile.holders.CodeInputHolder
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

open class VerificationFragment : FormFragment() {

    companion object {

        /**
         * This lives in the companion, so every instance and every subscriber share one subject.
         * Subscribers get only the events emitted after they subscribe, and here only true is
         * sent, after a code is accepted.
         */
        val onVerificationComplete: PublishSubject<Boolean> = PublishSubject.create()
        private const val TAG = "VERIFICATION_FRAG"
        private const val NAME = "VerificationPopup"

        const val KEY_VERIFICATION = "VERIFICATION_KEY"
        const val KEY_DESTINATION = "DESTINATION_KEY"

        /**
         * onCreate builds dataConfirmCodeForm only when arguments are present, so callers need to
         * pass a bundle.
         */
        fun newInstance(extras: Bundle? = null): VerificationFragment {
            return VerificationFragment().apply {
                arguments = extras
            }
        }

        fun newInstance(type: VerificationType, destination: String): VerificationFragment {
            return newInstance(getExtras(type, destination))
        }

        /**
         * The type is stored by enum name so that onCreate can turn it back into the enum with
         * valueOf.
         */
        fun getExtras(type: VerificationType, destination: String): Bundle = Bundle().apply {
            putString(KEY_VERIFICATION, type.name)
            putString(KEY_DESTINATION, destination)
        }
    }

    private val accountStore = AccountStore()
    private var verificationType: VerificationType? = null
    private var destination: String? = null
    /**
     * Lets the counter start once per fragment instance, even when the view is created again.
     */
    private var isFirstTime = true
    lateinit var dataConfirmCodeForm: DataConfirmCodeForm

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val formType: FormType
        get() = FormType.FILL

    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundle = arguments
        bundle?.let {
            // A missing key falls back to EMAIL. A stored name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            verificationType = if (bundle.containsKey(KEY_VERIFICATION)){
                VerificationType.valueOf(bundle.getString(KEY_VERIFICATION, VerificationType.EMAIL.name))
            } else {
                VerificationType.EMAIL
            }

            destination = if (bundle.containsKey(KEY_DESTINATION)){
                bundle.getString(KEY_DESTINATION)
            } else {
                null
            }

            // Both branches above assign a non-null type, so this block runs whenever a bundle
            // exists.
            verificationType?.let {
                // The bound method references let the code input holder call sendAction and
                // requestNewCode on this fragment.
                val dataCodeInput = DataCodeInput(it.totalDigits,
                    this::sendAction,
                    destination,
                    this::requestNewCode)
                // The title is formatted with the digit count, so a type with 6 digits puts 6 in
                // the title. The body is formatted with the destination.
                val dataAuthHeader = DataAuthHeader(
                    header = String.format(R.string.txt_verification_title.idToString(context), dataCodeInput.totalDigits),
                    body = String.format(R.string.txt_verification_description.idToString(context), destination))
                dataConfirmCodeForm = DataConfirmCodeForm(dataAuthHeader, dataCodeInput)
            }
        }

        // Called only after the form data exists, because the form setup reads
        // dataConfirmCodeForm.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationCallbacks?.setToolbarTitle(R.string.lb_verification.idToString(context))

        val paddingTop = R.dimen.profileTopBotPadding.idToDimen(context)
        fragmentRecyclerView?.let {
            it.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(it.context))
            // Top padding combined with clipToPadding set to false lets the list scroll its
            // content up into the padded area.
            it.setPadding(0, paddingTop, 0, 0)
            it.clipToPadding = false
        }

        fragmentButtonsView?.let {
            it.changeVisibility(true)
            // The button passes itself in, so validateCode can show its loading state.
            it.setPrimaryButton(R.string.lb_continue.idToString(it.context), true) { button ->
                validateCode(button)
            }
            it.setSecondaryButtonVisibility(false)
        }

        startCounterForFirstTime()
    }

    override fun initForm() {
        // The string resource ids serve only as map keys. lb_x_digit_code is the key that
        // validateCode and startCounterForFirstTime use to find the code holder.
        fieldsMap[R.string.txt_verification_title] = FormField.StaticField(AuthenticationHeaderHolder(dataConfirmCodeForm.dataAuthHeader))
        fieldsMap[R.string.lb_x_digit_code] = FormField.StaticField(CodeInputHolder(activity, dataConfirmCodeForm.dataCodeInput))
    }

    /**
     * Called by the code input with its view and no button, so sendCode hides the keyboard for
     * that view and shows no loading state.
     */
    private fun sendAction(view: View?, code: String) {
        sendCode(view, null, code)
    }

    internal fun validateCode(loadingButton: LoadingButtonView) {
        // Returns without sending if the holder is missing or getCode returns null.
        val code = (fieldsMap.getFieldHolder(R.string.lb_x_digit_code) as CodeInputHolder?)?.getCode() ?: return
        sendCode(null, loadingButton, code)
    }

    // The code input counter is only started on the first view creation
    private fun startCounterForFirstTime() {
        if (isFirstTime) {
            // The flag is cleared before the lookup, so a missing holder does not cause a retry on
            // a later view creation.
            isFirstTime = false
            (fieldsMap.getFieldHolder(R.string.lb_x_digit_code) as CodeInputHolder?)?.startCounter() ?: return
        }
    }

    open fun requestNewCode(destination: String) {
        // Results are moved to the main thread before any toast is shown. The subscription is
        // added to onCreateCompositeDisposable so it can be disposed with the fragment.
        onCreateCompositeDisposable?.add(accountStore.requestCode(destination)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    Log.d(TAG, "Success")
                    ToastMessageManager.instance.showMessage(context,
                        view,
                        ToastMessageBuilderHelper.successMessageBuilder.setTitle(String.format(R.string.txt_validation_new_code_requested.idToString(context), destination)))
                }, {
                    ToastMessageManager.instance.showMessage(context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
                }))
    }

    open fun sendCode(view: View?, loadingButton: LoadingButtonView?, code: String) {
        // Uses the destination held in dataCodeInput. If it is null, the method returns before any
        // loading state or request starts.
        val destination = dataConfirmCodeForm.dataCodeInput.destination ?: return
        loadingButton?.showLoading()

        activity?.let {
            it.hideKeyboard(view)
        }

        onCreateCompositeDisposable?.add(accountStore.setCode(destination, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Listeners are notified before the fragment dismisses itself.
                    onVerificationComplete.onNext(true)
                    loadingButton?.hideLoading()
                    ToastMessageManager.instance.showMessage(context,
                        this.view,
                        ToastMessageBuilderHelper.successMessageBuilder.setTitle(R.string.lb_updated_successfully))
                    navigationCallbacks?.dismissNavFragment()
                }, {
                    loadingButton?.hideLoading()
                    ToastMessageManager.instance.showMessage(context,
                        this.view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
                }))
    }
}
