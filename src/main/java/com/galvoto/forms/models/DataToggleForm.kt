package com.galvoto.forms.models

import android.content.Context
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.global.extensions.idToString

/**
 * A switch of a form: its title, the text beside the switch, whether it is on, and the action run
 * when the user turns it.
 */
class DataToggleForm(
    titleRes: Int? = null,
    toggleRes: Int? = null,
    isOn: Boolean = false,
    labelRes: Int? = null,
    textRes: Int? = null,
    var action: ((Boolean) -> Unit)? = null,
) : ModelForm {

    val titleRes: Int? = titleRes ?: labelRes

    val toggleRes: Int? = toggleRes ?: textRes

    private var on: Boolean = isOn

    fun isOn(): Boolean = on

    fun setOn(isOn: Boolean) {
        on = isOn
    }

    @JvmName("assignAction")
    fun setAction(action: (Boolean) -> Unit) {
        this.action = action
    }

    override fun getLabel(context: Context): String? = (titleRes ?: toggleRes)?.idToString(context)
}
