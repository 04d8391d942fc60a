/*
 * Emits, for each cart details update from CartStore, whether the given offer is in the cart.
 */
package com.galvoto.mobile

import com.galvoto.cart.stores.CartStore
import io.reactivex.rxjava3.core.Observable

object NegotiationInCartObservable : (Int) -> Observable<Boolean> {
    override fun invoke(offerId: Int): Observable<Boolean> {
        return CartStore.instance.details.observable
            .map(NegotiationInCartMapper(offerId))
    }
}
