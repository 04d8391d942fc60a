/*
 * Holds the fields of the basic information step and decides which of them count as required.
 * loadData fills every field from the saved agreement and the country list. It also records
 * whether the writer uses IMRO, which AgreementForm passes in from the IPI step's isChecked.
 * missingRequiredFields counts gaps over the name and citizenship fields, plus either the IMRO
 * contact fields or the ID number. isMissingDataField turns that count into the yes or no the step
 * uses.
 */
package com.galvoto.onboarding.publishing.models

import android.text.InputType
import com.galvoto.forms.dateselectors.models.DataDatePickerForm
import com.galvoto.forms.dateselectors.models.DataDateSelectorForm
import com.galvoto.forms.dateselectors.models.DateTypePresentation
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataPhoneNumberInputForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.toMutableList
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.models.location.Country
import com.galvoto.models.publishing.PublishingAgreementData
import com.galvoto.onboarding.R

/**
 * Second publishing step: the writer's name and citizenship; with IMRO, also the date of birth,
 * email and phone number, else an SSN or equivalent ID number.
 */
class BasicInfoForm : ModelForm {
    /**
     * Each field form is created once and kept; loadData only overwrites values, so the same forms
     * remain when the IMRO option changes.
     */
    val firstNameDataInputForm = DataInputForm(
        R.string.lb_first_name,
        DataInputEditForm("", LabelData(R.string.lb_type_placeholder)),
        titleLabelData = LabelData(R.string.lb_first_name),
        isRequiredField = true
    )

    val lastNameDataInputForm = DataInputForm(
        R.string.lb_last_name,
        DataInputEditForm("", LabelData(R.string.lb_type_placeholder)),
        titleLabelData = LabelData(R.string.lb_last_name),
        isRequiredField = true
    )

    val dateOfBirthPickerForm = DataDatePickerForm(
        R.string.lb_release_date,
        title = LabelData(R.string.lb_date_of_birth),
        dataDateSelectorForm = DataDateSelectorForm(
            R.string.lb_release_date,
            R.string.lb_date_of_birth,
            dateTypePresentation = DateTypePresentation.DATE
        )
    )

    val citizenshipDataSelectItemForm = DataSelectItemForm<Country>(
        R.string.lb_citizenship,
        titleMessage = LabelData(R.string.lb_citizenship),
        hint = LabelData(R.string.lb_select_placeholder),
        isRequired = true
    )

    val emailDataInputForm = DataInputForm(
        R.string.lb_email,
        DataInputEditForm("", LabelData(R.string.lb_type_placeholder), inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        titleLabelData = LabelData(R.string.lb_email),
        isRequiredField = true
    )

    val phoneNumberInputForm = DataPhoneNumberInputForm(R.string.lb_phone_number, R.string.lb_phone_number, null, true)

    val ssnOrIdDataInputForm = DataInputForm(
        R.string.lb_ssn_id_equivalent,
        DataInputEditForm("", LabelData(R.string.lb_type_placeholder)),
        titleLabelData = LabelData(R.string.lb_ssn_id_equivalent),
        isRequiredField = true
    )

    /**
     * IMRO writers give their date of birth, email and phone; the others their ID number.
     */
    var isIMROChecked: Boolean = false

    fun loadData(publishingAgreement: PublishingAgreementData, countries: List<Country>, isIMROChecked: Boolean) {
        this.isIMROChecked = isIMROChecked
        // Missing names, email and ID number become empty text rather than null.
        firstNameDataInputForm.value = publishingAgreement.firstName.orEmpty()
        lastNameDataInputForm.value = publishingAgreement.lastName.orEmpty()
        dateOfBirthPickerForm.dataDateSelectorForm.currentDate = publishingAgreement.birthDate
        citizenshipDataSelectItemForm.values = countries.map { Selectable(it, it.name) }
        // Selects the country whose iso equals the agreement's citizenship; indexOfFirst gives -1
        // when none matches.
        citizenshipDataSelectItemForm.setSelectedIndexes(countries.indexOfFirst { it.iso == publishingAgreement.citizenship }.toMutableList())
        emailDataInputForm.value = publishingAgreement.email.orEmpty()
        // The phone's country and local number are set separately; with no saved phone, both
        // become null.
        phoneNumberInputForm.selectedCountry = publishingAgreement.phone?.country
        phoneNumberInputForm.phoneNumberString = publishingAgreement.phone?.localNumber
        // The IMRO fields and the ID number are both filled whatever the option, so switching it
        // keeps the values of either set.
        ssnOrIdDataInputForm.value = publishingAgreement.idNumber.orEmpty()
    }

    override fun missingRequiredFields(): Int {
        val name = firstNameDataInputForm.missingRequiredFields() + lastNameDataInputForm.missingRequiredFields() +
                citizenshipDataSelectItemForm.missingRequiredFields()
        // Example: with IMRO, if only the first name and the phone each report one missing field,
        // the result is 2; without IMRO, the date, email and phone are ignored and the result is 1
        // plus whatever the ID number reports.
        return name + if (isIMROChecked) {
            dateOfBirthPickerForm.missingRequiredFields() + emailDataInputForm.missingRequiredFields() +
                    phoneNumberInputForm.missingRequiredFields()
        } else {
            ssnOrIdDataInputForm.missingRequiredFields()
        }
    }

    /**
     * True as soon as any counted field is missing; unlike the IPI step, field errors are not
     * checked here.
     */
    override fun isMissingDataField(): Boolean = missingRequiredFields() > 0
}
