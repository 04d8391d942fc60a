/*
 * Shared contract for form models: each validation, enablement and label hook has a do-nothing
 * default, so implementers override only what applies.
 */
package com.galvoto.forms.interfaces

import android.content.Context

import com.galvoto.global.interfaces.LabelPresentation

interface ModelForm : LabelPresentation {
    fun isMissingDataField(): Boolean = false

    fun missingRequiredFields(): Int = 0
    fun hasErrors(): Boolean = false
    val isEnabled: Boolean get() = true
    fun setEnabled(isEnabled: Boolean) = Unit

    override fun getLabel(context: Context): String? = null
}
