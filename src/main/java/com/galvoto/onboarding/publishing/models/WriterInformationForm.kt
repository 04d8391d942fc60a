/*
 * Models the writer-information step as a set of sub-forms that the screen binds through the
 * getters. loadData copies a saved agreement into them and records whether IMRO applies, and
 * missingRequiredFields counts only the fields that the current answers make relevant. That flag
 * and the yes/no selections decide which follow-up fields count, so loadData should run before
 * counting. hasAnotherPublisherChecked and getOtherPublisherManagementType read the current
 * selections back out.
 */
package com.galvoto.onboarding.publishing.models

import android.os.Parcelable
import com.galvoto.forms.dateselectors.models.DataDatePickerForm
import com.galvoto.forms.dateselectors.models.DataDateSelectorForm
import com.galvoto.forms.dateselectors.models.DateTypePresentation
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.forms.models.TagsForm
import com.galvoto.forms.radioselectors.BooleanForm
import com.galvoto.forms.radioselectors.DataRadioGroupForm
import com.galvoto.forms.radioselectors.DataRadioOptionForm
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.models.location.Country
import com.galvoto.models.publishing.PublisherManagementType
import com.galvoto.models.publishing.PublishingAgreementData
import com.galvoto.onboarding.R

/**
 * Fourth publishing step: the writer's professional name and publishing situation. Without IMRO
 * the writer tells whether a business entity publishes for them (its name, IPI and legal name);
 * everyone tells whether another publisher holds their works (name, end of the agreement and its
 * type); IMRO writers also choose the territories covered, their online profiles and whether IMRO
 * may notify them. The option ids (numbers, or string ids) are the rows' keys on the screen.
 */
class WriterInformationForm : ModelForm {
    private val professionalInputForm = input(R.string.lb_professional_name, R.string.lb_professional_name)

    /**
     * yesNoGroup takes the no id first and then the yes id; these ids come from the companion
     * constants.
     */
    private val businessEntityRadioGroupForm = yesNoGroup(NO_BUSINESS_ENTITY, HAS_BUSINESS_ENTITY)
    private val businessEntityDataNameInputForm = input(R.string.lb_pro_publishing_entity_name, R.string.ph_business_pro)
    private val businessEntityDataIpiInputForm = input(R.string.lb_publisher_ipi, R.string.ph_ipi)

    private val businessProRadioGroupForm = yesNoGroup(NO_LEGAL_NAME, HAS_LEGAL_NAME)
    private val businessProLegalNameDataInputForm = input(R.string.lb_business_entity_name, R.string.ph_type)

    /**
     * This group and the agreement-type group below use string resource ids as option ids, which
     * hasAnotherPublisherChecked and getOtherPublisherManagementType compare against.
     */
    private val otherPublisherInformationRadioGroupForm = yesNoGroup(R.string.lb_no, R.string.lb_yes)
    private val otherPublisherNameInputForm = input(R.string.txt_who_is_the_publisher_qm, R.string.ph_type)
    private val otherPublisherAgreementEndDatePickerForm = DataDatePickerForm(
        R.string.txt_when_does_agreement_end_qm,
        title = LabelData(R.string.txt_when_does_agreement_end_qm),
        dataDateSelectorForm = DataDateSelectorForm(
            R.string.txt_when_does_agreement_end_qm,
            R.string.txt_when_does_agreement_end_qm,
            dateTypePresentation = DateTypePresentation.DATE
        )
    )
    private val otherPublisherAgreementRadioGroupForm = DataRadioGroupForm<Parcelable>(
        listOf(
            DataRadioOptionForm(R.string.lb_co_publishing, titleRes = R.string.lb_co_publishing),
            DataRadioOptionForm(R.string.lb_administration, titleRes = R.string.lb_administration)
        ),
        isRequired = true
    )

    /**
     * Worldwide carries BooleanForm.NO and the exclusion option carries BooleanForm.YES, matching
     * the no/yes layout of the other groups.
     */
    private val coverageExcludedRadioGroupForm = DataRadioGroupForm(
        listOf(
            DataRadioOptionForm(WORLDWIDE, BooleanForm.NO, R.string.lb_worldwide),
            DataRadioOptionForm(EXCLUDED_COUNTRIES, BooleanForm.YES, R.string.lb_exclude_countries)
        ),
        isRequired = true
    )
    /**
     * Counted only when IMRO applies and the exclusion option is chosen; loadData fills both its
     * options and its selection.
     */
    private val coverageExcludedCountriesDataSelectForm = DataSelectItemForm<Country>(
        R.string.ph_select_add_another_country,
        hint = LabelData(R.string.ph_select_add_another_country),
        isMultiSelect = true,
        isRequired = true
    )

