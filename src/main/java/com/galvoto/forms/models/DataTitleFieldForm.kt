package com.galvoto.forms.models

import android.content.Context
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.forms.LabelData

/**
 * A title line of a form: its key and its text.
 */
class DataTitleFieldForm(
    titleResId: Int = 0,
    labelData: LabelData? = null,
) : ModelForm {

    val id: Int = titleResId

    var labelData: LabelData = labelData ?: LabelData(titleResId)

    override fun getLabel(context: Context): String? = labelData.getLabelBasic(context)
}
