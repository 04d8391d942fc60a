/*
 * Converts a boolean selection into VAT inclusion and back.
 */
package com.galvoto.models.auth

enum class VatSettingType (typeName: String) {
    EXCLUDED("EXCLUDED"), INCLUDED("INCLUDED");

    companion object {
        /**
         * true maps to INCLUDED and false to EXCLUDED, which mirrors `isVatChecked`.
         */
        fun initWith(isSelected: Boolean): VatSettingType {
            return if (isSelected) INCLUDED else EXCLUDED
        }
    }

    val isVatChecked: Boolean
        get() {
            return this == INCLUDED
        }
}
