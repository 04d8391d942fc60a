/*
 * Maps cart event names that arrive as strings onto enum constants, with a fallback constant for
 * any name not listed. Each constant carries its string as rawValue, and safeValueOf turns an
 * incoming string into a constant. The EnumType descriptor and knownValues both list only the
 * named events and leave the fallback out.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * rawValue is the exact string that safeValueOf compares against, and for every constant it equals
 * the constant's own name.
 */
enum class CartEventType(val rawValue: String) {
    ADD_ITEM("ADD_ITEM"),
    APPLY_COUPON("APPLY_COUPON"),
    BILLING_ADDRESS_UPDATED("BILLING_ADDRESS_UPDATED"),
    BULK_DISCOUNT_ACTIVATED("BULK_DISCOUNT_ACTIVATED"),
    BULK_DISCOUNT_CHANGED("BULK_DISCOUNT_CHANGED"),
    BULK_DISCOUNT_EXCLUSION_DISABLED("BULK_DISCOUNT_EXCLUSION_DISABLED"),
    BULK_DISCOUNT_EXCLUSION_ENABLED("BULK_DISCOUNT_EXCLUSION_ENABLED"),
    BULK_DISCOUNT_NO_LONGER_AVAILABLE("BULK_DISCOUNT_NO_LONGER_AVAILABLE"),
    CART_ADDRESS_SYNCED_WITH_ACCOUNT("CART_ADDRESS_SYNCED_WITH_ACCOUNT"),
    CART_NOTIFICATION_LOCK("CART_NOTIFICATION_LOCK"),
    COUPON_DISCOUNT_CHANGED("COUPON_DISCOUNT_CHANGED"),
    COUPON_DISCOUNT_HAS_EXPIRED("COUPON_DISCOUNT_HAS_EXPIRED"),
    GET_CART("GET_CART"),
    ITEM_NO_LONGER_AVAILABLE("ITEM_NO_LONGER_AVAILABLE"),
    ITEM_PRICE_CHANGED("ITEM_PRICE_CHANGED"),
    PAYMENT_SETTINGS_UPDATED("PAYMENT_SETTINGS_UPDATED"),
    REMOVE_ITEM("REMOVE_ITEM"),
    SHIPPING_ADDRESS_UPDATED("SHIPPING_ADDRESS_UPDATED"),
    SHIPPING_METHOD_SELECTED("SHIPPING_METHOD_SELECTED"),
    UPDATE_ITEM("UPDATE_ITEM"),
    /**
     * Fallback for raw values that match no other constant.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Descriptor for the schema enum, listing the same twenty raw values as the named
         * constants but not UNKNOWN__. The constants, this list and knownValues are written out
         * separately, so adding an event means updating all three.
         */
        val type: EnumType = EnumType(
            "CartEventType",
            listOf(
            "ADD_ITEM",
            "APPLY_COUPON",
            "BILLING_ADDRESS_UPDATED",
            "BULK_DISCOUNT_ACTIVATED",
            "BULK_DISCOUNT_CHANGED",
            "BULK_DISCOUNT_EXCLUSION_DISABLED",
            "BULK_DISCOUNT_EXCLUSION_ENABLED",
            "BULK_DISCOUNT_NO_LONGER_AVAILABLE",
            "CART_ADDRESS_SYNCED_WITH_ACCOUNT",
            "CART_NOTIFICATION_LOCK",
            "COUPON_DISCOUNT_CHANGED",
            "COUPON_DISCOUNT_HAS_EXPIRED",
            "GET_CART",
            "ITEM_NO_LONGER_AVAILABLE",
            "ITEM_PRICE_CHANGED",
            "PAYMENT_SETTINGS_UPDATED",
            "REMOVE_ITEM",
            "SHIPPING_ADDRESS_UPDATED",
            "SHIPPING_METHOD_SELECTED",
            "UPDATE_ITEM"
            )
        )

        /**
         * Safely converts a string value to a [CartEventType] enum.
         * Returns [UNKNOWN__] if the value does not match any defined enum values.
         */
        fun safeValueOf(rawValue: String): CartEventType {
            // Scans every constant in declaration order and compares rawValue exactly, so matching
            // is case-sensitive; for example "add_item" yields UNKNOWN__. The string "UNKNOWN__"
            // itself also resolves to the fallback constant.
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
        /**
         * Returns an array of all enum values excluding [UNKNOWN__].
         */
        fun knownValues(): Array<CartEventType> {
            // Lists the constants by hand instead of filtering values(), so a new constant appears
            // here only if it is added explicitly.
            return arrayOf(
                ADD_ITEM,
                APPLY_COUPON,
                BILLING_ADDRESS_UPDATED,
                BULK_DISCOUNT_ACTIVATED,
                BULK_DISCOUNT_CHANGED,
                BULK_DISCOUNT_EXCLUSION_DISABLED,
                BULK_DISCOUNT_EXCLUSION_ENABLED,
                BULK_DISCOUNT_NO_LONGER_AVAILABLE,
                CART_ADDRESS_SYNCED_WITH_ACCOUNT,
                CART_NOTIFICATION_LOCK,
                COUPON_DISCOUNT_CHANGED,
                COUPON_DISCOUNT_HAS_EXPIRED,
                GET_CART,
                ITEM_NO_LONGER_AVAILABLE,
                ITEM_PRICE_CHANGED,
                PAYMENT_SETTINGS_UPDATED,
                REMOVE_ITEM,
                SHIPPING_ADDRESS_UPDATED,
                SHIPPING_METHOD_SELECTED,
                UPDATE_ITEM
            )
        }
    }
}
