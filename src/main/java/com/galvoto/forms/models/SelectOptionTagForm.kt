package com.galvoto.forms.models

/**
 * One option of a row of tags: its value, and whether it can be picked.
 */
class SelectOptionTagForm(val value: String, private var enabled: Boolean = true) {

    val isEnabled: Boolean
        get() = enabled

    fun setEnable(isEnabled: Boolean) {
        enabled = isEnabled
    }
}
