package com.galvoto.forms.models

import com.galvoto.forms.inputs.DataInputForm

/**
 * A value picked from a row of tags (items) or typed into an input (dataInputForm), which holds
 * the value either way.
 */
class SelectOptionInputForm(val dataInputForm: DataInputForm, val items: List<SelectOptionTagForm>)
