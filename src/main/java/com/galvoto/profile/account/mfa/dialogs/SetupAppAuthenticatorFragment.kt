/*
 * Loads authenticator-app codes from AccountStore when the form asks for its data, shows them as a
 * single static form field, and moves on to ConfirmMFACodeFragment when the primary button is
 * tapped. requestFormData shows a loader, fetches the codes, builds the form with loadUserForm,
 * then hands the form to handleNewFormData. The loader is removed on both success and error. The
 * subscription is kept in onCreateCompositeDisposable. The incoming arguments bundle is passed on
 * unchanged to the confirmation screen.
 */
package com.galvoto.profile.account.mfa.dialogs

import android.os.Bundle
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
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore
import com.galvoto.profile.account.mfa.sheets.MFAOptionsSheetFragment
import com.galvoto.profile.account.models.MFACodes
import com.galvoto.profile.holders.MFACodesHolder
import com.galvoto.views.components.LoadingButtonView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class SetupAppAuthenticatorFragment: FormFragment() {
    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME
    override val formType: FormType
        get() = FormType.FILL
    override val hasLoadableFormData = true
    override val mainLayout: Layouts = Layouts.BUTTONS

    /**
     * A new store is created with each fragment instance, so nothing fetched here is kept between
     * instances.
     */
    private val accountStore = AccountStore()

    companion object {
        private const val TAG = "SETUP_APP_AUTH_FRAG"

        private const val NAME = "SetupAppAuthenticatorScreen"

        // The extras are kept as arguments and later forwarded as-is to ConfirmMFACodeFragment.
        fun newInstance(extras: Bundle?) : SetupAppAuthenticatorFragment {
            val fragment = SetupAppAuthenticatorFragment()
            fragment.arguments = extras
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_two_factor_authentication.idToString(context))

        val topBotPadding = R.dimen.profileTopBotPadding.idToDimen(context)

        fragmentRecyclerView?.let {
            it.setPadding(0, topBotPadding, 0, R.dimen.profilePaddingBottom.idToDimen(it.context))
            it.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(it.context))

            // only coordinator layout params are stretched to the parent's height
            it.layoutParams = (it.layoutParams as? CoordinatorLayout.LayoutParams)
                    ?.updateHeightToMatchParent() ?: it.layoutParams

            // With clipping off, list items are still drawn inside the top and bottom padding set
            // above while scrolling.
            it.clipToPadding = false
        }

        fragmentButtonsView?.let {
            it.changeVisibility(true)
            // Only the primary button is shown, because the secondary one is hidden just below;
            // tapping it pushes the code confirmation screen.
            it.setPrimaryButton(R.string.lb_continue.idToString(it.context), true) { button ->
                confirmTwoWayFactorAuthentication(button)
            }
            it.setSecondaryButtonVisibility(false)
        }
    }

    override fun requestFormData() {
        addLoader()

        // Results are observed on the main thread because both callbacks touch views, the loader
        // and toasts.
        val disposable = accountStore.fetchAppAuthenticatorCodes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ codes ->
                    val data = loadUserForm(codes)
                    // The loader is removed before the new form data is applied; the error branch
                    // removes it too, so it never stays on screen after a failure.
                    removeLoader()
                    handleNewFormData(data)
                }, {
                    removeLoader()

                    // On failure only a toast with the localized error is shown, and no form data
                    // is handed over.
                    ToastMessageManager.instance.showMessage(context, view,
                            ToastMessageBuilderHelper.errorMessageBuilder
                                    .setTitle(it.getLocalizedMessage(context))
                    )
                })

        onCreateCompositeDisposable?.add(disposable)
    }

    private fun loadUserForm(mfaCodes: MFACodes): Map<Int, FormField<*>> {
        // A LinkedHashMap keeps insertion order, and each field is keyed by a string resource id.
        val form = LinkedHashMap<Int, FormField<*>>()

        form[R.string.txt_set_up_authenticator_app_title] =
                FormField.StaticField(
                        MFACodesHolder(activity, this, mfaCodes, ::copyCodes))

        return form
    }

    internal fun copyCodes(mfaCodes: MFACodes) {
        mainCallbacks?.showBottomSheet(MFAOptionsSheetFragment.newInstance(mfaCodes))
    }

    internal fun confirmTwoWayFactorAuthentication(loadingButton: LoadingButtonView) {
        // The loading button is not used; the same arguments bundle is forwarded, so setup extras
        // reach the next screen.
        navigationCallbacks?.pushFragment(ConfirmMFACodeFragment.newInstance(arguments))
    }
}
