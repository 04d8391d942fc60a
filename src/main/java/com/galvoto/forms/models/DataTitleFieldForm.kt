package com.galvoto.forms.models

import android.content.Context
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.forms.LabelData
import com.galvoto.views.components.figma.list.button.ButtonData

/**
 * A title line of a form: its key and its text.
 */
class DataTitleFieldForm(
    titleResId: Int = 0,
    labelData: LabelData? = null,
    val buttonData: ButtonData? = null,
) : ModelForm {

    val id: Int = titleResId

    var labelData: LabelData = labelData ?: LabelData(titleResId)

    override fun getLabel(context: Context): String? = labelData.getLabelBasic(context)
}
