package com.galvoto.type

@Suppress("warnings",
          "RedundantVisibilityModifier"
)

/**
 * Products that can have transactions 
 */
enum class Product(
    val rawValue: String
) {
    /**
     * DSA Account transaction 
     */
    DSA_ACCOUNT("DSA_ACCOUNT"),
    
    /**
     * Publishing transaction 
     */
    PUBLISHING("PUBLISHING"),
    
    /**
     * Wallet withdraw transaction 
     */
    WALLET("WALLET"),
    
    /**
     * Fallback for any raw value outside the three listed. It is left out of knownValues and type,
     * so it is not offered as a schema value.
     */
    UNKNOWN__("UNKNOWN__")
    ;
    
    companion object {
        /**
         * Returns a Product constant from the raw value or [UNKNOWN__] if it does not exist.
         */
        fun safeValueOf(rawValue: String) = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
        
        /**
         * Returns the list of known constants.
         * The [UNKNOWN__] constant is not listed.
         */
        fun knownValues(): Array<Product> {
            return arrayOf(      
                DSA_ACCOUNT,
                PUBLISHING,
                WALLET
            )
        }
        
        val type: com.apollographql.apollo3.api.EnumType = com.apollographql.apollo3.api.EnumType(
            "Product",
            listOf(
                        "DSA_ACCOUNT",
                        "PUBLISHING",
                        "WALLET"
            )
        )
    }
}
