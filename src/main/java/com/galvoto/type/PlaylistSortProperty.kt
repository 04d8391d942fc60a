package com.galvoto.type

@Suppress("warnings",
          "RedundantVisibilityModifier"
)

/**
 * Each rawValue is the exact GraphQL enum string, and safeValueOf compares it case-sensitively, so
 * "latest" yields UNKNOWN__.
 */
enum class PlaylistSortProperty(
    val rawValue: String
) {
    CUSTOM("CUSTOM"),
    
    LATEST("LATEST"),
    
    MOST_FOLLOWED("MOST_FOLLOWED"),
    
    MOST_LIKES("MOST_LIKES"),
    
    OLDEST("OLDEST"),
    
    RELEVANT("RELEVANT"),
    
    /**
     * safeValueOf returns this for any unlisted string instead of throwing as valueOf would, so a
     * new server sort option still decodes.
     */
    UNKNOWN__("UNKNOWN__")
    ;
    
    companion object {
        /**
         * Returns a PlaylistSortProperty constant from the raw value or [UNKNOWN__] if it does not exist.
         */
        fun safeValueOf(rawValue: String) = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
        
        /**
         * Returns the list of known constants.
         * The [UNKNOWN__] constant is not listed.
         */
        fun knownValues(): Array<PlaylistSortProperty> {
            return arrayOf(      
                CUSTOM,
                LATEST,
                MOST_FOLLOWED,
                MOST_LIKES,
                OLDEST,
                RELEVANT
            )
        }
        
        val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType(
            "PlaylistSortProperty",
            listOf(
                        "CUSTOM",
                        "LATEST",
                        "MOST_FOLLOWED",
                        "MOST_LIKES",
                        "OLDEST",
                        "RELEVANT"
            )
        )
    }
}
