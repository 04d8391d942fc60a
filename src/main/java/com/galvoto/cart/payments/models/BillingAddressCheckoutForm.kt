/*
 * Builds and checks the checkout billing address form. loadData must run first: it fills each
 * lateinit field form from a CartBillingAddress and the country list, pre-selects the matching
 * country, and takes the e-mail from the logged-in user when there is one. missingRequiredFields
 * then sums the missing count reported by each field form. It adds the VAT field only when the
 * business box is checked and the user has the TAX_CART feature, and it reports one missing field
 * before loading. The save button is built with the object and needs no loading.
 */
package com.galvoto.cart.payments.models

import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.models.CartBillingAddress
import com.galvoto.cart.models.CartBuyerType
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataCheckboxForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.toMutableList
import com.galvoto.models.Selectable
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.forms.LabelData
import com.galvoto.models.location.Country

class BillingAddressCheckoutForm: ModelForm {

    lateinit var businessDataCheckboxForm: DataCheckboxForm
    lateinit var vatDataInputForm: DataInputForm
    lateinit var emailDataInputForm  : DataInputForm
    lateinit var firstNameDataInputForm  : DataInputForm
    lateinit var lastNameDataInputForm  : DataInputForm
    lateinit var companyNameDataInputForm  : DataInputForm
    lateinit var phoneNumberDataInputForm  : DataInputForm

    lateinit var streetAddress1DataInputForm  : DataInputForm
    lateinit var streetAddress2DataInputForm  : DataInputForm
    lateinit var cityDataInputForm  : DataInputForm

    lateinit var regionDataInputForm  : DataInputForm
    lateinit var codeDataInputForm  : DataInputForm

    lateinit var countryDataSelectItemForm : DataSelectItemForm<Country>

    var confirmDataButtonForm: DataButtonForm = DataButtonForm(R.string.lb_save_changes)

