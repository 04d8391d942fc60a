/*
 * Holds the address step's fields as form models. loadData fills the text inputs from a saved
 * address, leaving them blank when there is none. It also fills both country pickers with the same
 * countries, preselects the saved country and tax country, and records whether IMRO applies.
 * missingRequiredFields then counts the required fields still empty, counting the tax country only
 * when that IMRO flag is set, and isMissingDataField turns the count into a yes or no.
 */
package com.galvoto.onboarding.publishing.models

import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.toMutableList
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.models.location.Country
import com.galvoto.models.publishing.PublishingAddress
import com.galvoto.onboarding.R

/**
 * Third publishing step: the writer's address; with IMRO, also the country of tax residence. The
 * unit or apartment line is the one optional field.
 */
class PublishingAddressForm : ModelForm {
    val streetAddress1DataInputForm = input(R.string.lb_street_address, true)
    val streetAddress2DataInputForm = input(R.string.lb_unit_apartment, false)
    val cityDataInputForm = input(R.string.lb_city, true)
    val regionDataInputForm = input(R.string.lb_state, true)
    val codeDataInputForm = input(R.string.lb_zip_code, true)

    val countryDataSelectItemForm = select(R.string.lb_country)
    val taxDataSelectItemForm = select(R.string.lb_tax_information)

    /**
     * Read by missingRequiredFields and set only in loadData; it starts as false, so the tax
     * country is not counted until loadData runs with IMRO checked.
     */
    var isIMROChecked: Boolean = false

    fun loadData(address: PublishingAddress?, countries: List<Country>, isIMROChecked: Boolean) {
        this.isIMROChecked = isIMROChecked
        streetAddress1DataInputForm.value = address?.street1.orEmpty()
        streetAddress2DataInputForm.value = address?.street2.orEmpty()
        cityDataInputForm.value = address?.city.orEmpty()
        regionDataInputForm.value = address?.region.orEmpty()
        codeDataInputForm.value = address?.postalCode.orEmpty()
        countryDataSelectItemForm.values = countries.map { Selectable(it, it.name) }
        // indexOfFirst gives the country's position in the same list the options were just built
        // from, or -1 when no country's iso equals the saved code.
        countryDataSelectItemForm.setSelectedIndexes(countries.indexOfFirst { it.iso == address?.countryCode }.toMutableList())
        // The tax picker offers the same options as the country picker, so an index into countries
        // fits both.
        taxDataSelectItemForm.values = countryDataSelectItemForm.values
        taxDataSelectItemForm.setSelectedIndexes(countries.indexOfFirst { it.iso == address?.taxCountryCode }.toMutableList())
    }

    /**
     * Sums the missing counts that each counted sub-form reports; the unit line is not part of the
     * sum.
     */
    override fun missingRequiredFields(): Int =
        streetAddress1DataInputForm.missingRequiredFields() + cityDataInputForm.missingRequiredFields() +
                regionDataInputForm.missingRequiredFields() + codeDataInputForm.missingRequiredFields() +
                countryDataSelectItemForm.missingRequiredFields() +
                if (isIMROChecked) taxDataSelectItemForm.missingRequiredFields() else 0

    override fun isMissingDataField(): Boolean = missingRequiredFields() > 0

    private fun input(labelRes: Int, isRequired: Boolean) = DataInputForm(
        labelRes,
        DataInputEditForm("", LabelData(R.string.lb_type_placeholder)),
        titleLabelData = LabelData(labelRes),
        isRequiredField = isRequired
    )

    private fun select(labelRes: Int) = DataSelectItemForm<Country>(
        labelRes,
        titleMessage = LabelData(labelRes),
        hint = LabelData(R.string.ph_select_country),
        isRequired = true
    )
}
