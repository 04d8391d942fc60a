/*
 * Shows and saves a billing or shipping address form for the signed-in user. onCreate reads the
 * address type and billing mode from the arguments and subscribes to country-picker and
 * identity-check events. requestFormData then combines the full user, the DSA flag and the
 * billing-setup flag, makes sure the country list is loaded, and builds the rows in loadUserForm.
 * For business billing accounts with DSA on, extra contact, identity-check and terms rows appear
 * and must be filled before onTopActionPressed lets saveAddress run. The fetched isDsaEnabled,
 * canSetupBillingType and veriffStatus fields are shared by form building, validation and the
 * payment banner.
 */
package com.galvoto.profile.account

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.countries.CountriesGlobalStore
import com.galvoto.countries.CountryNavDialogFragment
import com.galvoto.countries.CountryPickerFragment
import com.galvoto.countries.models.SelectorType
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.extensions.toggleFieldsVisibility
import com.galvoto.forms.extensions.updateRadioGroupForm
import com.galvoto.forms.holders.SelectBoxHolder
import com.galvoto.forms.models.DataLabelFieldForm
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.setSpannableStringWithClick
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.models.Placeholder
import com.galvoto.models.Selectable
import com.galvoto.models.auth.AccountType
import com.galvoto.models.auth.User
import com.galvoto.models.forms.LabelData
import com.galvoto.models.location.Country
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.payments.PaymentAccountsFragment
import com.galvoto.profile.ProfileWrapper
import com.galvoto.profile.R
import com.galvoto.profile.account.models.DataAddressForm
import com.galvoto.views.holders.InformationWithActionHolder
import com.galvoto.views.holders.SellerVeriffHolder
import com.galvoto.views.models.InformationModel
import com.veriff.Result
import com.veriff.Sdk

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers

class AddressFragment : FormFragment() {

    /**
     * Sets how the screen was entered. PAYOUT_ACCOUNTS changes the title and top padding, adds an
     * information block and opens payment accounts after saving. STANDARD alone adds the
     * same-address checkbox and the missing-payment banner. PROMOTE has no branch of its own here
     * and takes the else paths.
     */
    enum class BillingMode : Parcelable {
        STANDARD,

        PAYOUT_ACCOUNTS,

        PROMOTE;


        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only the constant name, so createFromParcel must read it back with valueOf;
         * renaming a constant makes valueOf throw for bundles that still hold the old name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<BillingMode> {
            override fun createFromParcel(parcel: Parcel): BillingMode {
                // The non-null assertion and valueOf throw if the parcel holds no string or an
                // unknown name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BillingMode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Full user from the last successful requestFormData; handleAPIResponseSuccess returns early
     * while it is null.
     */
    private var user: User? = null
    /**
     * Both flags stay false until the combined stream in requestFormData emits.
     * canSetupBillingType enables the account type, VAT and company rows and gates the payment
     * banner; isDsaEnabled enables the DSA rows and the extra business checks on save.
     */
    private var isDsaEnabled = false
    private var canSetupBillingType = false
    override val tagName = TAG
    override val hasLoadableFormData = true
    override val formType = FormType.TOP_ACTION_NAME
    override var topActionLabelToolbar = R.string.lb_save
    override var placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }
    private val accountStore = AccountStore()
    /**
     * Computed on each access, so it follows the addressType that onCreate sets from the arguments
     * rather than the BILLING default.
     */
    override val propertyName: String get() = dataAddressForm.addressType.propertyName
    /**
     * Defaults to BILLING; onCreate replaces the type from the arguments before any form is built.
     */
    private val dataAddressForm = DataAddressForm(DataAddressForm.Type.BILLING)
    private var menu: Menu? = null
    private var billingMode = BillingMode.STANDARD
    /**
     * Starts at DRAFT, so saving a business DSA account is blocked until getDsaVeriffStatus
     * reports APPROVED.
     */
    private var veriffStatus: VeriffStatusType = VeriffStatusType.DRAFT
    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is created; a null result from fromResultIntent is ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Result.fromResultIntent(result.data)?.let { handleVeriffResult(it) }
        }

