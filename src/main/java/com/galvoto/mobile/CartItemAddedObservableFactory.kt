/*
 * Turns an item id into an Observable that emits, for each cart details update, whether that item
 * is in the cart.
 */
package com.galvoto.mobile

import com.galvoto.cart.stores.CartStore

import io.reactivex.rxjava3.core.Observable

object CartItemAddedObservableFactory : (String) -> Observable<Boolean> {
    override fun invoke(itemId: String): Observable<Boolean> = CartStore
        .instance
        .details
        .observable
        .map(CartItemAddedMapper(itemId))
}
