package com.galvoto.forms.models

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
)
