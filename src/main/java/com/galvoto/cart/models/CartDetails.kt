/*
 * Holds a priced cart snapshot split into per-member groups and answers lookups by member id and
 * by item id. Item lookups flatten every group's items into one list and take the first match, so
 * an id repeated across groups resolves to the earliest group.
 */
package com.galvoto.cart.models

import com.galvoto.models.transactions.Money

class CartDetails(
    val groups: List<CartGroup>,
    val gross: Money?,
    val discount: Money?,
    val shipping: Money?,
    val serviceFee: Money?,
    val tax: Money?,
    val net: Money?,
    val totalItems: Int,
    var cartAddress: CartBillingAddress?,
    val subscriptionId: String
) {
    fun getCartGroup(memberId: String) = groups.find { it.profile.id == memberId }

    fun getCartItem(itemId: String) = groups.flatMap { it.items }.find { it.id == itemId }
    fun isItemAddedInTheCart(itemId: String): Boolean {
        return groups.flatMap { it.items }.find { it.id == itemId } != null
    }

    /**
     * For the id "ND42:7", the text before ':' is "42", which matches itemId 42; an id whose
     * leading part is not a number never matches.
     */
    fun isItemNegotiationAddedInTheCart(itemId: Long): Boolean {
        // Drops the "ND" marker and compares the numeric part before the first ':'
        return groups.flatMap { it.items }.find {cartItem ->
            itemId == cartItem.id.replace("ND", "").split(":").firstOrNull()?.toLongOrNull()
        } != null
    }
}
