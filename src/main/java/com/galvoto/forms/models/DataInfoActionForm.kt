/*
 * Pairs a label resource and an optional tap action with a value form, delegating both the label
 * text and required-field count to that value form.
 */
package com.galvoto.forms.models

import android.content.Context

import com.galvoto.forms.interfaces.ModelForm

class DataInfoActionForm(
    val id: Int,
    private val labelRes: Int,
    val valueModelForm: ModelForm,
    var action: (() -> Unit)? = null
) : ModelForm {

    override fun getLabelRes(): Int = labelRes

    override fun missingRequiredFields(): Int {
        return valueModelForm.missingRequiredFields()
    }

    override fun getLabel(context: Context): String? {
        return valueModelForm.getLabel(context)
    }
}
