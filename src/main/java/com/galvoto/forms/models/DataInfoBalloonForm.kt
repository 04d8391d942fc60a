/*
 * Informational balloon whose label is the text of a string resource; it never reports missing
 * required fields.
 */
package com.galvoto.forms.models

import android.content.Context

import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString

class DataInfoBalloonForm(private val description: Int) : ModelForm {
    override fun getLabel(context: Context): String? {
        return description.idToString(context)
    }

    override fun missingRequiredFields(): Int {
        return 0
    }
}
