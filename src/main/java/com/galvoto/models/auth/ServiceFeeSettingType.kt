/*
 * Describes how a service fee is applied and converts it to and from a selected flag.
 */
package com.galvoto.models.auth

enum class ServiceFeeSettingType(typeName: String) {
    EXCLUDED("EXCLUDED"),
    PARTIAL("PARTIAL"), INCLUDED("INCLUDED");

    companion object {
        /**
         * Never yields PARTIAL, and isFeeChecked in turn reports PARTIAL as not checked.
         */
        fun initWith(isSelected: Boolean): ServiceFeeSettingType {
            return if (isSelected) INCLUDED else EXCLUDED
        }
    }

    fun isFeeChecked(): Boolean {
        return this == INCLUDED
    }
}
