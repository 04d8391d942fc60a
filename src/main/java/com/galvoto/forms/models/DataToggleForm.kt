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

    /**
     * Screens read the state both as a property and as isOn(); the property keeps other JVM names.
     */
    @get:JvmName("getOnState")
    @set:JvmName("setOnState")
    var isOn: Boolean = isOn

    /**
     * Forms key their fields by the title's string resource, so that is the toggle's id.
     */
    val id: Int
        get() = titleRes ?: toggleRes ?: 0

    /**
     * Whether the switch can be turned.
     */
    var isActive: Boolean? = true

    fun isOn(): Boolean = isOn

    fun setOn(isOn: Boolean) {
        this.isOn = isOn
    }

    @JvmName("assignAction")
    fun setAction(action: (Boolean) -> Unit) {
        this.action = action
    }

    override fun getLabel(context: Context): String? = (titleRes ?: toggleRes)?.idToString(context)
}
