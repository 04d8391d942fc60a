/*
 * Builds the field models behind an address editing screen, for either a shipping or a billing
 * address, and reports how many required entries are still empty. The constructor creates the
 * account confirmation title and checkboxes once. loadData then builds the rest from a country
 * list and an optional saved Address: every address input, the country picker, the same-address
 * checkbox, the company and VAT inputs and the account type radio group. The addressType decides
 * which inputs are required and which show an optional label. missingRequiredFields reads forms
 * that only loadData assigns, so for a billing form loadData must run first.
 */
package com.galvoto.profile.account.models

import android.text.InputType
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataCheckboxForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.forms.models.DataTitleFieldForm
import com.galvoto.forms.radioselectors.DataRadioGroupForm
import com.galvoto.forms.radioselectors.DataRadioOptionForm
import com.galvoto.global.extensions.toMutableList
import com.galvoto.models.Selectable
import com.galvoto.models.auth.AccountType
import com.galvoto.models.forms.LabelData
import com.galvoto.models.location.Address
import com.galvoto.models.location.Country
import com.galvoto.profile.R
import com.galvoto.profile.account.AccountStore

/**
 * addressType is read only when loadData builds the forms and when missingRequiredFields runs, and
 * accountType only in init, so changing either later does not rebuild any existing form.
 */