    /**
     * Never counted in missingRequiredFields, so online profiles stay optional; loadData replaces
     * its items.
     */
    private val onlineProfileMultiDataForm = TagsForm(
        R.string.ph_online_profile_publishing,
        DataInputForm(
            R.string.ph_online_profile_publishing,
            DataInputEditForm("", LabelData(R.string.ph_online_profile_publishing))
        ),
        Int.MAX_VALUE
    )

    private val imroNotificationRadioGroupForm = yesNoGroup(NO_IMRO_NOTIFICATIONS, IMRO_NOTIFICATIONS)

    /**
     * Starts false and is set only by loadData; it decides which groups missingRequiredFields
     * counts.
     */
    private var isIMROChecked = false

    /**
     * The getters return the same instances that loadData fills and missingRequiredFields reads,
     * so whatever the screen edits through them is what gets counted.
     */
    fun getProfessionalInputForm() = professionalInputForm
    fun isIMROChecked() = isIMROChecked
    fun getBusinessEntityRadioGroupForm() = businessEntityRadioGroupForm
    fun getBusinessEntityDataNameInputForm() = businessEntityDataNameInputForm
    fun getBusinessEntityDataIpiInputForm() = businessEntityDataIpiInputForm
    fun getBusinessProRadioGroupForm() = businessProRadioGroupForm
    fun getBusinessProLegalNameDataInputForm() = businessProLegalNameDataInputForm
    fun getOtherPublisherInformationRadioGroupForm() = otherPublisherInformationRadioGroupForm
    fun getOtherPublisherNameInputForm() = otherPublisherNameInputForm
    fun getOtherPublisherAgreementEndDatePickerForm() = otherPublisherAgreementEndDatePickerForm
    fun getOtherPublisherAgreementRadioGroupForm() = otherPublisherAgreementRadioGroupForm
    fun getCoverageExcludedRadioGroupForm() = coverageExcludedRadioGroupForm
    fun getCoverageExcludedCountriesDataSelectForm() = coverageExcludedCountriesDataSelectForm
    fun getOnlineProfileMultiDataForm() = onlineProfileMultiDataForm
    fun getImroNotificationRadioGroupForm() = imroNotificationRadioGroupForm

    /**
     * False both when No is chosen and when nothing is selected yet.
     */
    fun hasAnotherPublisherChecked() = otherPublisherInformationRadioGroupForm.selectedId == R.string.lb_yes

    /**
     * The type of the other publisher's agreement, when one is chosen.
     */
    fun getOtherPublisherManagementType(): PublisherManagementType? = when (otherPublisherAgreementRadioGroupForm.selectedId) {
        // Inverse of the when in loadData; any other id, including no selection, yields null.
        R.string.lb_co_publishing -> PublisherManagementType.CO_PUBLISHING
        R.string.lb_administration -> PublisherManagementType.ADMINISTRATION
        else -> null
    }

    /**
     * Strings fall back to empty, but a null Boolean or a null management type leaves that radio
     * group's current selection untouched rather than clearing it.
     */
    fun loadData(publishingAgreement: PublishingAgreementData, countries: List<Country>, isIMROChecked: Boolean) {
        this.isIMROChecked = isIMROChecked
        with(publishingAgreement) {
            professionalInputForm.value = professionalName.orEmpty()
            // The helper takes the yes id before the no id, the reverse of yesNoGroup's order.
            businessEntityRadioGroupForm.select(hasProPublishingEntity, HAS_BUSINESS_ENTITY, NO_BUSINESS_ENTITY)
            businessEntityDataNameInputForm.value = proPublishingEntityName.orEmpty()
            businessEntityDataIpiInputForm.value = proPublishingEntityIpi.orEmpty()
            businessProRadioGroupForm.select(hasLegalBusinessOwnerOfProBusiness, HAS_LEGAL_NAME, NO_LEGAL_NAME)
            businessProLegalNameDataInputForm.value = legalBusinessEntityName.orEmpty()
            otherPublisherInformationRadioGroupForm.select(hasAnotherPublisher, R.string.lb_yes, R.string.lb_no)
            otherPublisherNameInputForm.value = otherPublisherName.orEmpty()
            otherPublisherAgreementEndDatePickerForm.dataDateSelectorForm.currentDate = otherPublisherEndDate
            when (otherPublisherManagementType) {
                PublisherManagementType.CO_PUBLISHING -> otherPublisherAgreementRadioGroupForm.setSelectedID(R.string.lb_co_publishing)
                PublisherManagementType.ADMINISTRATION -> otherPublisherAgreementRadioGroupForm.setSelectedID(R.string.lb_administration)
                null -> Unit
            }
            coverageExcludedRadioGroupForm.select(hasExclusionCountries, EXCLUDED_COUNTRIES, WORLDWIDE)
            // The options are rebuilt from the given countries before the selection is set, since
            // the selected indexes are positions in this list.
            coverageExcludedCountriesDataSelectForm.values = countries.map { Selectable(it, it.name) }
            // Each stored iso becomes its index in countries, or -1 when it is not found; with
            // countries IE, GB, FR and exclusions FR, IE the indexes are 2 and 0.
            coverageExcludedCountriesDataSelectForm.setSelectedIndexes(
                exclusionCountries.orEmpty().map { iso -> countries.indexOfFirst { it.iso == iso } }.toMutableList()
            )
            // Clearing first keeps a repeated load from appending to the profiles of an earlier
            // one.
            onlineProfileMultiDataForm.items.clear()
            onlineProfileMultiDataForm.items.addAll(onlineProfiles.orEmpty())
            imroNotificationRadioGroupForm.select(partnerNotifications, IMRO_NOTIFICATIONS, NO_IMRO_NOTIFICATIONS)
        }
    }

