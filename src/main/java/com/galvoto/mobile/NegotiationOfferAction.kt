/*
 * Adds a negotiation offer to the cart unless it is already present.
 */
package com.galvoto.mobile

import android.app.Activity
import com.galvoto.cart.stores.CartStore
import com.galvoto.mobile.global.checkNegotiationIsInCart
import com.galvoto.negotiations.models.NegotiationOffer

object NegotiationOfferAction : (NegotiationOffer, Activity?) -> Unit {
    override fun invoke(offer: NegotiationOffer, activity: Activity?) {
        // Skipping offers already present prevents duplicates; the Int id is widened to Long for
        // CartStore.
        if (!checkNegotiationIsInCart(offer.id)) {
            CartStore.addNegotiationItemToCart(activity, offer.id.toLong())
        }
    }
}
