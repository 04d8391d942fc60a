/*
 * Shows the signed-in user's credentials as a list of fixed rows grouped into information,
 * security and account sections, and opens an editor or bottom sheet when a row is tapped.
 * requestFormData fetches the full user through AccountStore and rebuilds every row with
 * loadUserForm. It then runs any sub-action passed in the arguments, so a caller can open one
 * editor directly. DataChangeCredentialsForm is shared state: loadUserForm and mainUserUpdate
 * refill it from a user, and each push method reads its own editing model from it. Observers
 * registered in onCreate refresh the rows after MFA setup or a completed verification.
 */
package com.galvoto.profile.account

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.Placeholder
import com.galvoto.models.SectionOld
import com.galvoto.models.auth.User
import com.galvoto.models.forms.LabelData
import com.galvoto.models.menus.Option
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.credentials.ChangeEmailFragment
import com.galvoto.profile.account.credentials.ChangePasswordFragment
import com.galvoto.profile.account.credentials.ChangePhoneNumberFragment
import com.galvoto.profile.account.credentials.ChangeUsernameFragment
import com.galvoto.profile.account.credentials.models.DataChangeCredentialsForm
import com.galvoto.profile.account.credentials.models.DataChangeEmailForm
import com.galvoto.profile.account.credentials.models.DataChangePasswordForm
import com.galvoto.profile.account.credentials.models.DataChangePhoneNumberForm
import com.galvoto.profile.account.credentials.models.DataChangeTwoWayFactorForm
import com.galvoto.profile.account.credentials.models.DataChangeUsernameForm
import com.galvoto.profile.account.mfa.dialogs.SetupMFANavDialogFragment
import com.galvoto.profile.account.mfa.fragments.ChangeTwoFactorFragment
import com.galvoto.profile.account.verification.VerificationFragment
import com.galvoto.profile.sheets.ActiveSubscriptionSheetFragment
import com.galvoto.profile.sheets.DeleteMyAccountSheetFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CredentialsFragment : FormFragment() {
    companion object {
        private const val TAG = "CREDENTIALS_FRAG"
        private const val NAME = "CredentialsScreen"

        /**
         * Stores the given bundle as the arguments unchanged; a null bundle leaves arguments null,
         * and handleSubActionIfAvailable then returns without opening anything.
         */
        fun newInstance(extras: Bundle? = null) : CredentialsFragment {
            return CredentialsFragment().apply {
                arguments = extras
            }
        }

        private const val KEY_SUB_ACTION = "SUB_ACTION_KEY"

        /**
         * Builds arguments that hold only the sub-action's enum name under KEY_SUB_ACTION. For
         * example, CHANGE_PHONE is stored as the string CHANGE_PHONE and is later read back into
         * the same constant. A null subAction gives an empty bundle, so the screen opens with no
         * editor.
         */
        fun newInstance(subAction: SubAction?) : CredentialsFragment {

            val extras = Bundle()

            subAction?.let {
                extras.putString(KEY_SUB_ACTION, it.name)
            }

            return newInstance(extras)
        }
    }

    /**
     * Each constant maps to one push method in handleSubActionIfAvailable, and its name is the
     * value stored in the arguments, so renaming a constant changes which stored strings can be
     * read back.
     */
    enum class SubAction {
        CHANGE_EMAIL, CHANGE_PHONE, CHANGE_PASSWORD, CHANGE_USERNAME, CHANGE_TWO_WAY, DELETE_ACCOUNT
    }

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME
    override val hasLoadableFormData: Boolean
        get() = true
    override val formType: FormFragment.FormType
        get() = FormFragment.FormType.FILL

    private val accountStore = AccountStore()

    /**
     * Holds the row labels and per-field editing models taken from the last loaded user; taps read
     * from it, so an editor always receives the data loaded most recently.
     */
    private val dataChangeCredentialsForm = DataChangeCredentialsForm()

    override var placeholder: Placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_credentials.idToString(context))

        fragmentRecyclerView?.run {
            setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))

            // Stretch to full height when hosted in a CoordinatorLayout
            val layoutParams = (layoutParams as? CoordinatorLayout.LayoutParams)?.updateHeightToMatchParent() ?: this.layoutParams
            this.layoutParams = layoutParams

            clipToPadding = false

            val itemDecoration = ProfileWrapper.lineDecoration(context)
            itemDecoration?.let(::addItemDecoration)
        }

        // Rebinds every row already in the adapter so each is redrawn with the recycler settings
        // applied above.
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both subscriptions go into onCreateCompositeDisposable, unlike pushDeleteSheet's
        // request, which goes into onCreateViewCompositeDisposable.
        addOnSetupMFAFinishObservable()
        addOnVerificationCompleteObserver()
    }

    /**
     * Shows a loader, fetches the full user and, on the main thread, replaces all existing rows
     * with a fresh set. The old keys are removed first, so rows are not duplicated when this runs
     * again after verification. The pending sub-action runs only after the new rows are in place,
     * because the push methods need the models that loadUserForm has just filled.
     */
    override fun requestFormData() {
        addLoader()

        val disposable = accountStore.fetchFullUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    removeFormFields(*fieldsMap.keys.toIntArray())

                    val formFields = loadUserForm(user)

                    removeLoader()

                    handleNewFormData(formFields)

                    handleSubActionIfAvailable()
                }, { error ->
                    removeLoader()

                    // On failure no rows are added; the error state and a toast with the error's
                    // localized text are shown instead.
                    showMessage()

                    ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(),
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(error.getLocalizedMessage(context)))
                })

        onCreateCompositeDisposable?.add(disposable)
    }

    override fun mainUserLogged(status: LoginStatus) {
        // Only a disconnect leaves the screen; every other status is ignored.
        if (status == LoginStatus.Disconnected)
            mainCallbacks?.popFragment()
    }

    override fun mainUserUpdate(mainUser: User) {
        Log.d(TAG, "Updated: ${mainUser.displayName}")

        // The shared form data is always refilled. The rows are rebuilt only if they already
        // exist, which is checked through the username key. Before the first fetch finishes there
        // is nothing to replace, and requestFormData builds the rows itself.
        dataChangeCredentialsForm.loadData(mainUser)

        if (fieldsMap[R.string.lb_username] != null) {
            removeFormFields(*fieldsMap.keys.toIntArray())
            handleNewFormData(loadUserForm(mainUser))
        }

        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    /**
     * Returns rows keyed by their title string resource. mutableMapOf keeps insertion order, so
     * sections and rows come out in the order they are written here. TOP, BOTTOM and SINGLE mark
     * the first, last or only row of each group.
     */
    private fun loadUserForm(user: User): MutableMap<Int, FormField<*>> {
        val formFields: MutableMap<Int, FormField<*>> = mutableMapOf()

        // Must run before the rows are built, because the end labels below are read from the
        // freshly loaded data.
        dataChangeCredentialsForm.loadData(user)

        formFields[R.string.lb_information] = FormField.StaticField(ProfileWrapper.sectionHolder(SectionOld(titleRes = R.string.lb_information)))

        formFields[R.string.lb_username] = FormField.StaticField(ProfileWrapper.valueOptionHolder(Option(
                titleRes = R.string.lb_username, textEnd = LabelData(label = dataChangeCredentialsForm.usernameDataInfoActionForm.getLabel(requireContext())), position = Option.ListPosition.TOP,
                action = { pushUsername() }
        )))
        formFields[R.string.lb_email] = FormField.StaticField(ProfileWrapper.valueOptionHolder(Option(
                titleRes = R.string.lb_email, textEnd = LabelData(label = dataChangeCredentialsForm.emailDataInfoActionForm.getLabel(requireContext())),
                action = { pushEmail() }
        )))
        formFields[R.string.lb_phone_number] = FormField.StaticField(ProfileWrapper.valueOptionHolder(Option(
                titleRes = R.string.lb_phone_number, textEnd = LabelData(label = dataChangeCredentialsForm.phoneNumberDataInfoActionForm.getLabel(requireContext())),
                position = Option.ListPosition.BOTTOM,
                action = { pushPhoneNumber() }
        )))

        formFields[R.string.lb_security] = FormField.StaticField(ProfileWrapper.sectionHolder(SectionOld(titleRes = R.string.lb_security)))
        // Password and two-factor rows show only a title, with no current value on the end.
        formFields[R.string.lb_change_password] = FormField.StaticField(ProfileWrapper.simpleOptionHolder(Option(
                titleRes = R.string.lb_change_password, position = Option.ListPosition.TOP,
                action = { pushPassword() }
        )))
        formFields[R.string.lb_two_factor_authentication] = FormField.StaticField(ProfileWrapper.simpleOptionHolder(Option(
                titleRes = R.string.lb_two_factor_authentication, position = Option.ListPosition.BOTTOM,
                action = { pushTwoWayFactor() }
        )))

        formFields[R.string.lb_account] = FormField.StaticField(ProfileWrapper.sectionHolder(SectionOld(titleRes = R.string.lb_account)))
        // This row does not open a sheet directly; pushDeleteSheet first checks subscriptions to
        // choose which sheet to show.
        formFields[R.string.lb_delete_my_account] = FormField.StaticField(ProfileWrapper.simpleOptionHolder(Option(
                titleRes = R.string.lb_delete_my_account, titleColorRes = R.color.appNegativeColor, position = Option.ListPosition.SINGLE,
                action = { pushDeleteSheet() }
        )))

        return formFields
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    //   Push Fragments
    ////////////////////////////////////////////////////////////////////////////////////////

    private fun pushUsername() {
        (dataChangeCredentialsForm.usernameDataInfoActionForm.valueModelForm as? DataChangeUsernameForm)?.run {
            // If the model is not a DataChangeUsernameForm, the as? cast yields null and the tap
            // does nothing. Every push method below follows the same pattern with its own model
            // type.
            mainCallbacks?.pushFragment(ChangeUsernameFragment.newInstance(this))
        }
    }

    private fun pushEmail() {
        (dataChangeCredentialsForm.emailDataInfoActionForm.valueModelForm as? DataChangeEmailForm)?.run {
            mainCallbacks?.pushFragment(ChangeEmailFragment.newInstance(this))
        }
    }

    private fun pushPhoneNumber() {
        (dataChangeCredentialsForm.phoneNumberDataInfoActionForm.valueModelForm as? DataChangePhoneNumberForm)?.run {
            mainCallbacks?.pushFragment(ChangePhoneNumberFragment.newInstance(this))
        }
    }

    private fun pushPassword() {
        (dataChangeCredentialsForm.passwordDataInfoActionForm.valueModelForm as? DataChangePasswordForm)?.run {
            mainCallbacks?.pushFragment(ChangePasswordFragment.newInstance(this))
        }
    }

    private fun pushTwoWayFactor() {
        (dataChangeCredentialsForm.twoWayFactorDataInfoActionForm.valueModelForm as? DataChangeTwoWayFactorForm)?.run {
            mainCallbacks?.pushFragment(ChangeTwoFactorFragment.newInstance(this))
        }
    }

    private fun pushDeleteSheet(){
        // Asks whether the user has active subscriptions before choosing a sheet. True opens
        // ActiveSubscriptionSheetFragment and false opens DeleteMyAccountSheetFragment.
        addLoader()

        val disposable = ProfileWrapper.accountRequestStore.getActiveSubscriptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ activeSubscriptions ->
                    removeLoader()

                    val sheetFragment = if (!activeSubscriptions) {
                        DeleteMyAccountSheetFragment.newInstance()
                    }
                    else {
                        ActiveSubscriptionSheetFragment.newInstance()
                    }

                    mainCallbacks?.showBottomSheet(sheetFragment)
                }, {error ->

                    removeLoader()
                    // When the request fails, the error is only logged, and the delete sheet opens
                    // as if there were no subscriptions.
                    TAG.logD(error.getLocalizedMessage(context))

                    mainCallbacks?.showBottomSheet(DeleteMyAccountSheetFragment.newInstance())
                })

        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun handleSubActionIfAvailable() {
        // The sub-action is removed from the arguments once read, so it fires only after the
        // first successful fetch and not on later refetches.
        val subAction = arguments?.let {
            if (it.containsKey(KEY_SUB_ACTION)) {
                 // Reached only when the key exists, so the CHANGE_EMAIL default applies only if
                 // the stored value is null. A stored string must exactly match a constant's name
                 // for valueOf to accept it.
                 SubAction.valueOf(it.getString(KEY_SUB_ACTION, SubAction.CHANGE_EMAIL.name))
            } else {
                null
            }
        } ?: return

        arguments?.remove(KEY_SUB_ACTION)

        // Each branch does exactly what tapping the matching row does, so a sub-action behaves
        // like a tap right after loading.
        when (subAction) {
            SubAction.CHANGE_USERNAME -> pushUsername()
            SubAction.CHANGE_EMAIL -> pushEmail()
            SubAction.CHANGE_PHONE -> pushPhoneNumber()
            SubAction.CHANGE_PASSWORD -> pushPassword()
            SubAction.CHANGE_TWO_WAY -> pushTwoWayFactor()
            SubAction.DELETE_ACCOUNT -> pushDeleteSheet()
        }
    }

    private fun addOnSetupMFAFinishObservable() {
        val disposable = SetupMFANavDialogFragment.onMFAUpdate
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // MFA setup emits the updated user, and mainUserUpdate uses it to refresh the
                    // rows without a new fetch from AccountStore.
                    mainUserUpdate(it)
                }

        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addOnVerificationCompleteObserver() {
        val disposable = VerificationFragment.onVerificationComplete
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    // Unlike the MFA path, this does not use an emitted user. The adapter is
                    // emptied, and requestFormData rebuilds every row from a fresh fetch.
                    adapter.clear()

                    requestFormData()
                })

        onCreateCompositeDisposable?.add(disposable)
    }

}
