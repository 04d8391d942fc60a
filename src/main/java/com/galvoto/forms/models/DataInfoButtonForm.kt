/*
 * Button-like info item carrying an activity and a url alongside its text; its label stays null.
 */
package com.galvoto.forms.models

import android.app.Activity
import android.content.Context

import com.galvoto.forms.R
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString

class DataInfoButtonForm(
    private var textRes: Int = R.string.empty,
    private var textString: String? = null,
    var activity: Activity?,
    var url: String = ""
) : ModelForm {

    fun getTitle(context: Context): String? {
        // A set string wins over the resource.
        return textString ?: textRes.idToString(context)
    }
}
