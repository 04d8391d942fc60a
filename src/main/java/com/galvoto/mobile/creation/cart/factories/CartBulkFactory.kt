/*
 * Builds a CartBulk bulk-discount model from a cart item's bulk discount fragment, or returns
 * null.
 */
package com.galvoto.mobile.creation.cart.factories

import com.galvoto.cart.models.CartBulk
import com.galvoto.fragment.CartItemBulkDiscountFragment

class CartBulkFactory {
    companion object {
        fun initWith(cartItemBulkDiscountFragment: CartItemBulkDiscountFragment?): CartBulk? {
            if (cartItemBulkDiscountFragment == null) return null
            // Parsing is all-or-nothing. If freeCount, paidCount or title is null, the result is
            // null rather than a partly filled CartBulk.
            val freeCount = cartItemBulkDiscountFragment.freeCount ?: return null
            val paidCount = cartItemBulkDiscountFragment.paidCount ?: return null
            val title = cartItemBulkDiscountFragment.title ?: return null
            return CartBulk(
                freeCount = freeCount,
                paidCount = paidCount,
                title = title
            )
        }
    }
}
