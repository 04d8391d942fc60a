/*
 * Pairs a recommendation list with a Boolean flag, passing both through unchanged so a downstream
 * consumer receives them together.
 */
package com.galvoto.cart.fragments

import com.galvoto.cart.models.CartBulkRecommendation

import io.reactivex.rxjava3.functions.BiFunction

object ProKitBannerCombiner : BiFunction<List<CartBulkRecommendation>, Boolean, Pair<List<CartBulkRecommendation>, Boolean>> {
    override fun apply(bulks: List<CartBulkRecommendation>, isToShow: Boolean) = Pair(bulks, isToShow)
}
