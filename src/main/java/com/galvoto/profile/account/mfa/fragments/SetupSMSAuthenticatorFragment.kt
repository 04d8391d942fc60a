/*
 * Runs a form screen where the user either keeps the phone number already on the account or picks
 * a different one for SMS two-factor setup. On view creation the fragment styles the list and
 * wires the continue button. The requestFormData override fetches the full user, builds the field
 * map through the shared DataSetupSMSPhoneForm and passes it to handleNewFormData. Continue reads
 * that form's selectedId to open the SMS MFA dialog or push the change-number screen. Listeners
 * set up in onCreate pop this screen when verification completes or MFA is updated, and each
 * subscription joins onCreateCompositeDisposable.
 */
package com.galvoto.profile.account.mfa.fragments

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.auth.MFAType
import com.galvoto.models.auth.User
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.mfa.dialogs.SetupMFANavDialogFragment
import com.galvoto.profile.account.mfa.models.DataSetupSMSPhoneForm
import com.galvoto.profile.account.verification.VerificationFragment
import com.galvoto.profile.holders.AuthenticationHeaderHolder
import com.galvoto.views.components.LoadingButtonView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class SetupSMSAuthenticatorFragment : FormFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val formType: FormType = FormType.FILL
    override val hasLoadableFormData: Boolean = true
    override val mainLayout: Layouts = Layouts.BUTTONS
    private val accountStore: AccountStore = AccountStore()

    /**
     * Holds both the data loaded from the user and the current radio selection, so
     * confirmTwoWayFactorAuthentication depends on loadUserForm having filled it.
     */
    private var dataSetupSMSPhoneForm: DataSetupSMSPhoneForm =
        DataSetupSMSPhoneForm()

    companion object {
        private val TAG: String = "SETUP_SMS_AUTH_FRAG"
        private val NAME: String = "SetupSMSAuthenticatorScreen"

        fun newInstance(): SetupSMSAuthenticatorFragment =
            SetupSMSAuthenticatorFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both listeners are registered in onCreate, before any view exists, and their disposables
        // go into onCreateCompositeDisposable; if that composite is null, they are not tracked
        // there.
        addVerificationCompleteObservable()
        addOnSetupMFAFinishObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_two_factor_authentication.idToString(context))
        val topBotPadding: Int = R.dimen.profileTopBotPadding.idToDimen(context)

        fragmentRecyclerView?.also { rvItem ->
            rvItem.setPadding(0, topBotPadding, 0, 0)
            rvItem.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(rvItem.context))
            // The height is stretched to match the parent only when the params are
            // CoordinatorLayout.LayoutParams; otherwise the existing params are assigned back
            // unchanged.
            rvItem.layoutParams =
                (rvItem.layoutParams as? CoordinatorLayout.LayoutParams)?.updateHeightToMatchParent()
                    ?: rvItem.layoutParams
            // With clipping off, items scroll through the top padding instead of being cut off
            // below it.
            rvItem.setClipToPadding(false)
        }

        fragmentButtonsView?.also { btnsView ->
            btnsView.changeVisibility(true)
            // The click lambda forwards the pressed LoadingButtonView to
            // confirmTwoWayFactorAuthentication.
            btnsView.setPrimaryButton(
                R.string.lb_continue.idToString(btnsView.context),
                true, null,
                { loadingButton -> confirmTwoWayFactorAuthentication(loadingButton) }
            )
            btnsView.setSecondaryButtonVisibility(false)
        }
    }

    override fun requestFormData() {
        // The loader is removed on both the success and the error branch, so it never stays up
        // after the fetch ends.
        addLoader()
        val disposable: Disposable = accountStore.fetchFullUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user: User ->
                Log.d(TAG, "Codes: ${user.displayName}")
                // The field map is built before the loader is removed and the data is handed to
                // the form.
                val formItems: Map<Int, FormField<*>> = loadUserForm(user)
                removeLoader()
                handleNewFormData(formItems)
            }) {
                removeLoader()
                ToastMessageManager.instance.showMessage(
                    context, view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                )
            }
        // Adding the request to the composite lets the subscription be disposed along with the
        // listeners.
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun loadUserForm(user: User): Map<Int, FormField<*>> {
        val formItems = mutableMapOf<Int, FormField<*>>()

        // Order matters: the user data is loaded first, then fieldsMap and adapter are attached,
        // and only then is the optional current-phone option read, because it may be null.
        dataSetupSMSPhoneForm.loadData(user)
        dataSetupSMSPhoneForm.formFields = fieldsMap
        dataSetupSMSPhoneForm.adapter = adapter
        val selectPhoneDataRadioOptionForm= dataSetupSMSPhoneForm.selectPhoneDataRadioOptionForm

        // The keys are string resource ids that also act as option identifiers; lb_x_selected and
        // lb_want_to_change_number are the same ids confirmTwoWayFactorAuthentication matches
        // selectedId against.
        formItems[R.string.lb_set_up_via_text_message] = FormField.StaticField(AuthenticationHeaderHolder(dataSetupSMSPhoneForm.dataAuthHeader))
        // When there is no current-phone option, the form shows only the header and the
        // change-number option.
        if(selectPhoneDataRadioOptionForm != null){
            formItems[R.string.lb_x_selected] = FormField.OptionBoxField(selectPhoneDataRadioOptionForm, dataSetupSMSPhoneForm.action)
        }
        formItems[R.string.lb_want_to_change_number] = FormField.OptionBoxField(dataSetupSMSPhoneForm.selectOtherPhoneDataRadioOptionForm, dataSetupSMSPhoneForm.action)
        return formItems
    }

    fun confirmTwoWayFactorAuthentication(loadingButton: LoadingButtonView?) {
        val selectedId = dataSetupSMSPhoneForm.selectedId
        // If selectedId equals lb_x_selected, the SMS setup dialog opens. If it equals
        // lb_want_to_change_number, ChangePhoneAndMFAFragment is pushed with the form's
        // change-number data. Any other value, including no selection, shows the missing-fields
        // toast.
        when(selectedId) {
            R.string.lb_x_selected -> {
                mainCallbacks?.showFragment(
                    SetupMFANavDialogFragment.newInstance(MFAType.SMS)
                )
            }
            R.string.lb_want_to_change_number -> {
                mainCallbacks?.pushFragment(
                    ChangePhoneAndMFAFragment
                        .newInstance(dataSetupSMSPhoneForm.dataChangePhoneNumberForm),
                )
            }
            else -> {
                ToastMessageManager.instance.showMessage(
                    context, view,
                    ToastMessageBuilderHelper.errorMessageBuilder
                        .setTitle(R.string.txt_missing_fields)
                )
            }
        }
    }

    private fun addVerificationCompleteObservable() {
        val disposable: Disposable = VerificationFragment.onVerificationComplete
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only a true emission pops the screen; false is ignored.
                if (it) mainCallbacks?.popFragmentNoAnimation()
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addOnSetupMFAFinishObservable() {
        val disposable: Disposable = SetupMFANavDialogFragment.onMFAUpdate
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Every MFA update emission pops this screen, whatever value it carries.
                mainCallbacks?.popFragmentNoAnimation()
            }
        onCreateCompositeDisposable?.add(disposable)
    }

}
