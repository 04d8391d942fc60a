/*
 * Holds the publisher step of a publishing onboarding flow. It asks a yes/no question about an
 * existing publisher; when yes is picked it also collects a publisher name, an optional agreement
 * end date and a choice between co-publishing and administration. loadPreviousData fills these
 * fields from a saved PublishingAgreement. missingRequiredFields decides completion based on which
 * yes/no radio is checked. getDealInput reads the same radios and inputs back into a DealInput, so
 * both directions depend on the setters keeping each radio pair mutually exclusive.
 */
package com.galvoto.onboarding.publishing.models

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.apollographql.apollo.api.Input
import com.galvoto.forms.dateselectors.DataDatePickerForm
import com.galvoto.forms.dateselectors.DataDateSelectorForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataStepSectionForm
import com.galvoto.forms.radioselectors.BooleanForm
import com.galvoto.forms.radioselectors.DataRadioOptionForm
import com.galvoto.models.publishing.PublishingAgreement
import com.galvoto.onboarding.R
import com.galvoto.type.DealInput
import com.galvoto.type.PublisherManagementType
import com.galvoto.views.holders.headers.DataInfoHeader
import java.util.Date

/**
 * Every field has a default instance, so the form is normally built with no arguments; the
 * co-publishing radio starts checked, while yes and no both start unchecked.
 */
