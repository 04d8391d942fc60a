/*
 * Wraps one inner form under a titled, iconed group and forwards its required-field count,
 * remembering whether that count was nonzero.
 */
package com.galvoto.forms.models

import android.content.Context

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString

class DataGroupForm<A : ModelForm>(
    private var titleRes: Int? = null,
    private var title: String? = null,
    val iconRes: Int,
    var formGroup: A
) : ModelForm {
    var hasErrors: Boolean = false

    override fun hasErrors(): Boolean {
        return hasErrors
    }

    fun setTitle(title: String) {
        this.title = title
        this.titleRes = null
    }

    override fun getLabel(context: Context): String {
        // A title resource wins over the plain title; with neither set the label is empty.
        return titleRes?.let { titleRes -> titleRes.idToString(context) } ?: title ?: ""
    }

    override fun missingRequiredFields(): Int {
        val missing = formGroup.missingRequiredFields()
        // Side effect: hasErrors only refreshes when the count is asked for.
        hasErrors = missing > 0

        return missing
    }
}
