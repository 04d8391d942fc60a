/*
 * Turns a bulk discount recommendation fragment into a CartBulkRecommendation, or returns null
 * when any required value is missing.
 */
package com.galvoto.mobile.creation.cart.factories

import com.galvoto.cart.models.CartBulkRecommendation
import com.galvoto.fragment.BulkDiscountRecommendation

class CartBulkRecommendationsFactory {
    companion object {
        fun initWith(cartItemBulkDiscountFragment: BulkDiscountRecommendation?): CartBulkRecommendation? {
            if (cartItemBulkDiscountFragment == null) return null
            // All five fields are required. The first null one ends parsing with a null result, so
            // a recommendation missing any value is dropped.
            val minimumTrackPurchase = cartItemBulkDiscountFragment.minimumTrackPurchase ?: return null
            val freeTrack = cartItemBulkDiscountFragment.freeTrack ?: return null
            val addMore = cartItemBulkDiscountFragment.addMore ?: return null
            val message = cartItemBulkDiscountFragment.message ?: return null
            val sellerId = cartItemBulkDiscountFragment.sellerId ?: return null
            // The fragment's message becomes the model's title, and the other fields keep their
            // names.
            return CartBulkRecommendation(
                title = message,
                addMore = addMore,
                freeTrack = freeTrack,
                minimumTrackPurchase = minimumTrackPurchase,
                sellerId = sellerId
            )
        }
    }
}