    /**
     * Warning banner that addPaymentMethodObserver inserts at adapter position 0 when no payment
     * method exists; its action opens the payment accounts screen.
     */
    private var paymentInfoHolder = InformationWithActionHolder(
            InformationModel(
                InformationModel.Type.WARNING,
                R.string.lb_payment_account_required,
                subtitleResId = R.string.txt_payout_account_required_description,
                primaryActionResId = R.string.lb_add_payment_account
            ),
            ::showPaymentFragment
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults BILLING and STANDARD stay; a type string matching no
        // constant makes valueOf throw.
        arguments?.let {
            dataAddressForm.addressType = DataAddressForm.Type.valueOf(
                it.getString(KEY_ADDRESS_TYPE, DataAddressForm.Type.BILLING.name)
            )
            billingMode = it.getParcelable(KEY_BILLING_MODE) ?: BillingMode.STANDARD
        }
        // Both subscriptions go into the onCreate disposable, not the view one used by the
        // observers added in onViewCreated.
        addSelectCountryObservable()
        onSubscribeToVeriffUpdateObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Payout mode uses a fixed title; every other mode uses the title resource of the address
        // type.
        val navigationTitle = when (billingMode) {
            BillingMode.PAYOUT_ACCOUNTS -> R.string.lb_payout_accounts.idToString(context)
            else -> dataAddressForm.addressType.titleRes.idToString(context)
        }

        // Falls back to mainCallbacks only when navigationCallbacks is null.
        navigationCallbacks?.setToolbarTitle(navigationTitle) ?: mainCallbacks?.setNavigationTitle(
            navigationTitle
        )


        val verticalPadding = R.dimen.profileTopBotPadding.idToDimen(context)
        fragmentRecyclerView?.apply {
            // In payout mode the top padding is zero: with a verticalPadding of 16 the padding
            // becomes (0, 0, 0, 16) instead of (0, 16, 0, 16).
            setPadding(0,
                if (billingMode == BillingMode.PAYOUT_ACCOUNTS) 0 else
                verticalPadding,
                0, verticalPadding)
            // Only CoordinatorLayout params are stretched to full height; any other params object
            // is put back unchanged.
            val params = layoutParams as? CoordinatorLayout.LayoutParams
            val newLayoutParams = params?.updateHeightToMatchParent() ?: layoutParams
            layoutParams = newLayoutParams
            clipToPadding = false
        }

        addVerifyIdentityObserver()

        // The missing-payment banner is only checked in STANDARD mode.
        if (billingMode == BillingMode.STANDARD) {
            addPaymentMethodObserver()
        }
    }

    /**
     * Shows the loader and starts three requests; combineLatest emits once each has produced a
     * value. Any failure hides the loader, shows the error placeholder and toasts the message. On
     * success the values are stored before handleAPIResponseSuccess builds the form, because
     * loadUserForm reads isDsaEnabled and canSetupBillingType.
     */
    override fun requestFormData() {
        addLoader()

        val fullUserObservable =
            accountStore.fetchFullUser().toObservable()

        val isDsaEnabled =
            accountStore.getIsDsaEnabled().toObservable()

        val canSetupBillingType =
            accountStore.getCanSetupBillingType().toObservable()

        val disposable = Observables.combineLatest(
            fullUserObservable,
            isDsaEnabled,
            canSetupBillingType
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Destructures the combined triple in the order the sources were passed: user,
                    // DSA flag, billing-setup flag.
                    val (fullUser, isDsa, canBillSetup) = it

                    user = fullUser
                    this.isDsaEnabled = isDsa
                    this.canSetupBillingType = canBillSetup

                    handleAPIResponseSuccess()

                    // If the identity row is not yet in fieldsMap when the status arrives, only
                    // veriffStatus is stored, and loadUserForm passes that value to the holder it
                    // builds.
                    if (isDsa) {
                        getDsaVeriffStatus()
                    }
                },
                {
                    Log.e(TAG, "Error: ${it.message}")
                    removeLoader()
                    showMessage()

                    ToastMessageManager.instance.showMessage(
                        context,
                        parentFragment?.view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                    )
                }
            )

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Checks run in order and stop at the first failure: missing required fields, then, for
     * business accounts with DSA on, at least one of beneficial owner or legal representative, the
     * terms box, and an APPROVED identity status. Example: a complete business DSA form with the
     * owner box checked but terms unchecked gets the commitment error, even if identity is not
     * approved. Returns false on a failed check and true once saving starts.
     */
    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        val accountType = dataAddressForm.accountTypeDataRadioGroupForm?.selected

