package com.galvoto.forms.models

import android.content.Context
import androidx.annotation.DrawableRes
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.models.forms.LabelData

/**
 * A social network to follow: its key (label), title and icon, whether it is checked, and whether
 * the member's account is connected to it (null: the network needs no connection).
 */
class DataSocialCheckboxForm(
    val label: Int,
    val labelData: LabelData,
    var isChecked: Boolean,
    var isConnected: Boolean?,
    @DrawableRes val resourceId: Int,
) : ModelForm {

    override fun getLabel(context: Context): String? = labelData.getLabelBasic(context)
}
