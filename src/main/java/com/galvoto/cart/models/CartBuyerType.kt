/*
 * Two buyer kinds, each carrying its name string.
 */
package com.galvoto.cart.models

enum class CartBuyerType(val typeName: String) {
    BUSINESS("BUSINESS"),
    INDIVIDUAL("INDIVIDUAL");

    companion object {
        /**
         * Maps an exact, case-sensitive name back to its constant. Null or any other string gives
         * null.
         */
        fun initWith(value: String?): CartBuyerType? {
            return when (value) {
                BUSINESS.typeName -> BUSINESS
                INDIVIDUAL.typeName -> INDIVIDUAL
                else -> null
            }
        }
    }
}