        val messageResourceId = when {
            dataAddressForm.missingRequiredFields() > 0 ->
                R.string.txt_missing_fields

            accountType == AccountType.BUSINESS && isDsaEnabled &&
                    !dataAddressForm.beneficialOwnerDataCheckboxForm.isChecked &&
                    !dataAddressForm.legalRepresentativeDataCheckboxForm.isChecked ->
                R.string.err_dsa_primary_contact_person_required

            accountType == AccountType.BUSINESS && isDsaEnabled &&
                    !dataAddressForm.termsAcceptanceDataCheckboxForm.isChecked ->
                R.string.err_dsa_confirm_commitment_required

            accountType == AccountType.BUSINESS && isDsaEnabled &&
                    veriffStatus != VeriffStatusType.APPROVED ->
                R.string.err_verify_identity_to_continue

            else -> null
        }

        if (messageResourceId != null) {
            ToastMessageManager.instance.showMessage(
                context,
                view,
                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(messageResourceId)
            )
            // Rebinds every row so holders redraw from their form data, then stops the button
            // spinner.
            adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            onTopActionAsyncButtonView?.hideLoading()

            return false
        }

        saveAddress(onTopActionAsyncButtonView)
        activity?.hideKeyboard()

        return true
    }

    /**
     * Sends the whole form. On success it asks the main user to reload, toasts, rebinds the rows,
     * then opens payout accounts in payout mode or pops back otherwise. On failure it only toasts
     * and stops the spinner, so the typed values stay on screen.
     */
    private fun saveAddress(onTopActionAsyncButtonView: TextAsyncButtonView?) {
        onTopActionAsyncButtonView?.showLoading()

        val disposable = accountStore.saveAddress(dataAddressForm)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ProfileWrapper.mainUser.updateUser(context)
                    Log.d(TAG, "Success: $it")

                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.successMessageBuilder.setTitle(R.string.lb_saved_successfully)
                    )

                    onTopActionAsyncButtonView?.hideLoading()
                    adapter.notifyItemRangeChanged(0, adapter.currentItems.size)

