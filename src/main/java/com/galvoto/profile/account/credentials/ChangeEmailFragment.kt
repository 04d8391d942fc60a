/*
 * Lets the user change the account email by entering a new address and the current password,
 * passed in as a DataChangeEmailForm through newInstance's arguments. initForm turns the two
 * inputs of that form into fields, and the primary button calls saveEmail. saveEmail checks
 * required fields and then sends the form to AccountStore.saveEmail, whose success is handled by
 * SaveEmailConsumer. A separate subscription closes this screen when
 * VerificationFragment.onVerificationComplete emits true. The password value is blanked whenever
 * the view is destroyed.
 */
package com.galvoto.profile.account.credentials

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.credentials.models.DataChangeEmailForm
import com.galvoto.profile.account.verification.VerificationFragment
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ChangeEmailFragment: FormFragment() {

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val formType: FormType
        get() = FormType.FILL

    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    /**
     * Stays null if the fragment is built without newInstance; in that case initForm adds no
     * fields and saveEmail does nothing.
     */
    private var dataChangeEmailForm: DataChangeEmailForm? = null
    private val accountStore = AccountStore()

    override fun getDecorations(): List<RecyclerView.ItemDecoration>
        = listOf(BottomSpaceDecorator(R.dimen.profilePaddingBottom.idToDimen(context)))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the form is already set for anything the base class runs
        // during its own onCreate.
        dataChangeEmailForm = arguments?.getParcelable(KEY_DATA_CHANGE_EMAIL)
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate rather than with the view, so it is tied to
        // onCreateCompositeDisposable and lasts across view recreation.
        addVerificationCompleteObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_email.idToString(context))
        val padding = R.dimen.profileTopBotPadding.idToDimen(context)
        fragmentRecyclerView?.run {
            setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))
            setPadding(0, padding, 0, 0)
            // The height is changed only when the params are CoordinatorLayout.LayoutParams;
            // otherwise the existing params are kept.
            layoutParams = (layoutParams as? CoordinatorLayout.LayoutParams)?.updateHeightToMatchParent() ?: layoutParams
            clipToPadding = false
        }
        fragmentButtonsView?.run {
            changeVisibility(true)
            setPrimaryButton(R.string.lb_update.idToString(context), true) { saveEmail(it) }
            setSecondaryButtonVisibility(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears only the password in the shared form object, so the entered email survives a view
        // rebuild but the password must be typed again.
        dataChangeEmailForm?.passwordDataInputForm?.value = ""
    }

    override fun initForm() {
        // Both inputs are required; if either is null, initForm returns before adding any field,
        // so the form shows neither.
        val emailInputForm = dataChangeEmailForm?.emailDataInputForm ?: return
        val passwordInputForm = dataChangeEmailForm?.passwordDataInputForm ?: return
        fieldsMap[R.string.lb_email] = ProfileWrapper.inputFormField(emailInputForm)
        fieldsMap[R.string.lb_current_password] = ProfileWrapper.inputFormField(passwordInputForm)
    }

    private fun saveEmail(loadingButton: LoadingButtonView?) {
        val dataChangeEmailForm = this.dataChangeEmailForm ?: return
        // Captured before the request and passed to SaveEmailConsumer, so the value used is the
        // one present when the button was pressed.
        val newEmail = dataChangeEmailForm.emailDataInputForm?.value ?: return
        // Any missing required field, even one, stops the request; a toast is shown instead.
        if (dataChangeEmailForm.missingRequiredFields() > 0) {
            ToastMessageManager.instance.showMessage(
                context,
                activity?.getCoordinatorLayout(),
                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_missing_fields))
            // Every current row is rebound so the fields can redraw against the form's current
            // values.
            adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            return
        }

        loadingButton?.showLoading()
        onCreateCompositeDisposable?.add(
            accountStore.saveEmail(dataChangeEmailForm)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveEmailConsumer(loadingButton, this, newEmail),
                    {
                        Log.e(TAG, "Message: ${it.message}")
                        ToastMessageManager.instance.showMessage(
                            context,
                            activity?.getCoordinatorLayout(),
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
                        // The button is released here only on error; on success that is left to
                        // SaveEmailConsumer, which receives the button.
                        loadingButton?.hideLoading()
                    }
                )
        )
    }

    private fun addVerificationCompleteObservable() {
        onCreateCompositeDisposable?.add(
            VerificationFragment.onVerificationComplete
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { complete ->
                    if (complete) {
                        mainCallbacks?.popFragmentNoAnimation()
                    }
                }
        )
    }

    companion object {
        private const val KEY_DATA_CHANGE_EMAIL = "DATA_CHANGE_EMAIL_KEY"
        private const val TAG = "CHANGE_EMAIL_FRAG"
        private const val NAME = "ChangeEmailScreen"
        /**
         * This is the only place that supplies the form argument that onCreate reads.
         */
        fun newInstance(dataChangeEmailForm: DataChangeEmailForm): ChangeEmailFragment {
            return ChangeEmailFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_DATA_CHANGE_EMAIL, dataChangeEmailForm) }
            }
        }
    }
}