    /**
     * Example: without IMRO, with business entity Yes, legal name No and another publisher No, the
     * sum covers the professional name, the entity group, the entity's name and IPI, the
     * legal-name group and the other-publisher group, but not the legal name field or any IMRO
     * fields.
     */
    override fun missingRequiredFields(): Int {
        var missing = professionalInputForm.missingRequiredFields()
        // The business entity questions are asked only without IMRO.
        if (!isIMROChecked) {
            missing += businessEntityRadioGroupForm.missingRequiredFields()
            // The follow-ups count only once Yes is chosen; with no answer, only the group itself
            // adds to the count.
            if (businessEntityRadioGroupForm.selectedId == HAS_BUSINESS_ENTITY) {
                missing += businessEntityDataNameInputForm.missingRequiredFields() +
                        businessEntityDataIpiInputForm.missingRequiredFields() +
                        businessProRadioGroupForm.missingRequiredFields()
                if (businessProRadioGroupForm.selectedId == HAS_LEGAL_NAME) {
                    missing += businessProLegalNameDataInputForm.missingRequiredFields()
                }
            }
        }
        // Asked whatever the IMRO flag; the publisher's name, end date and agreement type count
        // only after Yes.
        missing += otherPublisherInformationRadioGroupForm.missingRequiredFields()
        if (hasAnotherPublisherChecked()) {
            missing += otherPublisherNameInputForm.missingRequiredFields() +
                    otherPublisherAgreementEndDatePickerForm.missingRequiredFields() +
                    otherPublisherAgreementRadioGroupForm.missingRequiredFields()
        }
        if (isIMROChecked) {
            missing += coverageExcludedRadioGroupForm.missingRequiredFields() + imroNotificationRadioGroupForm.missingRequiredFields()
            // Choosing worldwide leaves the country list out of the count even if it is empty.
            if (coverageExcludedRadioGroupForm.selectedId == EXCLUDED_COUNTRIES) {
                missing += coverageExcludedCountriesDataSelectForm.missingRequiredFields()
            }
        }
        return missing
    }

    override fun isMissingDataField(): Boolean = missingRequiredFields() > 0

    /**
     * A null answer selects nothing, so an unanswered question keeps whatever was selected before.
     */
    private fun DataRadioGroupForm<*>.select(value: Boolean?, yesId: Int, noId: Int) {
        value?.let { setSelectedID(if (it) yesId else noId) }
    }

    /**
     * Lists No first and then Yes, each with its id, BooleanForm value and No/Yes label, and makes
     * the group required.
     */
    private fun yesNoGroup(noId: Int, yesId: Int) = DataRadioGroupForm(
        listOf(
            DataRadioOptionForm(noId, BooleanForm.NO, R.string.lb_no),
            DataRadioOptionForm(yesId, BooleanForm.YES, R.string.lb_yes)
        ),
        isRequired = true
    )

    /**
     * Every text field made here is required; the label also serves as the title, and the hint is
     * passed separately.
     */
    private fun input(labelRes: Int, hintRes: Int) = DataInputForm(
        labelRes,
        DataInputEditForm("", LabelData(hintRes)),
        titleLabelData = LabelData(labelRes),
        isRequiredField = true
    )

    /**
     * Option ids for the radio groups; each no/yes or worldwide/excluded pair needs two different
     * values so that selectedId tells the answers apart.
     */
    companion object {
        const val WORLDWIDE = 11
        const val EXCLUDED_COUNTRIES = 12
        const val IMRO_NOTIFICATIONS = 13
        const val NO_IMRO_NOTIFICATIONS = 14
        const val NO_LEGAL_NAME = 15
        const val HAS_LEGAL_NAME = 16
        const val NO_BUSINESS_ENTITY = 17
        const val HAS_BUSINESS_ENTITY = 18
    }
}
