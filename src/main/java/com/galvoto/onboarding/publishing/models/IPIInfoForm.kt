package com.galvoto.onboarding.publishing.models

import android.text.InputType
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.global.extensions.toMutableList
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.models.publishing.PublishingAgreementData
import com.galvoto.onboarding.R

/**
 * First publishing step: the writer's IPI number and performing rights organisation, or, when
 * isChecked (the IMRO option), neither: IMRO registers the writer instead.
 */
class IPIInfoForm : ModelForm {
    val ipiNumberDataInputForm = DataInputForm(
        R.string.lb_ipi_number,
        DataInputEditForm("", LabelData(R.string.lb_type_placeholder), inputType = InputType.TYPE_CLASS_NUMBER),
        titleLabelData = LabelData(R.string.lb_ipi_number),
        noteLabelData = LabelData(R.string.txt_publishing_ipi_number),
        isRequiredField = true
    )

    val proDataSelectItemForm = DataSelectItemForm<ProSociety>(
        R.string.lb_pro,
        titleMessage = LabelData(R.string.lb_pro),
        hint = LabelData(R.string.lb_select_placeholder),
        labelSubtitle = LabelData(R.string.txt_publishing_pro_info),
        isRequired = true
    )

    var isChecked: Boolean = false

    /**
     * The choices are the organisations offered, in their order; the agreement's one is selected.
     * With IMRO chosen, the number and organisation fields start disabled.
     */
    fun loadData(publishingAgreement: PublishingAgreementData, proList: List<ProSociety>) {
        isChecked = publishingAgreement.isToUseIMRO
        ipiNumberDataInputForm.value = publishingAgreement.ipiNumber.orEmpty()
        ipiNumberDataInputForm.dataInputEditForm.isActive = !isChecked
        proDataSelectItemForm.values = proList.map { Selectable(it, it.value) }
        proDataSelectItemForm.setSelectedIndexes(proList.indexOfFirst { it.key == publishingAgreement.society }.toMutableList())
        proDataSelectItemForm.setEnabled(!isChecked)
    }

    override fun missingRequiredFields(): Int =
        if (isChecked) 0 else ipiNumberDataInputForm.missingRequiredFields() + proDataSelectItemForm.missingRequiredFields()

    override fun isMissingDataField(): Boolean =
        missingRequiredFields() > 0 || (!isChecked && ipiNumberDataInputForm.hasErrors())
}
