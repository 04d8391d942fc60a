/*
 * Maps a CartDetails snapshot to whether the cart holds the item id given at construction.
 */
package com.galvoto.mobile

import com.galvoto.cart.models.CartDetails

import io.reactivex.rxjava3.functions.Function

internal class CartItemAddedMapper(private val itemId: String) : Function<CartDetails, Boolean> {
    override fun apply(cartDetails: CartDetails): Boolean {
        return cartDetails.isItemAddedInTheCart(itemId)
    }
}
