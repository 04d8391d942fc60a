/*
 * Collects a writer's IPI number and performing-rights society choice for the publishing deal.
 * loadData fills the number from a saved agreement, populates the single-choice society list and
 * preselects the matching entry. getDealInput reads both values back, and missingRequiredFields
 * adds the two fields' own counts. The society list starts empty, so loadData must run before
 * getDealInput can return a society.
 */
package com.galvoto.onboarding.publishing.models

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.apollographql.apollo.api.Input
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.toList
import com.galvoto.models.Selectable
import com.galvoto.models.publishing.PublishingAgreement
import com.galvoto.onboarding.R
import com.galvoto.type.DealInput

class WriterInfoForm : ModelForm {
    val ipiNumberDataInputForm = DataInputForm(
        R.string.lb_ipi_number,
        "",
        R.string.lb_ipi_number,
        hintRes = R.string.lb_type_placeholder,
        inputType = InputType.TYPE_CLASS_NUMBER,
        imeOptions = EditorInfo.IME_ACTION_DONE,
        descriptionRes = R.string.txt_publishing_ipi_number,
        isFieldRequired = true,
    )

    val proDataSelectItemForm = DataSelectItemForm<ProSociety>(
        R.string.lb_pro,
        item = R.string.lb_pro,
        choiceHintRes = R.string.lb_select_placeholder,
        values = emptyList(),
        selectedIndexes = emptyList(),
        popUpDescriptionRes = R.string.txt_publishing_pro_info,
        isMultiSelect = false,
    )

    override fun missingRequiredFields() =
        ipiNumberDataInputForm.missingRequiredFields() + proDataSelectItemForm.missingRequiredFields()


    fun loadData(publishingAgreement: PublishingAgreement, proList: List<ProSociety>) {
        ipiNumberDataInputForm.setValue(publishingAgreement.ipiNumber.orEmpty())
        // Each society becomes a selectable item that keeps the whole ProSociety as its data,
        // labelled by its value.
        proDataSelectItemForm.setValues(proList.map {
            Selectable(
                it,
                it.value,
            )
        })
        // indexOfFirst yields -1 when no society key matches the agreement's proSociety; that
        // index goes through the toList extension to become the selection.
        proDataSelectItemForm.setSelectedIndexes(
            proList.indexOfFirst { proItem ->
                proItem.key == publishingAgreement.proSociety
            }.toList()
        )

    }

    /**
     * Only the first selected society is used, and its performanceSociety is sent rather than its
     * key.
     */
    fun getDealInput(): DealInput = DealInput(
        ipiNum = Input.optional(ipiNumberDataInputForm.getSanitizedValue()),
        perfSociety = Input.optional(proDataSelectItemForm.getSelected().firstOrNull()?.data?.performanceSociety)
    )

    fun isIPINumberValid(): Boolean {
        val value = ipiNumberDataInputForm.getSanitizedValue()
        // Length check only, and inclusive: 9 to 11 characters pass, so a 9-digit value is valid
        // and a 12-digit one is not; missingRequiredFields does not call it.
        return value.length in 9..11
    }
}
