package com.galvoto.type

@Suppress("warnings",
          "RedundantVisibilityModifier"
)

/**
 * Only BUSINESS and INDIVIDUAL are known; safeValueOf maps any other string, including other
 * casing, to UNKNOWN__.
 */
enum class RecipientType(
    val rawValue: String
) {
    BUSINESS("BUSINESS"),
    
    INDIVIDUAL("INDIVIDUAL"),
    
    UNKNOWN__("UNKNOWN__")
    ;
    
    companion object {
        /**
         * Returns a RecipientType constant from the raw value or [UNKNOWN__] if it does not exist.
         */
        fun safeValueOf(rawValue: String) = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
        
        /**
         * Returns the list of known constants.
         * The [UNKNOWN__] constant is not listed.
         */
        fun knownValues(): Array<RecipientType> {
            return arrayOf(      
                BUSINESS,
                INDIVIDUAL
            )
        }
        
        /**
         * Lists the schema values without UNKNOWN__; keep it in step with knownValues when adding
         * a constant.
         */
        val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType(
            "RecipientType",
            listOf(
                        "BUSINESS",
                        "INDIVIDUAL"
            )
        )
    }
}
