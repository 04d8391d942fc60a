/*
 * Maps a raw string onto the one known system discount type.
 */
package com.galvoto.cart.models

enum class SystemDiscountType {
    PRO_KIT_DISCOUNT;

    companion object {
        /**
         * Matching is exact and case-sensitive; null or any other text returns null.
         */
        fun initWith(value: String?): SystemDiscountType? {
            return when (value) {
                "PRO_KIT_DISCOUNT" -> {
                    PRO_KIT_DISCOUNT
                }
                else -> {
                    null
                }
            }
        }
    }
}