                    when (billingMode) {
                        BillingMode.PAYOUT_ACCOUNTS -> openAccountFragment(
                            PaymentAccountsFragment.newInstance(isFromBilling = true)
                        )
                        else -> popToPreviousFragment()
                    }
                },
                {
                    Log.e(TAG, "Message: ${it.message}")

                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                    )

                    onTopActionAsyncButtonView?.hideLoading()
                }
            )

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Pushes through navigationCallbacks when present, otherwise through mainCallbacks; if both
     * are null nothing opens.
     */
    private fun openAccountFragment(
        accountFragment: Fragment
    ) {
        when {
            navigationCallbacks != null -> navigationCallbacks?.pushFragment(accountFragment)
            else -> mainCallbacks?.pushFragment(accountFragment)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
    }

    /**
     * Fills dataAddressForm from the user and the cached country list, then builds rows keyed by
     * string resource id. mutableMapOf keeps insertion order, so entries sit in the order added
     * below. Billing forms add account type, VAT, company, DSA and same-address rows; shipping
     * forms get only the name, phone and address rows.
     */
    private fun loadUserForm(
        fullUser: User
    ): MutableMap<Int, FormField<*>> {
        val fieldMap = mutableMapOf<Int, FormField<*>>()

        val address = if (dataAddressForm.addressType == DataAddressForm.Type.BILLING) {
            fullUser.details?.billingAddress
        } else {
            fullUser.details?.shippingAddress
        }

        // The account type always comes from the billing address, even on a shipping form.
        dataAddressForm.loadData(CountriesGlobalStore.countries,
            address, fullUser.details?.billingAddress?.type)

        // Terms text with a tappable DSA span that opens a web page.
        val dsaPersonalDataSpannableStringLink = R.string.txt_confirm_dsa_terms_x.setSpannableStringWithClick(
            context,
            R.string.lb_dsa,
            R.color.appInteractiveColor
        ) {
            activity?.openWebPage("https://eur-lex.europa.eu/eli/reg/2022/2065/oj")
        }

        // Read after loadData so it reflects the stored type; it only sets the initial enabled
        // flags, and visibility is switched later by onAccountTypeChange.
        val isAccountTypeBusiness = dataAddressForm
            .accountTypeDataRadioGroupForm?.selected == AccountType.BUSINESS

        // Payout mode puts an explanatory information block first.
        if (billingMode == BillingMode.PAYOUT_ACCOUNTS) {
            fieldMap[R.string.lb_billing_address] = FormField.StaticField(
                InformationWithActionHolder(
                    InformationModel(
                        InformationModel.Type.INFORMATION,
                        R.string.txt_billing_payment_description
                    )
                )
            )
        }

        if (dataAddressForm.addressType == DataAddressForm.Type.BILLING) {
            fieldMap[R.string.lb_account_type] = FormField.TextCaptionField(
                DataLabelFieldForm(
                    id = R.string.lb_account_type,
                    labelData = LabelData(labelRes = R.string.lb_account_type)
                ),
                canSetupBillingType
            )

            // Each radio option becomes its own row keyed by its id; tapping it calls
            // onAccountTypeChange with that id.
            dataAddressForm.accountTypeDataRadioGroupForm?.options?.forEach { optionForm ->

                val field = FormField.OptionBoxField<AccountType>(
                    dataForm = optionForm,
                    onSelected = ::onAccountTypeChange,
                    enabled = canSetupBillingType
                )

                fieldMap[optionForm.id] = field
            }

            // VAT and company stay disabled unless billing setup is allowed and the stored type is
            // business.
            fieldMap[R.string.lb_vat_number_or_tax_id] = FormField.InputField(
                dataInputForm = dataAddressForm.vatNumberDataInputForm,
                enabled = canSetupBillingType && isAccountTypeBusiness
            )

            fieldMap[R.string.lb_company_name] = FormField.InputField(
                dataInputForm = dataAddressForm.companyNameDataInputForm,
                enabled = canSetupBillingType && isAccountTypeBusiness
            )
        }

        fieldMap[R.string.lb_first_name] =
            ProfileWrapper
                .inputFormField(dataAddressForm.firstNameDataInputForm)

        fieldMap[R.string.lb_last_name] =
            ProfileWrapper
                .inputFormField(dataAddressForm.lastNameDataInputForm)

        fieldMap[R.string.lb_phone] =
            ProfileWrapper
                .inputFormField(dataAddressForm.phoneNumberDataInputForm)

        fieldMap[R.string.lb_street_address] =
            ProfileWrapper
                .inputFormField(dataAddressForm.streetAddress1DataInputForm)

        fieldMap[R.string.lb_unit_apartment] =
            ProfileWrapper
                .inputFormField(dataAddressForm.streetAddress2DataInputForm)

        fieldMap[R.string.lb_state_or_province] =
            ProfileWrapper
                .inputFormField(dataAddressForm.regionDataInputForm)

        fieldMap[R.string.lb_country] = FormField.SelectBoxField(
            context = context,
            dataSelectForm = dataAddressForm.countryDataSelectItemForm,
            onClick = ::onCountrySelectorTapped
        )

        // The helper's first field is keyed as city and its second as zip; any further entry is
        // skipped by the labelled return, which only ends the current lambda call.
        ProfileWrapper.cityAndPostalFormField(
            cityDataInputForm = dataAddressForm.cityDataInputForm,
            codeDataInputForm = dataAddressForm.codeDataInputForm
        ).forEachIndexed { index: Int, formField: FormField<*> ->
            fieldMap[when (index) {
                0 -> R.string.lb_city_or_town
                1 -> R.string.lb_zip_code
                else -> return@forEachIndexed
            }] = formField
        }

        // DSA rows are enabled only when DSA is on and the stored type is business; the identity
        // row is built with the current veriffStatus.
        if (dataAddressForm.addressType == DataAddressForm.Type.BILLING) {
            fieldMap[R.string.lb_confirm_if_primary_contact_person] =
                    FormField.TitleField(
                        titleId = R.string.lb_confirm_if_primary_contact_person,
                        dataForm = dataAddressForm.confirmationDataFieldForm,
                        enabled = isDsaEnabled && isAccountTypeBusiness
                    )

            fieldMap[R.string.lb_is_beneficial_owner_business] = FormField.CheckboxField(
                dataForm = dataAddressForm.beneficialOwnerDataCheckboxForm,
                enabled = isDsaEnabled && isAccountTypeBusiness
            )

            fieldMap[R.string.lb_is_legal_representative_of_the_business] = FormField.CheckboxField(
                dataForm = dataAddressForm.legalRepresentativeDataCheckboxForm,
                enabled = isDsaEnabled && isAccountTypeBusiness
            )


            fieldMap[R.string.lb_verify_your_identity] = FormField.StaticField(
                SellerVeriffHolder(activity,
                    veriffStatus),
                enabled = isDsaEnabled && isAccountTypeBusiness
            )


            fieldMap[R.string.txt_confirm_dsa_terms] = FormField.SpannableCheckboxField(
                spannableString = dsaPersonalDataSpannableStringLink,
                dataForm = dataAddressForm.termsAcceptanceDataCheckboxForm,
                enabled = isDsaEnabled && isAccountTypeBusiness
            )
        }

        // The same-address checkbox applies only to billing in STANDARD mode.
        if (dataAddressForm.addressType == DataAddressForm.Type.BILLING &&
            billingMode == BillingMode.STANDARD) {

            fieldMap[R.string.lb_billing_and_shipping_is_the_same] = FormField.CheckboxField(
                dataForm = dataAddressForm.isSameAddress
            )
        }

        // Applies the stored account type through onAccountTypeChange, which works on fieldsMap
        // and the adapter.
        dataAddressForm.selectedType?.let { onAccountTypeChange(it) }

        return fieldMap
    }

    // ~~~~~ Country ~~~~~ //
    @Suppress("UNCHECKED_CAST")
    internal fun onCountrySelectorTapped(
        indexesSelected: List<Int>,
        values: List<Selectable<Country>>
    ) {
        // With nothing selected the picker gets -1. Inside a navigation stack the picker is
        // pushed; otherwise it opens as a dialog. This method only opens the picker;
        // onCountrySelect applies a value emitted by LocalSearchPickerFragment.onValueSelect.
        val selectedIndex: Int = indexesSelected.firstOrNull() ?: -1

        if (navigationCallbacks != null) {
            navigationCallbacks?.pushFragment(
                CountryPickerFragment.newInstance(0, selectedIndex, SelectorType.COUNTRY)
            )
        } else {
            mainCallbacks?.showFragment(
                CountryNavDialogFragment.newInstance(
                    selectedIndex,
                    selectorType = SelectorType.COUNTRY
                )
            )
        }
    }

    /**
     * Matches the country by name against the select box values, stores that single index and
     * rebinds only the country row. An unmatched name gives indexOfFirst's -1; a missing holder
     * leaves everything unchanged.
     */
    private fun onCountrySelect(country: Country) {
        val selectBoxItemHolder: SelectBoxHolder =
            fieldsMap.getFieldHolder(R.string.lb_country) as? SelectBoxHolder ?: return

        val selectedIndex = selectBoxItemHolder.dataSelectItemForm.values.indexOfFirst { selectable ->
            (selectable.data as? Country)?.name == country.name
        }

        selectBoxItemHolder.dataSelectItemForm.selectedIndexes = mutableListOf(selectedIndex)
        adapter.notifyItemChanged(adapter.getGlobalPositionOf(selectBoxItemHolder))
    }

    private fun addSelectCountryObservable() {
        // Values of any other type on the shared stream are ignored.
        val disposable = LocalSearchPickerFragment.onValueSelect.subscribe {
            if (it.second is Country) {
                onCountrySelect(it.second as Country)
            }
        }

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Builds the form only after the country list arrives, because loadData reads it; a failure
     * shows the placeholder and an error toast, as requestFormData does.
     */
    private fun loadCountries(
        fullUser: User
    ) {
        onCreateCompositeDisposable?.add(
            CountriesGlobalStore.fetchCountries().subscribe({
                handleFormData(fullUser)
            }) {
                removeLoader()
                showMessage()

                ToastMessageManager.instance.showMessage(
                    context,
                    parentFragment?.view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                )
            }
        )
    }

    /**
     * Builds the rows before removing the loader, then hands them to the base form.
     */
    private fun handleFormData(
        fullUser: User,
    ) {
        val newFields: MutableMap<Int, FormField<*>> = loadUserForm(fullUser)

        removeLoader()

        handleNewFormData(newFields)
    }

    /**
     * Marks the chosen radio option, then shows or hides two groups: VAT and company name placed
     * after the business option, and the five DSA rows placed after the zip code. Both groups are
     * visible only when the selected type is BUSINESS. Returns early when the form has no account
     * type group.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun onAccountTypeChange(selectedId: Int) {
        val radioGroup = dataAddressForm.accountTypeDataRadioGroupForm ?: return

        fieldsMap.updateRadioGroupForm(adapter, radioGroup, selectedId)

        fieldsMap.toggleFieldsVisibility(
            adapter,
            anchorId = R.string.lb_business,
            ids = listOf(
                R.string.lb_vat_number_or_tax_id,
                R.string.lb_company_name
            ),
            isChecked = radioGroup.selected == AccountType.BUSINESS
        )

        fieldsMap.toggleFieldsVisibility(
            adapter,
            anchorId = R.string.lb_zip_code,
            ids = listOf(
                R.string.lb_confirm_if_primary_contact_person,
                R.string.lb_is_beneficial_owner_business,
                R.string.lb_is_legal_representative_of_the_business,
                R.string.lb_verify_your_identity,
                R.string.txt_confirm_dsa_terms
            ),
            isChecked = radioGroup.selected == AccountType.BUSINESS
        )
    }

    /**
     * Refetches the identity status only when the shared state stream reports the VERIFF_CHANGES
     * callback id.
     */
    private fun onSubscribeToVeriffUpdateObserver() {
        val disposable = SuperMainUser.asyncFnStateObserver
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.callbackId == "VERIFF_CHANGES") {
                    getDsaVeriffStatus()
                }
            }

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Fetches a session URL and launches the verification SDK through resultLauncher. An empty URL
     * shows a generic error instead, and a missing activity stops without a message.
     */
    private fun handleVerifyIdentity() {
        val disposable = ProfileWrapper.accountRequestStore.getDSAVeriffUrl()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.isEmpty()) {
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.lb_something_went_wrong)
                        )

                        return@subscribe
                    }
                    val activity = activity as? Activity ?: return@subscribe
                    val intent = Sdk.createLaunchIntent(activity, it)
                    resultLauncher.launch(intent)
                },
                {
                    ToastMessageManager.instance.showMessage(
                        context,
                        parentFragment?.view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                    )
                }
            )

        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Uses the cached country list when it has entries; otherwise fetches it first and builds the
     * form afterwards.
     */
    private fun handleAPIResponseSuccess() {
        val fullUser = this.user ?: return

        if (CountriesGlobalStore.countries.isNotEmpty()) {
            handleFormData(fullUser)
        } else {
            loadCountries(fullUser)
        }
    }

    /**
     * Stores the new status even when the identity row is absent, so later form builds and save
     * checks use it; when the row exists it is updated and only that row is rebound.
     */
    private fun getDsaVeriffStatus() {
        val disposable = ProfileWrapper.accountRequestStore.getDSAVeriffStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    veriffStatus = it

                    // Returns without rebinding if the identity row has not been built yet.
                    val sellerVeriffHolder = fieldsMap.getFieldHolder(R.string.lb_verify_your_identity) as SellerVeriffHolder? ?: return@subscribe

                    sellerVeriffHolder.status = veriffStatus
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(sellerVeriffHolder))
                },
                {
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.lb_something_went_wrong)
                    )
                }
            )

        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Every event from SellerVeriffHolder.onVerifyIdentity starts handleVerifyIdentity; the
     * subscription is tied to the view disposable.
     */
    private fun addVerifyIdentityObserver() {
        SellerVeriffHolder.onVerifyIdentity.addObservable(
            onCreateViewCompositeDisposable
        ) {
            handleVerifyIdentity()
        }
    }

    /**
     * Only ERROR is shown to the user; DONE and CANCELED are just logged, and any other status
     * does nothing.
     */
    private fun handleVeriffResult(result: Result) {
        when (result.status) {
            Result.Status.DONE -> logD(TAG, "Verification Completed")
            Result.Status.CANCELED -> logD(TAG, "Verification canceled")
            Result.Status.ERROR -> {
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.lb_something_went_wrong)
                )

                logD(TAG, "Verification error occurred: ${result.error}")
            }
            else -> {}
        }
    }

    /**
     * Inserts the warning banner at the top when no payment method exists and billing setup is
     * allowed, and removes it once one is available; the position check keeps it from being added
     * twice. Errors are ignored.
     */
    private fun addPaymentMethodObserver() {
        val disposable = ProfileWrapper.accountRequestStore.getIsAnyPaymentMethodAvailable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { hasThePaymentMethod ->

                    adapter.apply {
                        if (hasThePaymentMethod) {
                            removeItem(getGlobalPositionOf(paymentInfoHolder))
                        } else {
                            // Add the payment info only if not already present
                            if (getGlobalPositionOf(paymentInfoHolder) == -1 &&
                                canSetupBillingType) {
                                addItem(0, paymentInfoHolder)
                            }
                        }
                    }
                },
                { }
            )

        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Action of the payment banner: opens payment accounts in billing context through
     * openAccountFragment.
     */
    private fun showPaymentFragment(informationModel: InformationModel) {
        openAccountFragment(
            PaymentAccountsFragment.newInstance(isFromBilling = true)
        )
    }

    companion object {
        private const val TAG = "BILL_ADDRESS_FRAG"
        private const val KEY_ADDRESS_TYPE = "ADDRESS_TYPE_KEY"
        private const val KEY_BILLING_MODE = "BILLING_MODE_KEY"
        /**
         * Public screen-name constants; the argument keys above stay private to newInstance and
         * onCreate.
         */
        const val BILLING_NAME = "BillingAddressScreen"
        const val SHIPPING_NAME = "ShippingAddressScreen"

        /**
         * Stores the type by name and the mode as a Parcelable, which onCreate reads back; the
         * mode defaults to STANDARD.
         */
        fun newInstance(
            type: DataAddressForm.Type,
            billingMode: BillingMode = BillingMode.STANDARD
        ) = AddressFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ADDRESS_TYPE, type.name)
                putParcelable(KEY_BILLING_MODE, billingMode)
            }
        }
    }
}
