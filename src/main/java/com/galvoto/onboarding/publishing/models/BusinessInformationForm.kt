/*
 * Holds the business-information step of publishing onboarding as form pieces: a yes/no question
 * about a business entity, a second yes/no about a legal business name, and inputs for IPI number,
 * PRO entity name and business entity name. Saved answers enter through loadPreviousData, which
 * sets both radio pairs and fills the inputs. The user's choices are read back through
 * missingRequiredFields, isIPINumberValid and getDealInput. The checked flags are the shared
 * state, and the first pair decides whether the IPI and PRO inputs count.
 */
package com.galvoto.onboarding.publishing.models

import com.apollographql.apollo.api.Input
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.radioselectors.BooleanForm
import com.galvoto.forms.radioselectors.DataRadioOptionForm
import com.galvoto.onboarding.R
import com.galvoto.views.holders.headers.DataInfoHeader

/**
 * Every default starts with both radio pairs unchecked and all inputs empty, so
 * missingRequiredFields reports 1 until the first question is answered.
 */
class BusinessInformationForm(
    val dataStepSectionForm: com.galvoto.forms.models.DataStepSectionForm =
        com.galvoto.forms.models.DataStepSectionForm(
            title = R.string.lb_business_information,
            progress = 4,
            totalSteps = 7,
            dataTitleForm = R.string.lb_business_information
        ),
    val dataTitleHeader: DataInfoHeader =
        DataInfoHeader(string = R.string.txt_do_you_have_business_entity),
    val yesDataRadioOptionForm: DataRadioOptionForm<BooleanForm> =
        DataRadioOptionForm(R.string.lb_yes, BooleanForm.YES, R.string.lb_yes, isChecked = false),
    val noDataRadioOptionForm: DataRadioOptionForm<BooleanForm> =
        DataRadioOptionForm(R.string.lb_no, BooleanForm.NO, R.string.lb_no, isChecked = false),
    val businessEntityNameDataTitleHeader: DataInfoHeader =
        DataInfoHeader(string = R.string.txt_has_business_entity_name),
    val businessYesDataRadioOptionForm: DataRadioOptionForm<BooleanForm> =
        DataRadioOptionForm(
            R.string.lb_yes_voice_tag,
            BooleanForm.YES,
            R.string.lb_yes,
            isChecked = false
        ),
    val businessNoDataRadioOptionForm: DataRadioOptionForm<BooleanForm> =
        DataRadioOptionForm(
            R.string.lb_no_balance,
            BooleanForm.NO,
            R.string.lb_no,
            isChecked = false
        ),
    val ipiNumberDataInputForm: DataInputForm = DataInputForm(
        R.string.lb_publisher_ipi,
        "",
        R.string.lb_publisher_ipi,
        hintRes = R.string.ph_ipi,
        minLines = 2,
        maxLines = 5,
        detailTextRes = R.string.txt_publishing_ipi_number,
    ),
    val proDataInputForm: DataInputForm = DataInputForm(
        R.string.lb_pro_publishing_entity_name,
        "",
        R.string.lb_pro_publishing_entity_name,
        hintRes = R.string.ph_business_pro,
        minLines = 1,
        maxLines = 5,
        detailTextRes = R.string.txt_publishing_pro_info,
    ),
    val businessEntityNameDataInputForm: DataInputForm = DataInputForm(
        R.string.lb_business_entity_name,
        "",
        R.string.lb_business_entity_name,
        hintRes = R.string.ph_type,
        minLines = 1,
        maxLines = 6
    )
) : ModelForm {
    // With Yes checked, the IPI and PRO inputs are summed with the entity-name count. With No
    // checked, nothing is missing. With neither checked, the unanswered question counts as one.
    override fun missingRequiredFields(): Int {
        if (yesDataRadioOptionForm.isChecked) {
            return ipiNumberDataInputForm.missingRequiredFields() + proDataInputForm.missingRequiredFields() + businessMissingRequiredFields()
        }
        if (noDataRadioOptionForm.isChecked) {
            return 0
        }
        return 1
    }

    private fun businessMissingRequiredFields(): Int {
        // The entity name only counts when the second question is answered Yes and not also No.
        return if (!businessNoDataRadioOptionForm.isChecked && businessYesDataRadioOptionForm.isChecked) {
            businessEntityNameDataInputForm.missingRequiredFields()
        } else 0
    }

    // Both setters turn null into No, so after loading each radio pair has exactly one option
    // checked. Null strings from the agreement become empty input values.
    fun loadPreviousData(publishingAgreement: com.galvoto.models.publishing.PublishingAgreement) {
        // deal data
        setIsBusinessEntityRequired(publishingAgreement.isBusinessEntityRequired)
        ipiNumberDataInputForm.value = publishingAgreement.businessIpiNumber ?: ""
        proDataInputForm.value = publishingAgreement.businessPro ?: ""
        setHasLegalBusinessOwner(publishingAgreement.hasLegalBusinessOwnerOfProBusiness)
        businessEntityNameDataInputForm.value = publishingAgreement.businessOwnerOfProBusiness ?: ""
    }

    // Writes both flags every time so the pair stays mutually exclusive, and treats null the same
    // as false.
    fun setIsBusinessEntityRequired(isBusinessEntityRequired: Boolean?) {
        if (isBusinessEntityRequired == true) {
            yesDataRadioOptionForm.isChecked = true
            noDataRadioOptionForm.isChecked = false
        } else {
            yesDataRadioOptionForm.isChecked = false
            noDataRadioOptionForm.isChecked = true
        }
    }

    // PRO and IPI values are sent only when Yes is checked and go as null otherwise. Both answers
    // are sent as true, false or null from the tri-state helpers.
    fun getDealInput(): com.galvoto.type.DealInput {
        return com.galvoto.type.DealInput(
            isBusinessEntityRequired = Input.optional(isBusinessEntityRequired()),
            proPublishingEntityName = Input.optional(if (yesDataRadioOptionForm.isChecked) proDataInputForm.sanitizedValue else null),
            ipiNumber = Input.optional(if (yesDataRadioOptionForm.isChecked) ipiNumberDataInputForm.sanitizedValue else null),
            hasLegalBusinessName = Input.optional(hasLegalBusinessOwnerRequired()),
            businessEntityName = Input.optional(businessEntityNameDataInputForm.sanitizedValue)
        )
    }

    // Only applies when the first answer is Yes: the sanitized IPI must have 9 to 11 characters,
    // so 8 or 12 characters fail. With No or no answer it always passes.
    fun isIPINumberValid(): Boolean {
        if (yesDataRadioOptionForm.isChecked && (ipiNumberDataInputForm.sanitizedValue.length !in 9..11)) {
            return false
        }
        return true
    }

    // Maps the pair to true, false or null for unanswered; Yes is tested first, so it wins if both
    // flags were set.
    private fun isBusinessEntityRequired(): Boolean? {
        if (yesDataRadioOptionForm.isChecked) return true
        if (noDataRadioOptionForm.isChecked) return false
        return null
    }

    private fun hasLegalBusinessOwnerRequired(): Boolean? {
        if (businessYesDataRadioOptionForm.isChecked) return true
        if (businessNoDataRadioOptionForm.isChecked) return false
        return null
    }

    // Same rule as setIsBusinessEntityRequired, applied to the legal-business-name pair.
    private fun setHasLegalBusinessOwner(hasLegalBusinessOwner: Boolean?) {
        if (hasLegalBusinessOwner == true) {
            businessYesDataRadioOptionForm.isChecked = true
            businessNoDataRadioOptionForm.isChecked = false
        } else {
            businessYesDataRadioOptionForm.isChecked = false
            businessNoDataRadioOptionForm.isChecked = true
        }
    }
}
