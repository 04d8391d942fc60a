package com.galvoto.forms.models

import android.content.Context
import com.galvoto.forms.R
import com.galvoto.global.extensions.idToString
import com.galvoto.models.forms.LabelData

/**
 * The header of a step of a stepped form: its title, "step x of y", and the heading under it.
 */
class DataStepSectionForm(
    val titleRes: Int,
    val step: Int,
    val totalSteps: Int,
    val headerRes: Int? = null,
    val descriptionData: LabelData? = null,
) {
    val subtitle: LabelData = LabelData()

    fun getStepLabel(context: Context?): String = String.format(R.string.lb_step_x_of_x.idToString(context), step, totalSteps)
}
