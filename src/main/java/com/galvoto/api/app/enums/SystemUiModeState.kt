/*
 * Represents the light, dark or system-default display mode and its string resource label.
 * initWith restores a constant from its stored string.
 */
package com.galvoto.api.app.enums

import com.galvoto.api.R

enum class SystemUiModeState(val value: String) {
    LIGHT("LIGHT"),
    DARK("DARK"),
    DEFAULT("DEFAULT");

    companion object {
        const val TAG = "SYSTEM_UI_MODE_STATE"
        /**
         * Unknown strings and null give null, not DEFAULT.
         */
        fun initWith(value: String?) = when (value) {
            LIGHT.value -> LIGHT
            DARK.value -> DARK
            DEFAULT.value -> DEFAULT
            else -> null

        }
    }

    /**
     * Returns a string resource id; the when covers every constant, so a new mode must be given a
     * label here.
     */
    val label
        get() = when (this) {
            LIGHT -> R.string.lb_light
            DARK -> R.string.lb_dark
            DEFAULT -> R.string.lb_system_default
        }
}
