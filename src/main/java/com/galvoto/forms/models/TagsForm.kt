package com.galvoto.forms.models

import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.interfaces.ModelForm

/**
 * The tags of a form: the input a tag is typed in, the tags added so far and how many are allowed.
 * When the input is required, a form without any tag misses one field.
 */
class TagsForm(
    textRes: Int? = null,
    val dataInputForm: DataInputForm,
    val numberAllowed: Int
) : ModelForm {

    val id: Int = textRes ?: dataInputForm.id

    val items: MutableList<String> = mutableListOf()

    override fun missingRequiredFields(): Int = if (dataInputForm.isRequired && items.isEmpty()) 1 else 0
}
