/*
 * Lists the kinds of cart event and maps their exact names back to them.
 */
package com.galvoto.cart.models

enum class CartEventType {
    ADD_ITEM,
    APPLY_COUPON,
    GET_CART,
    ITEM_NO_LONGER_AVAILABLE,
    ITEM_PRICE_CHANGED,
    REMOVE_ITEM;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "get_cart", null or any unlisted name returns
         * null instead of throwing as valueOf would.
         */
        fun initWith(name: String?): CartEventType? {
            return when(name) {
                "GET_CART" -> GET_CART
                "ADD_ITEM" -> ADD_ITEM
                "ITEM_NO_LONGER_AVAILABLE" -> ITEM_NO_LONGER_AVAILABLE
                "APPLY_COUPON" -> APPLY_COUPON
                "ITEM_PRICE_CHANGED" -> ITEM_PRICE_CHANGED
                "REMOVE_ITEM" -> REMOVE_ITEM
                else -> null
            }
        }
    }
}
