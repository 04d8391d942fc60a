/*
 * Holds the fields of a postal address form, fills them from a stored Address and a country list,
 * and turns the entered values into a GraphQL AddressInput. loadData is what gives the country
 * selector its choices; getAddressInput then reads the sanitized field values and the first
 * selected country. missingRequiredFields adds up the per-field counts and leaves out the
 * unit/apartment line.
 */
package com.galvoto.onboarding.publishing.models

import android.text.InputType
import com.apollographql.apollo.api.Input
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.toList
import com.galvoto.models.Selectable
import com.galvoto.models.location.Address
import com.galvoto.models.location.Country
import com.galvoto.onboarding.R
import com.galvoto.type.AddressInput

class AddressForm: ModelForm {
    var streetAddress1DataInputForm: DataInputForm = DataInputForm(R.string.lb_street_address, "", vl = R.string.lb_street_address, type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, error = true)
    var streetAddress2DataInputForm: DataInputForm = DataInputForm(R.string.lb_unit_apartment, "", vl = R.string.lb_unit_apartment, type = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
    var cityDataInputForm: DataInputForm = DataInputForm(R.string.lb_city_or_town, "", vl = R.string.lb_city_or_town, error = true)
    var regionDataInputForm: DataInputForm = DataInputForm(R.string.lb_state_or_province, "", vl = R.string.lb_state_or_province, error = true)
    var codeDataInputForm: DataInputForm
    var countryDataSelectItemForm: DataSelectItemForm<Country>


    init {
        codeDataInputForm = DataInputForm(R.string.lb_zip_code, "", vl = R.string.lb_zip_code, lnt = 6, allow = "0123456789-", type = InputType.TYPE_CLASS_NUMBER, error = true)
        countryDataSelectItemForm = DataSelectItemForm(R.string.lb_country, R.string.lb_country, cancelButtonLabel = R.string.ph_tap_to_choose)
    }

    fun loadData(address: Address?, countries: List<Country>) {
        // Each field keeps its current text when the address, or that one property, is null, so
        // loadData(null, countries) changes only the country choices.
        streetAddress1DataInputForm.value = address?.street1 ?: streetAddress1DataInputForm.value
        streetAddress2DataInputForm.value = address?.street2 ?: streetAddress2DataInputForm.value
        cityDataInputForm.value = address?.city ?: cityDataInputForm.value
        regionDataInputForm.value = address?.region ?: regionDataInputForm.value
        codeDataInputForm.value = address?.postalCode ?: codeDataInputForm.value
        // The choices are rebuilt in the order of countries on each call, so selected indexes
        // refer to positions in this list.
        countryDataSelectItemForm.values = countries.map { Selectable(data = it, label =  it.name) }
        countryDataSelectItemForm.selectedIndexes  = if (address?.countryCode != null) {
          // indexOfFirst yields -1 when no country's iso equals the address code, and that value
          // goes to toList unchanged.
          countries.indexOfFirst { it.iso == address.countryCode}.toList()

        } else {
           // Without a country code the previous indexes stay, now read against the newly built
           // choices.
           this.countryDataSelectItemForm.selectedIndexes
       }

    }

    /**
     * City maps to locality and region to subAdministrativeArea, while name, administrativeArea,
     * line1 and line2 are always sent absent. countryCode is the iso of the first selected
     * country, or null when none is selected.
     */
    fun getAddressInput(): AddressInput {
        return AddressInput(
            locality = Input.optional(this.cityDataInputForm.sanitizedValue),
            name = Input.absent(),
            countryCode = Input.optional(this.countryDataSelectItemForm.selected.firstOrNull()?.data?.iso),
            administrativeArea = Input.absent(),
            line1 = Input.absent(),
            line2 = Input.absent(),
            postalCode = Input.optional(this.codeDataInputForm.sanitizedValue),
            subAdministrativeArea = Input.optional(this.regionDataInputForm.sanitizedValue),
            street1 = Input.optional(this.streetAddress1DataInputForm.sanitizedValue),
            street2 = Input.optional(this.streetAddress2DataInputForm.sanitizedValue)
           )

    }

    override fun missingRequiredFields(): Int {
        return streetAddress1DataInputForm.missingRequiredFields() + cityDataInputForm.missingRequiredFields() + regionDataInputForm.missingRequiredFields() + codeDataInputForm.missingRequiredFields() + countryDataSelectItemForm.missingRequiredFields()
    }

}
