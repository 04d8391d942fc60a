package com.galvoto.mobile.global

import com.galvoto.cart.stores.CartStore

/**
 * Uses the String overload of CartStore.checkIfItemIsAddedOnTheCart.
 */
fun checkMediaIsInCart(itemId: String): Boolean {
    return itemId.let { CartStore.checkIfItemIsAddedOnTheCart(it) }
}

/**
 * Same check for numeric ids, using the Long overload.
 */
fun checkNegotiationIsInCart(itemId: Int): Boolean {
    return itemId.let { CartStore.checkIfItemIsAddedOnTheCart(it.toLong()) }
}
