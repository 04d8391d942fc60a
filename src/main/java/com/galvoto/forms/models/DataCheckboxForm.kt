package com.galvoto.forms.models

import android.content.Context
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.forms.LabelData

/**
 * A checkbox of a form: its key, title and subtitle, whether it is checked, and whether it must be
 * checked. Callers name the same settings differently; each name sets one member.
 */
class DataCheckboxForm(
    id: Int = 0,
    labelData: LabelData? = null,
    isChecked: Boolean = false,
    var isRequired: Boolean = false,
    titleLabelRes: Int? = null,
    descriptionLabelData: LabelData? = null,
    textID: Int? = null,
    contentDescriptionTextID: Int? = null,
    checked: Boolean? = null,
    var isLeftAligned: Boolean = false,
    var isActive: Boolean = true,
) : ModelForm {

    val id: Int = titleLabelRes ?: textID ?: id

    var title: LabelData = labelData ?: descriptionLabelData ?: LabelData(textID ?: contentDescriptionTextID)

    var subtitle: LabelData = LabelData()

    /**
     * A title with links, shown instead of title when set.
     */
    var spannableTitle: CharSequence? = null

    var isChecked: Boolean = checked ?: isChecked

    override fun missingRequiredFields(): Int = if (isRequired && !isChecked) 1 else 0

    override fun isMissingDataField(): Boolean = missingRequiredFields() > 0

    override fun getLabel(context: Context): String? = title.getLabelBasic(context)
}
