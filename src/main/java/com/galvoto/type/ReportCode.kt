/*
 * Maps report reason strings from the GraphQL schema to Kotlin constants. Any unrecognized string
 * becomes UNKNOWN__ instead of failing, so values added on the server do not break parsing. Both
 * knownValues and the EnumType list leave out UNKNOWN__, and each must be updated by hand when a
 * constant is added.
 */
package com.galvoto.type

@Suppress("warnings",
          "RedundantVisibilityModifier"
)

enum class ReportCode(
    val rawValue: String
) {
    COPYRIGHT("COPYRIGHT"),
    
    HARASSMENT_CYBERBULLYING("HARASSMENT_CYBERBULLYING"),
    
    OTHER("OTHER"),
    
    REPULSIVE_CONTENT("REPULSIVE_CONTENT"),
    
    SPAM("SPAM"),
    
    VIOLENCE("VIOLENCE"),
    
    UNKNOWN__("UNKNOWN__")
    ;
    
    companion object {
        /**
         * Returns a ReportCode constant from the raw value or [UNKNOWN__] if it does not exist.
         */
        fun safeValueOf(rawValue: String) = values().firstOrNull {
            // Matches case-sensitively on rawValue with a linear scan, so "spam" yields UNKNOWN__,
            // not SPAM.
            it.rawValue == rawValue
        } ?: UNKNOWN__
        
        /**
         * Returns the list of known constants.
         * The [UNKNOWN__] constant is not listed.
         */
        fun knownValues(): Array<ReportCode> {
            return arrayOf(      
                COPYRIGHT,
                HARASSMENT_CYBERBULLYING,
                OTHER,
                REPULSIVE_CONTENT,
                SPAM,
                VIOLENCE
            )
        }
        
        val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType(
            "ReportCode",
            listOf(
                        "COPYRIGHT",
                        "HARASSMENT_CYBERBULLYING",
                        "OTHER",
                        "REPULSIVE_CONTENT",
                        "SPAM",
                        "VIOLENCE"
            )
        )
    }
}