    fun loadData(cartAddress: CartBillingAddress, countries: List<Country>)  {
        // indexOfFirst yields -1 when no country's iso equals the address country, and that value
        // is what goes through toMutableList into the select form's positions below.
        val countryPosition = countries.indexOfFirst { it.iso ==  cartAddress.country }
        // The user here is nullable; when it is present, its e-mail replaces the address e-mail in
        // the e-mail input.
        val mainUser = CartWrapper.mainUser.user
        // The box starts checked only for a BUSINESS buyer, and missingRequiredFields reads its
        // isChecked to decide whether the VAT field counts.
        businessDataCheckboxForm = DataCheckboxForm(R.string.lb_purchasing_business, LabelData(R.string.lb_purchasing_business), isChecked = cartAddress.buyerType == CartBuyerType.BUSINESS)
        // The VAT input is built for every buyer and marked required, but it only adds to the
        // missing count when the business box is checked and TAX_CART is on.
        vatDataInputForm = DataInputForm(R.string.lb_vat_number, DataInputEditForm(cartAddress.vatNumber, LabelData(R.string.lb_add_your_vat_number), 48), label = LabelData(R.string.lb_vat_number), isRequired = true)
        // The e-mail can only be edited when nobody is logged in
        emailDataInputForm  = DataInputForm(R.string.lb_email, DataInputEditForm(mainUser?.email ?: cartAddress.email, LabelData(R.string.lb_your_email), 48, isEnabled = mainUser == null), label = LabelData(R.string.lb_email), isRequired = true)
        firstNameDataInputForm  = DataInputForm(R.string.lb_first_name, DataInputEditForm(cartAddress.firstName, LabelData(R.string.lb_first_name_hint), imeOptions = 5), label = LabelData(R.string.lb_first_name), isRequired = true)
        lastNameDataInputForm  = DataInputForm(R.string.lb_last_name, DataInputEditForm(cartAddress.lastName, LabelData(R.string.lb_last_name_hint), imeOptions = 5), label = LabelData(R.string.lb_last_name), isRequired = true)
        companyNameDataInputForm  = DataInputForm(R.string.lb_company_name, DataInputEditForm(cartAddress.companyName, LabelData(R.string.lb_type_placeholder), 3, 5), label = LabelData(R.string.lb_company_name), isRequired = true)
        // Phone is the one text input with an optional label in place of isRequired, and
        // missingRequiredFields leaves it out of the sum.
        phoneNumberDataInputForm  = DataInputForm(R.string.lb_phone_number, DataInputEditForm(cartAddress.phone, LabelData(label = "+1 0000 0000"), 3, 5), required = LabelData(R.string.lb_optional), label = LabelData(R.string.lb_phone_number))
        streetAddress1DataInputForm  = DataInputForm(R.string.lb_street_address, DataInputEditForm(cartAddress.line1, LabelData(R.string.lb_street_address_hint), imeOptions = 5), label = LabelData(R.string.lb_street_address), isRequired = true)
        streetAddress2DataInputForm  = DataInputForm(R.string.lb_unit_apartment, DataInputEditForm(cartAddress.line2, LabelData(R.string.lb_unit_apartment_hint), imeOptions = 5), label = LabelData(R.string.lb_unit_apartment), isRequired = false)
        regionDataInputForm  = DataInputForm(R.string.lb_state, DataInputEditForm(cartAddress.state, LabelData(R.string.lb_state_hint), imeOptions = 5), label = LabelData(R.string.lb_state), isRequired = true)
        // Each country becomes a Selectable titled with its name, in the same order as countries,
        // so countryPosition indexes straight into these items.
        countryDataSelectItemForm = DataSelectItemForm(R.string.lb_country,
            LabelData(R.string.lb_country),
            items = countries.map { Selectable(data = it, title = it.name)}.toList(),
            hint = LabelData(R.string.lb_choose_your_country),
            positions = countryPosition.toMutableList(),
            isRequired = true
        )
        cityDataInputForm  = DataInputForm(R.string.lb_city, DataInputEditForm(cartAddress.city, LabelData(R.string.lb_city_hint), imeOptions = 5), label = LabelData(R.string.lb_city), isRequired = true)
        codeDataInputForm  = DataInputForm(R.string.lb_zip_code, DataInputEditForm(cartAddress.postalCode, LabelData(label = "0000-000")), label = LabelData(R.string.lb_zip_code), isRequired = true)
    }

    // Counts one missing field while the form has not been loaded yet
    override fun missingRequiredFields():Int{
        // loadData assigns all these forms in one call, so this guard tells a loaded form from one
        // that has not been loaded yet.
        var missingFields = if (this::emailDataInputForm.isInitialized
            && this::firstNameDataInputForm.isInitialized
            && this::lastNameDataInputForm.isInitialized
            && this::phoneNumberDataInputForm.isInitialized
            && this::streetAddress1DataInputForm.isInitialized
            && this::streetAddress2DataInputForm.isInitialized
            && this::cityDataInputForm.isInitialized
            && this::regionDataInputForm.isInitialized
            && this::codeDataInputForm.isInitialized
            && this::countryDataSelectItemForm.isInitialized) {
            // If the e-mail and city forms each report 1 and the rest report 0, fields starts at
            // 2.
            var fields = emailDataInputForm.missingRequiredFields() +
                    firstNameDataInputForm.missingRequiredFields() +
                    lastNameDataInputForm.missingRequiredFields() +
                    streetAddress1DataInputForm.missingRequiredFields() +
                    streetAddress2DataInputForm.missingRequiredFields() +
                    cityDataInputForm.missingRequiredFields() +
                    regionDataInputForm.missingRequiredFields() +
                    codeDataInputForm.missingRequiredFields() +
                    countryDataSelectItemForm.missingRequiredFields()

            // Continuing the example, a business buyer under TAX_CART with a missing VAT of 1
            // gives 3, while any other buyer stays at 2.
            if(businessDataCheckboxForm.isChecked && CartWrapper.mainUser.hasAbFeature(AbFeature.TAX_CART)){
                fields += vatDataInputForm.missingRequiredFields()
            }
            fields
        }else{
            1
        }

        return missingFields
    }
}
