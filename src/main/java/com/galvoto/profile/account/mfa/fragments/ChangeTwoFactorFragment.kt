/*
 * Shows the two-factor choices as option boxes and, on continue, sends the user into the matching
 * setup flow, then pops itself once that flow reports back. The form read from the arguments
 * drives everything: initForm turns its three radio options into fieldsMap entries keyed by string
 * resource ids, and the continue button branches on the same ids through selectedId. Both result
 * subscriptions are made in onCreate and held in onCreateCompositeDisposable, so they last as long
 * as that container does. The group action keeps the primary button in step with the current
 * selection.
 */
package com.galvoto.profile.account.mfa.fragments

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.models.auth.MFAType
import com.galvoto.profile.R
import com.galvoto.profile.account.credentials.models.DataChangeTwoWayFactorForm
import com.galvoto.profile.account.mfa.dialogs.SetupMFANavDialogFragment
import com.galvoto.profile.account.verification.VerificationFragment
import com.galvoto.views.components.LoadingButtonView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * ChangeTwoFactorFragment: This class extends from FormFragment, it fills an option box element with
 * the two-factor authentication options, it handles the user interaction while choosing an option
 * and launches the corresponding setup flow for the selected option radio button
 */
class ChangeTwoFactorFragment : FormFragment() {

    companion object {
        private const val TAG = "CHANGE_TWO_FACTOR_FRAG"
        private const val NAME = "ChangeTwoFactorScreen"

        private const val KEY_DATA_CHANGE_TWO_WAY = "DATA_CHANGE_TWO_WAY_KEY"

        /**
         * The form travels as a Parcelable in the arguments bundle, and onCreate reads it back
         * under the same key.
         */
        fun newInstance(dataChangeTwoWayFactorForm: DataChangeTwoWayFactorForm): ChangeTwoFactorFragment {
            val changeTwoFactorFragment = ChangeTwoFactorFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_DATA_CHANGE_TWO_WAY, dataChangeTwoWayFactorForm)
            changeTwoFactorFragment.arguments = bundle
            return changeTwoFactorFragment
        }
    }

    // Form data passed in the arguments
    private var dataChangeTwoWayFactorForm: DataChangeTwoWayFactorForm? = null

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val formType: FormFragment.FormType = FormFragment.FormType.FILL

    override val mainLayout: Layouts = Layouts.BUTTONS

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate runs. initForm stops early when it is null, and the
        // continue button then starts disabled.
        dataChangeTwoWayFactorForm = arguments?.getParcelable(KEY_DATA_CHANGE_TWO_WAY)
        super.onCreate(savedInstanceState)
        addOnSetupMFAFinishObservable()
        addVerificationCompleteObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_two_factor_authentication.idToString(context))

        val topBotPadding = R.dimen.profileTopBotPadding.idToDimen(context)
        fragmentRecyclerView?.apply {
            setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))
            setPadding(0, topBotPadding, 0, 0)
            // Only CoordinatorLayout params get a match-parent height. Any other params type is
            // kept unchanged.
            layoutParams = (layoutParams as? CoordinatorLayout.LayoutParams)?.updateHeightToMatchParent() ?: layoutParams
            clipToPadding = false
        }

        fragmentButtonsView?.apply {
            changeVisibility(true)
            val continueLabel = R.string.lb_continue.idToString(context)
            // The button starts enabled only when text message is already selected. For example, a
            // selectedId of lb_none gives a disabled button until groupAction runs.
            setPrimaryButton(continueLabel, dataChangeTwoWayFactorForm?.selectedId == R.string.lb_text_message, action = { setupTwoWayFactorAuthentication(it) })
            setSecondaryButtonVisibility(false)
        }
    }

    override fun initForm() {
        // If the form or any of the three options is missing, the whole setup stops and fieldsMap
        // gets no entries.
        val dataChangeTwoWayFactorForm = this.dataChangeTwoWayFactorForm ?: return

        val noneDataRadioOptionForm = dataChangeTwoWayFactorForm.noneDataRadioOptionForm ?: return

        val virtualDataRadioOptionForm = dataChangeTwoWayFactorForm.virtualDataRadioOptionForm ?: return

        val smsDataRadioOptionForm = dataChangeTwoWayFactorForm.smsDataRadioOptionForm ?: return

        dataChangeTwoWayFactorForm.updateInitialSelected()
        dataChangeTwoWayFactorForm.adapter = adapter
        dataChangeTwoWayFactorForm.formFields = fieldsMap
        // Called with the id of the chosen option. The button is enabled when the choice differs
        // from initialValue or is text message. For example, with initialValue lb_none, picking
        // lb_none disables it and picking lb_app_authentication enables it. The continue field
        // holder is then refreshed.
        dataChangeTwoWayFactorForm.groupAction = { option: Int ->
            Log.d(TAG, "Option Changed: $option")
            fragmentButtonsView?.setPrimaryButtonIsEnabled(dataChangeTwoWayFactorForm.initialValue != option || option == R.string.lb_text_message)
            fieldsMap.notifyFieldHolder(dataChangeTwoWayFactorForm.adapter, R.string.lb_continue)
        }

        // The keys are the same string ids used for selectedId, so each box matches one branch in
        // setupTwoWayFactorAuthentication.
        fieldsMap[R.string.lb_none] = FormField.OptionBoxField(noneDataRadioOptionForm, dataChangeTwoWayFactorForm.action)
        fieldsMap[R.string.lb_app_authentication] = FormField.OptionBoxField(virtualDataRadioOptionForm, dataChangeTwoWayFactorForm.action)
        fieldsMap[R.string.lb_text_message] = FormField.OptionBoxField(smsDataRadioOptionForm, dataChangeTwoWayFactorForm.action)
    }

    /**
     * None and app authentication open the MFA dialog with the matching type, while text message
     * pushes a separate screen. A null or unknown selectedId does nothing.
     */
    private fun setupTwoWayFactorAuthentication(@Suppress("UNUSED_PARAMETER") loadingButton: LoadingButtonView) {
        val selectedId = dataChangeTwoWayFactorForm?.selectedId
        when (selectedId) {
            R.string.lb_none -> {
                mainCallbacks?.showFragment(SetupMFANavDialogFragment.newInstance(MFAType.NONE))
            }
            R.string.lb_app_authentication -> {
                mainCallbacks?.showFragment(SetupMFANavDialogFragment.newInstance(MFAType.VIRTUAL))
            }
            R.string.lb_text_message -> {
                mainCallbacks?.pushFragment(SetupSMSAuthenticatorFragment.newInstance())
            }
        }
    }

    /**
     * Any MFA update pops this screen without animation, whatever value it carries.
     */
    private fun addOnSetupMFAFinishObservable() {
        val disposable = SetupMFANavDialogFragment.onMFAUpdate
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mainCallbacks?.popFragmentNoAnimation()
                }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addVerificationCompleteObservable() {
        val disposable = VerificationFragment.onVerificationComplete
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only a true result pops this screen. A false result leaves it in place.
                    if (it) {
                        mainCallbacks?.popFragmentNoAnimation()
                    }
                }
        onCreateCompositeDisposable?.add(disposable)
    }
}
