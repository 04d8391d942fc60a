/*
 * Asks the user to re-enter their password before a chosen two-factor type is saved. onCreate
 * reads the type from the arguments into a DataConfirmMFAPasswordForm, initForm lays out a header
 * and a password field bound to that form, and the Continue button runs updateMAFType. That method
 * checks required fields, then calls AccountStore.saveMFAType with the form and, on the main
 * thread, passes the User to UpdateMFATypeSuccessConsumer or logs and toasts the error.
 */
package com.galvoto.profile.account.mfa.dialogs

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
import com.galvoto.profile.BuildConfig
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.mfa.models.DataConfirmMFAPasswordForm
import com.galvoto.profile.account.models.DataAuthHeader
import com.galvoto.profile.holders.AuthenticationHeaderHolder
import com.galvoto.views.components.LoadingButtonView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class ConfirmPasswordFragment : FormFragment() {

    private val accountStore = AccountStore()
    /**
     * Internal so UpdateMFATypeSuccessConsumer can read setupMFAType for its success message.
     */
    internal lateinit var dataConfirmMFAPasswordForm: DataConfirmMFAPasswordForm

    override fun onCreate(savedInstanceState: Bundle?) {
        // initForm binds its password field to this form, so it is assigned first; with null
        // arguments setupMFAType keeps whatever DataConfirmMFAPasswordForm starts with.
        dataConfirmMFAPasswordForm = DataConfirmMFAPasswordForm()

        arguments?.let {
            // The stored string must be the name of an MFAType constant, since valueOf accepts
            // nothing else; an absent key gives VIRTUAL.
            dataConfirmMFAPasswordForm.setupMFAType =
                    if (it.containsKey("SETUP_TYPE_KEY"))
                        MFAType.valueOf(
                                it.getString(
                                        "SETUP_TYPE_KEY",
                                        MFAType.VIRTUAL.name
                                )
                        )
                    else MFAType.VIRTUAL
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_verification.idToString(context))

        val topBotPadding = R.dimen.profileTopBotPadding.idToDimen(context)

        fragmentRecyclerView?.let {
            it.setPadding(0, topBotPadding, 0, 0)
            it.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(it.context))
            // Only CoordinatorLayout params get a match-parent height; any other params are kept
            // as they are.
            it.layoutParams = (it.layoutParams as? CoordinatorLayout.LayoutParams)?.updateHeightToMatchParent() ?:
                    it.layoutParams
            it.setClipToPadding(false)
        }

        fragmentButtonsView?.let {
            it.changeVisibility(true)
            // The click passes this LoadingButtonView on, so updateMAFType can show and hide its
            // spinner.
            it.setPrimaryButton(R.string.lb_continue.idToString(it.context), true) { loadingButton ->
                updateMAFType(loadingButton)
            }
            it.setSecondaryButtonVisibility(false)
        }
    }

    override fun initForm() {
        // fieldsMap is keyed by string resource id; the header row is static and not bound to the
        // form.
        fieldsMap[R.string.lb_password_reauthentication] = FormField.StaticField(
                AuthenticationHeaderHolder(
                        DataAuthHeader(R.string.lb_password_reauthentication, description = R.string.txt_password_reauthentication_description)
                )
        )

        fieldsMap[R.string.lb_password] =  ProfileWrapper.inputFormField(
                dataConfirmMFAPasswordForm.passwordDataInputForm.apply {
                    if (BuildConfig.DEBUG_MODE) value = ""
                }
        )
    }

    private fun updateMAFType(loadingButton: LoadingButtonView?) {

        // Any count above zero stops here with an error toast, and no request is sent.
        if (dataConfirmMFAPasswordForm.missingRequiredFields()>0) {
            ToastMessageManager.instance?.showMessage(
                    context, view,
                    ToastMessageBuilderHelper.getErrorMessageBuilder()
                            .setTitle(R.string.txt_missing_fields)
            )
            // Rebinds every row, from 0 to the item count (0 when the adapter or its items are
            // null), so the fields are redrawn after the failed check.
            adapter?.notifyItemRangeChanged(0, adapter?.currentItems?.size ?: 0)
            return
        }

        loadingButton?.showLoading()
        onCreateCompositeDisposable?.add(
                accountStore.saveMFAType(dataConfirmMFAPasswordForm)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                UpdateMFATypeSuccessConsumer(loadingButton, this),
                                Consumer {
                                    // On failure the screen stays open and the spinner is cleared,
                                    // so Continue can be pressed again.
                                    Log.e(TAG, "Message: ${it.message}")
                                    ToastMessageManager.instance?.showMessage(
                                            context, view,
                                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                                    .setTitle(it.getLocalizedMessage(context))
                                    )
                                    loadingButton?.hideLoading()
                                }
                        ))
    }

    override val tagName: String = TAG

    companion object {
        private const val TAG = "CONFIRM_PASS_FRAG"
        private const val NAME = "ConfirmPasswordPopup"

        fun newInstance(bundle: Bundle? = null) = ConfirmPasswordFragment().apply {
            arguments = bundle
        }
    }

    override val propertyName: String = NAME
    override val formType: FormType = FormType.FILL
    override val mainLayout: Layouts = Layouts.BUTTONS

}
