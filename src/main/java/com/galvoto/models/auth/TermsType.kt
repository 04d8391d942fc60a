/*
 * Names the two kinds of terms acceptance and parses them from their string value.
 */
package com.galvoto.models.auth

enum class TermsType(val value: String) {
    EXPLICIT("EXPLICIT"),
    IMPLICIT("IMPLICIT");

    companion object {
        /**
         * Exact, case-sensitive match; null or any other string returns null.
         */
        fun initWith(value: String?): TermsType? {
            return if (value == EXPLICIT.value) {
                EXPLICIT
            } else if (value == IMPLICIT.value) {
                IMPLICIT
            }
            else {
                null
            }
        }
    }
}
