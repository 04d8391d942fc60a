package com.galvoto.search.models

import com.galvoto.forms.inputs.DataInputForm

/**
 * A min/max range filter (BPM, price, duration): its title and the two inputs the user types the
 * bounds in.
 */
class RangeFilterDataNew(
    val title: String,
    val minInputForm: DataInputForm,
    val maxInputForm: DataInputForm
)
