/*
 * Maps the license type numbers 0 to 2 to constants. initWith accepts any number, while the Moshi
 * Adapter accepts only two of them.
 */
package com.galvoto.api.app.enums

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

enum class LicenseType(private val value: Int) {
    UNKNOWN(0),
    NORMAL(1),
    EXCLUSIVE(2);

    fun getValue() = this.value

    companion object {
        /**
         * Null and every number other than 1 or 2, such as 0 or 5, give UNKNOWN.
         */
        fun initWith(value: Int?): LicenseType {
            return when {
                value != null && value == NORMAL.getValue() -> NORMAL
                value != null && value == EXCLUSIVE.getValue() -> EXCLUSIVE
                else -> UNKNOWN
            }
        }
    }

    class Adapter {
        @ToJson
        fun toJson(licenseType: LicenseType): Int = licenseType.getValue()

        @FromJson
        fun fromJson(typeInt: Int): LicenseType = when(typeInt) {
            LicenseType.NORMAL.getValue() -> NORMAL
            LicenseType.EXCLUSIVE.getValue() -> EXCLUSIVE
            else -> throw JsonDataException("Unknown Response Type: $typeInt")
        }
    }
}