class PublisherInformationForm(
    val dataStepSectionForm: DataStepSectionForm = DataStepSectionForm(
        R.string.lb_publisher_information,
        5,
        7,
        R.string.lb_publisher_information,
    ),
    val dataTitleHeader: DataInfoHeader = DataInfoHeader(R.string.txt_have_other_publisher),
    val yesDataRadioOptionForm: DataRadioOptionForm<BooleanForm> = DataRadioOptionForm(
        R.string.lb_yes,
        BooleanForm.YES,
        R.string.lb_yes,
        isChecked = false
    ),
    val noDataRadioOptionForm: DataRadioOptionForm<BooleanForm> = DataRadioOptionForm(
        R.string.lb_no,
        BooleanForm.NO,
        R.string.lb_no,
        isChecked = false
    ),
    val publisherDataInputForm: DataInputForm = DataInputForm(
        R.string.txt_who_is_the_publisher_qm,
        "",
        R.string.txt_who_is_the_publisher_qm,
        hintRes = R.string.ph_type,
        inputType = InputType.TYPE_CLASS_TEXT,
        imeOptions = EditorInfo.IME_ACTION_NEXT
    ),
    val agreementEndDatePickerForm: DataDatePickerForm = DataDatePickerForm(
        R.string.txt_when_does_agreement_end_qm,
        R.string.txt_when_does_agreement_end_qm,
        dataDateSelectorForm = DataDateSelectorForm(
            R.string.txt_when_does_agreement_end_qm,
            minDate = Date(),
            maxDate = null,
            isFieldRequired = false,
            timeZone = "UTC"
        )
    ),
    val typeOfAgreementDataTitleHeader: DataInfoHeader = DataInfoHeader(R.string.txt_type_of_publishing_agreement_qm),
    val coPublishingDataRadioOptionForm: DataRadioOptionForm<BooleanForm> = DataRadioOptionForm(
        R.string.lb_co_publishing,
        null,
        R.string.lb_co_publishing,
        isChecked = true
    ),
    val administrationDataRadioOptionForm: DataRadioOptionForm<BooleanForm> = DataRadioOptionForm(
        R.string.lb_administration,
        null,
        R.string.lb_administration,
        isChecked = false
    )
) : ModelForm {
    // With neither yes nor no checked, the unanswered question alone counts as one missing field.
    override fun missingRequiredFields(): Int {
        // Answering no makes nothing else required, so the step is complete.
        return if (noDataRadioOptionForm.isChecked)
            0
        else if (yesDataRadioOptionForm.isChecked)
            // With yes checked, the count is the sum of the name input, the date picker and the
            // agreement-type check; for example, an empty name reporting 1 and the others 0 gives
            // 1.
            publisherDataInputForm.missingRequiredFields() + agreementEndDatePickerForm.missingRequiredFields() + getTypeOfAgreementMissingField()
        else
            1
    }

    // Counts as one missing field only when neither agreement type is filled in
    private fun getTypeOfAgreementMissingField(): Int {
        return if (coPublishingDataRadioOptionForm.missingRequiredFields() != 0 && administrationDataRadioOptionForm.missingRequiredFields() != 0)
            1
        else
            0
    }

    // Restores a saved agreement, setting the yes/no answer first; a null letter-of-direction flag
    // ends up selecting no.
    fun loadPreviousData(publishingAgreement: PublishingAgreement) {
        setIsLetterOfDirectionRequired(publishingAgreement.isLetterOfDirectionRequired)

        // A null publisher name becomes an empty string, which clears any earlier input rather
        // than keeping it.
        publisherDataInputForm.setValue(publishingAgreement.managementPublisherName.orEmpty())

        // The end date is only overwritten when present, so a null keeps whatever date the picker
        // already holds, which starts unset unless chosen.
        if (publishingAgreement.managementPublisherAgreementEndDate != null)
            agreementEndDatePickerForm.dataDateSelectorForm.currentDate =
                publishingAgreement.managementPublisherAgreementEndDate

        // A null or ADMINISTRATION type checks administration; only CO_PUBLISHING checks
        // co-publishing.
        setPublisherManagementType(publishingAgreement.publisherManagementType)
    }

    // Sets both radios together so exactly one of yes and no is checked afterwards; true checks
    // yes, while false and null both check no.
    fun setIsLetterOfDirectionRequired(isLetterOfDirectionRequired: Boolean?) {
        if (isLetterOfDirectionRequired == true) {
            yesDataRadioOptionForm.isChecked = true
            noDataRadioOptionForm.isChecked = false
        } else {
            yesDataRadioOptionForm.isChecked = false
            noDataRadioOptionForm.isChecked = true
        }
    }

    // Every value is wrapped in Input.optional, including nulls from unchecked radios or an unset
    // date, and the publisher name is sent even when no is checked.
    fun getDealInput() = DealInput(
        hasPub = Input.optional(isLetterOfDirectionRequired()),
        pubName = Input.optional(publisherDataInputForm.getSanitizedValue()),
        pubEndDt = Input.optional(agreementEndDatePickerForm.dataDateSelectorForm.currentDate),
        pubType = Input.optional(getPublisherManagementType()),
    )

    // Reverse of setIsLetterOfDirectionRequired, except that it returns null when neither radio is
    // checked, as on a freshly built form.
    private fun isLetterOfDirectionRequired(): Boolean? {
        return when {
            yesDataRadioOptionForm.isChecked -> true
            noDataRadioOptionForm.isChecked -> false
            else -> null
        }
    }

    // Co-publishing takes precedence if both radios are checked, and null is returned when neither
    // is.
    private fun getPublisherManagementType(): PublisherManagementType? {
        return when {
            coPublishingDataRadioOptionForm.isChecked -> PublisherManagementType.CO_PUBLISHING
            administrationDataRadioOptionForm.isChecked -> PublisherManagementType.ADMINISTRATION
            else -> null
        }
    }

    // Leaves exactly one agreement-type radio checked, so right after loading,
    // getPublisherManagementType returns a value rather than null.
    private fun setPublisherManagementType(publisherManagementType: PublisherManagementType?) {
        if (publisherManagementType == PublisherManagementType.CO_PUBLISHING) {
            coPublishingDataRadioOptionForm.isChecked = true
            administrationDataRadioOptionForm.isChecked = false
        } else {
            coPublishingDataRadioOptionForm.isChecked = false
            administrationDataRadioOptionForm.isChecked = true
        }
    }
}
