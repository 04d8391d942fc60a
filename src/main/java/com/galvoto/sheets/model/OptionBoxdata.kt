package com.galvoto.sheets.model

import com.galvoto.global.interfaces.LabelPresentation

/**
 * One choice of a select sheet: its index among the choices, its label, an optional description
 * and whether it is picked.
 */
data class OptionBoxdata(
    val id: Int,
    val labelPresentation: LabelPresentation,
    var isSelected: Boolean = false,
    val description: String? = null
)
