/*
 * Builds the billing address form for checkout and turns its entries into a
 * CheckoutRequest.Customer. loadData must run first: it fills the nine lateinit input forms from
 * the user's saved profile and address plus a country list. missingRequiredFields then sums the
 * missing-field counts of those forms. getCustomer reads their sanitized values back into the
 * request model.
 */
package com.galvoto.mobile.checkout.models

import android.text.InputType

import com.galvoto.api.cart.requests.CheckoutRequest
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.toList
import com.galvoto.mobile.R
import com.galvoto.models.Selectable
import com.galvoto.models.auth.User
import com.galvoto.models.location.Country

class DataAddressCheckoutForm : ModelForm {

    /**
     * Until loadData has assigned all nine forms this returns 1, so an unloaded form counts as
     * incomplete instead of throwing UninitializedPropertyAccessException.
     */
    override fun missingRequiredFields(): Int {
        return if (::emailDataInputForm.isInitialized &&
                ::firstNameDataInputForm.isInitialized &&
                ::lastNameDataInputForm.isInitialized &&
                ::phoneNumberDataInputForm.isInitialized &&
                ::streetAddress1DataInputForm.isInitialized &&
                ::cityDataInputForm.isInitialized &&
                ::regionDataInputForm.isInitialized &&
                ::codeDataInputForm.isInitialized &&
                ::countryDataSelectItemForm.isInitialized
        ) emailDataInputForm.missingRequiredFields() +
            firstNameDataInputForm.missingRequiredFields() +
            lastNameDataInputForm.missingRequiredFields() +
            phoneNumberDataInputForm.missingRequiredFields() +
            streetAddress1DataInputForm.missingRequiredFields() +
            cityDataInputForm.missingRequiredFields() +
            regionDataInputForm.missingRequiredFields() +
            codeDataInputForm.missingRequiredFields() +
            countryDataSelectItemForm.missingRequiredFields()
        else 1
    }

    /**
     * These are assigned only in loadData, so calling getCustomer before it throws.
     */
    lateinit var emailDataInputForm: DataInputForm
    lateinit var firstNameDataInputForm: DataInputForm
    lateinit var lastNameDataInputForm: DataInputForm
    lateinit var phoneNumberDataInputForm: DataInputForm
    lateinit var streetAddress1DataInputForm: DataInputForm
    lateinit var cityDataInputForm: DataInputForm
    lateinit var regionDataInputForm: DataInputForm
    lateinit var codeDataInputForm: DataInputForm
    lateinit var countryDataSelectItemForm: DataSelectItemForm<Country>

    fun loadData(user : User?, countries : List<Country>) {

        // The billing address is preferred and the shipping address is the fallback; when both are
        // null, every address field starts empty.
        val address = user?.details?.billingAddress ?: user?.details?.shippingAddress
        val emailValue = user?.email ?: ""
        val firstNameValue = user?.profile?.firstName ?: ""
        val lastNameValue = user?.profile?.lastName ?: ""
        val phoneNumberValue = address?.phone ?: ""
        val streetAddress1Value = address?.street1 ?: ""
        val cityValue = address?.city ?: ""
        val stateValue = address?.region ?: ""
        // indexOfFirst gives -1 when no country's iso equals the address country code.
        val countrySelectedIndex = countries
            .indexOfFirst { it.iso == address?.countryCode }
        val zipCodeValue = address?.postalCode ?: ""

        firstNameDataInputForm = DataInputForm(R.string.lb_first_name, firstNameValue, hintRes = R.string.lb_first_name, isRequired = true)
        lastNameDataInputForm = DataInputForm(R.string.lb_last_name, lastNameValue, hintRes = R.string.lb_last_name, isRequired = true)
        // The email field is editable only when user is null, so a loaded user's email cannot be
        // changed here.
        emailDataInputForm = DataInputForm(label = R.string.lb_email_address, value = emailValue,
            hintRes = R.string.lb_email_address, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, enabled = user == null, isRequired = true)
        phoneNumberDataInputForm = DataInputForm(R.string.lb_phone, phoneNumberValue, inputType = InputType.TYPE_CLASS_PHONE, hintRes = R.string.lb_phone, isRequired = true)
        streetAddress1DataInputForm = DataInputForm(R.string.lb_street_address, streetAddress1Value, hintRes = R.string.lb_street_address,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, isRequired = true)
        cityDataInputForm = DataInputForm(R.string.lb_city_or_town, cityValue, hintRes = R.string.lb_city_or_town, isRequired = true)
        regionDataInputForm = DataInputForm(R.string.lb_state_or_province, stateValue, hintRes = R.string.lb_state_or_province, isRequired = true)
        // maxLength = 10 caps postal codes at ten characters, room for a ZIP+4 such as 12345-6789.
        codeDataInputForm = DataInputForm(R.string.lb_zip_code, zipCodeValue, hintRes = R.string.lb_zip_code, maxLength = 10, isRequired = true)
        // Each country is shown by its name but keeps the Country object as data, which
        // getCustomer later reads; only one country can be chosen.
        countryDataSelectItemForm = DataSelectItemForm(R.string.lb_country, R.string.lb_country, null, R.string.ph_tap_to_choose, null,
            countries.map { Selectable(it, it.name) }, countrySelectedIndex.toList(), isMultiSelect = false)
    }


    fun getCustomer() : CheckoutRequest.Customer {

        // Although the variable is called countryName, it holds the selected Country's iso code.
        // It is empty when nothing is selected or the data is not a Country.
        val countryName =
            countryDataSelectItemForm.selected.firstOrNull()?.data?.let { (it as? Country)?.iso } ?: ""
        // The fields are passed by position as street, city, region, postal code and country, so
        // this order must match the Address constructor.
        val address = CheckoutRequest.Address(streetAddress1DataInputForm.sanitizedValue, cityDataInputForm.sanitizedValue,
            regionDataInputForm.sanitizedValue, codeDataInputForm.sanitizedValue, countryName)

        return CheckoutRequest.Customer(emailDataInputForm.sanitizedValue, firstNameDataInputForm.sanitizedValue,
            lastNameDataInputForm.sanitizedValue, phoneNumberDataInputForm.sanitizedValue, address)
    }

}