class DataAddressForm(
    var addressType: Type,
    var accountType: AccountType? = null
) : ModelForm {

    /**
     * Each constant carries a title string resource and a name string; inside this class only the
     * constants themselves are compared, to choose required and optional flags.
     */
    enum class Type(
        val titleRes: Int,
        val propertyName: String
    ) {
        SHIPPING(R.string.lb_shipping_address, "ShippingAddressScreen"),
        BILLING(R.string.lb_billing_address, "BillingAddressScreen")
    }

    /**
     * These lateinit forms hold no value until loadData runs, and reading one earlier throws
     * UninitializedPropertyAccessException. Every loadData call replaces them with new instances
     * seeded from the given Address, dropping earlier edits.
     */
    lateinit var firstNameDataInputForm: DataInputFormOld
    lateinit var lastNameDataInputForm: DataInputFormOld
    lateinit var phoneNumberDataInputForm: DataInputFormOld
    lateinit var streetAddress1DataInputForm: DataInputFormOld
    lateinit var streetAddress2DataInputForm: DataInputFormOld
    lateinit var cityDataInputForm: DataInputFormOld
    lateinit var regionDataInputForm: DataInputFormOld
    lateinit var codeDataInputForm: DataInputFormOld
    lateinit var countryDataSelectItemForm: DataSelectItemForm<Country>
    lateinit var isSameAddress: DataCheckboxForm

    /**
     * Nullable rather than lateinit, so it reads as null until the first loadData call.
     */
    var accountTypeDataRadioGroupForm: DataRadioGroupForm<AccountType>? = null
    lateinit var companyNameDataInputForm: DataInputForm
    /**
     * Holds the labelRes of the matching account type, which also serves as the radio option id;
     * null when no fetched account type equals the requested one.
     */
    var selectedType: Int? = null
    var confirmationDataFieldForm: DataTitleFieldForm
    var beneficialOwnerDataCheckboxForm: DataCheckboxForm
    var legalRepresentativeDataCheckboxForm: DataCheckboxForm
    var termsAcceptanceDataCheckboxForm: DataCheckboxForm
    lateinit var vatNumberDataInputForm: DataInputForm

    /**
     * Only forms that do not depend on the loaded Address are built here, so they keep their
     * checked state across later loadData calls.
     */
    init {
        // Uses the constructor's accountType; loadData recomputes this from its own accountType
        // argument and overwrites it.
        selectedType = AccountStore.fetchAccountTypes().find { it == accountType }?.labelRes

        confirmationDataFieldForm = DataTitleFieldForm(
            R.string.lb_confirm_if_primary_contact_person,
            labelData = LabelData(R.string.lb_confirm_if_primary_contact_person)
        )
        // Both business checkboxes start unchecked and flagged required, but this class's own
        // count covers only the address fields, so they never add to it.
        beneficialOwnerDataCheckboxForm = DataCheckboxForm(
            R.string.lb_is_beneficial_owner_business,
            labelData = LabelData(R.string.lb_is_beneficial_owner_business),
            isChecked = false,
            isRequired = true
        )

        legalRepresentativeDataCheckboxForm = DataCheckboxForm(
            R.string.lb_is_legal_representative_of_the_business,
            labelData = LabelData(R.string.lb_is_legal_representative_of_the_business),
            isChecked = false,
            isRequired = true
        )

        termsAcceptanceDataCheckboxForm = DataCheckboxForm(
            titleLabelRes = R.string.txt_confirm_dsa_terms,
            descriptionLabelData = LabelData(R.string.txt_confirm_dsa_terms),
            isChecked = false,
            isRequired = true

        )
    }

    /**
     * The accountType parameter shadows the property, which keeps its constructor value. A null
     * address gives empty strings for every text input and no matching country.
     */
    fun loadData(countries: List<Country>, address: Address?, accountType: AccountType?) {
        // The company and VAT inputs are optional and do not enter the missing-field count for
        // either address type.
        vatNumberDataInputForm = DataInputForm(
            titleLabelRes = R.string.lb_vat_number_or_tax_id,
            inputEditForm = DataInputEditForm(
                address?.vatNumber ?: "",
                hintData = LabelData(R.string.lb_add_your_vat_number_or_tax_id),
                minNumberOfLines = 5
            ),

            titleLabelData = LabelData(R.string.lb_vat_number_or_tax_id),
            isOptional = true
        )

        companyNameDataInputForm = DataInputForm(
            titleLabelRes = R.string.lb_company_name,
            inputEditForm = DataInputEditForm(
                address?.companyName ?: "",
                hintData = LabelData(R.string.lb_company_name_hint),
                minNumberOfLines = 5
            ),

            titleLabelData = LabelData(R.string.lb_company_name),
            isOptional = true
        )

        // The name, phone and unit inputs carry the optional label whatever the addressType.
        firstNameDataInputForm = DataInputFormOld(
            labelTextRes = R.string.lb_first_name, initialValue = address?.firstName ?: "",
            optionalOverrideRes = R.string.lb_optional, hintRes = R.string.lb_first_name
        )

        lastNameDataInputForm = DataInputFormOld(
            labelTextRes = R.string.lb_last_name, initialValue = address?.lastName ?: "",
            optionalOverrideRes = R.string.lb_optional, hintRes = R.string.lb_last_name
        )

        phoneNumberDataInputForm = DataInputFormOld(
            labelTextRes = R.string.lb_phone, initialValue = address?.phone ?: "",
            inputType = 3, hintRes = R.string.lb_phone,
            optionalOverrideRes = R.string.lb_optional
        )
        // Adding the two InputType constants gives the same value as or-ing them, because the
        // class and variation use separate bit ranges. SHIPPING gets the optional label and no
        // requirement; BILLING gets a null override and isRequired true. City, region and postal
        // code repeat this rule.
        streetAddress1DataInputForm = DataInputFormOld(
            labelTextRes = R.string.lb_street_address, initialValue = address?.street1 ?: "",
            inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, hintRes = R.string.lb_street_address,
            optionalOverrideRes = if (addressType == Type.SHIPPING) R.string.lb_optional else null,
            isRequired = addressType == Type.BILLING
        )
        streetAddress2DataInputForm = DataInputFormOld(
            labelTextRes = R.string.lb_unit_apartment, initialValue = address?.street2 ?: "",
            inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, hintRes = R.string.lb_unit_apartment,
            optionalOverrideRes = R.string.lb_optional
        )

        cityDataInputForm = DataInputFormOld(
            labelTextRes = R.string.lb_city_or_town, initialValue = address?.city ?: "",
            hintRes = R.string.lb_city_or_town,
            optionalOverrideRes = if (addressType == Type.SHIPPING) R.string.lb_optional else null,
            isRequired = addressType == Type.BILLING
        )
        regionDataInputForm = DataInputFormOld(
            labelTextRes = R.string.lb_state_or_province,
            initialValue = address?.region ?: "",
            hintRes = R.string.lb_state_or_province,
            optionalOverrideRes = if (addressType == Type.SHIPPING) R.string.lb_optional else null,
            isRequired = addressType == Type.BILLING
        )
        // maxLength caps input at ten characters, room for the long postal code forms such as a
        // ZIP+4 (12345-6789) or a code with a space or hyphen.
        codeDataInputForm = DataInputFormOld(
            labelTextRes = R.string.lb_zip_code,
            initialValue = address?.postalCode ?: "",
            hintRes = R.string.lb_zip_code,
            maxLength = 10,
            optionalOverrideRes = if (addressType == Type.SHIPPING) R.string.lb_optional else null,
            isRequired = addressType == Type.BILLING
        )
        // Each Country becomes a Selectable titled by its name. The starting index is the first
        // country whose iso equals the address countryCode, passed through the toMutableList
        // extension. With countries of iso FR and DE and countryCode DE it is 1; it is -1 when
        // address is null or nothing matches.
        countryDataSelectItemForm = DataSelectItemForm(
            titleLabelRes = R.string.lb_country,
            titleLabelData = LabelData(R.string.lb_country),
            startingItems = countries.map {
                Selectable(
                    data = it,
                    title = it.name
                )
            },
            placeholderText = LabelData(R.string.ph_tap_to_choose),
            initialIndex = countries.indexOfFirst { it.iso == address?.countryCode }.toMutableList(),
            isRequired = addressType == Type.BILLING
        )

        // Recreated unchecked on every load, so an earlier tick is not kept.
        isSameAddress = DataCheckboxForm(
            titleLabelRes = R.string.lb_billing_and_shipping_is_the_same,
            labelData = LabelData(R.string.lb_billing_and_shipping_is_the_same),
            isChecked = false,
            isRequired = true
        )

        // Company
        selectedType = AccountStore.fetchAccountTypes().find { it == accountType }?.labelRes

        // Each option uses labelRes as both its id and its label, so an option starts selected
        // when its labelRes equals selectedType; when selectedType is null, none does.
        accountTypeDataRadioGroupForm = DataRadioGroupForm(
            titleLabelRes = R.string.lb_type,
            radioOptions = AccountStore.fetchAccountTypes().map {
                DataRadioOptionForm(
                    modelId = it.labelRes,
                    value = it,
                    labelData = LabelData(it.labelRes),
                    isSelected = selectedType == it.labelRes,
                    isClickable = true,
                    isEnabled = true
                )
            },
            selectedValueModelId = selectedType
        )
    }

    /**
     * Whether each form adds to the total depends on its own required flag and current value,
     * since the count is the sum of what each form reports.
     */
    override fun missingRequiredFields(): Int {
        return when (addressType) {
            // Shipping reports zero whatever is empty and touches no lateinit form, so it also
            // works before loadData.
            Type.SHIPPING -> 0
            else -> {
                // Billing sums eight forms: the first and last name, both street lines, city,
                // region, postal code and the country picker. Phone, company, VAT and the
                // checkboxes are not counted.
                firstNameDataInputForm.missingRequiredFields() +
                        lastNameDataInputForm.missingRequiredFields() +
                        streetAddress1DataInputForm.missingRequiredFields() +
                        streetAddress2DataInputForm.missingRequiredFields() +
                        cityDataInputForm.missingRequiredFields() +
                        regionDataInputForm.missingRequiredFields() +
                        codeDataInputForm.missingRequiredFields() +
                        countryDataSelectItemForm.missingRequiredFields()
            }
        }
    }
}
