package com.galvoto.models.forms

/**
 * A caption in a form: its text (with an optional icon) and whether it is written in capitals.
 */
data class Section(
    val data: LabelData,
    val isTextAllCaps: Boolean = true
)
