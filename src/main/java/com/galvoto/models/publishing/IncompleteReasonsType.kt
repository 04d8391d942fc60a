/*
 * Maps the raw incomplete-reason strings onto two constants.
 */
package com.galvoto.models.publishing

enum class IncompleteReasonsType(val value: String) {
    MISSING_PRO("MISSING_PRO_IPI"),
    MISSING_BUSINESS_PRO("MISSING_BUSINESS_ENTITY_DETAILS");

    companion object {
        /**
         * Matching is exact and case-sensitive: "MISSING_PRO_IPI" gives MISSING_PRO, while null or
         * an unlisted string gives null.
         */
        fun initWith(value: String?): IncompleteReasonsType? {
            return when (value) {
                MISSING_PRO.value -> MISSING_PRO
                MISSING_BUSINESS_PRO.value -> MISSING_BUSINESS_PRO
                else -> null
            }
        }
    }
}
