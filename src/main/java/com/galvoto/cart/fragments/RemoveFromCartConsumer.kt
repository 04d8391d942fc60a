package com.galvoto.cart.fragments

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.cart.extensions.getCartEventLogParams
import com.galvoto.cart.models.CartDetails
import com.galvoto.cart.models.CartItem
import com.galvoto.cart.stores.CartStore

import io.reactivex.rxjava3.functions.Consumer

/**
 * Stores the cart details returned after removing [cartItem] and logs the removal
 * with the context of the given [CartFragment].
 */
class RemoveFromCartConsumer(private val cartItem: CartItem, private val cartFragment: CartFragment) : Consumer<CartDetails> {
	/**
	 * The cart store is updated first, then the removal is logged. The fragment's context may be
	 * null once it is detached.
	 */
	override fun accept(cartDetails: CartDetails) {
		CartStore.updateDetails(cartDetails)
		AnalyticsManager.logRemoveFromCart(cartItem.getCartEventLogParams(cartFragment.context))
	}
}
