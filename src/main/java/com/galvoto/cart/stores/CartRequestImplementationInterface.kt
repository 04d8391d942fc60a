/*
 * Declares the cart's backend operations as RxJava sources. Each one-shot request is a Single.
 * Most mutations return the refreshed CartDetails, so callers can replace their cart state with
 * the result. subscribeCart is the only streaming call and emits CartEvent values for the given
 * cart id.
 */
package com.galvoto.cart.stores

import com.galvoto.cart.models.CartBulkRecommendation
import com.galvoto.cart.models.CartDetails
import com.galvoto.cart.models.CartEvent
import com.galvoto.cart.payments.models.BillingAddressCheckoutForm
import com.galvoto.licenses.models.Contract
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

interface CartRequestImplementationInterface {

	fun getBulkRecommendations(): Single<List<CartBulkRecommendation>>

	fun getCartDetails(): Single<CartDetails>

	fun subscribeCart(id: String): Flowable<CartEvent>

	fun getCartCheckoutDetails(): Single<CartDetails>

	fun addItemToCart(contractId: String, itemId: String): Single<CartDetails>

	/**
	 * Unlike the other item calls, this one takes a Long id.
	 */
	fun addNegotiationItem(itemId: Long): Single<CartDetails>

	fun removeItemFromCart(itemId: String): Single<CartDetails>

	/**
	 * parentItemId is nullable for items that have no parent.
	 */
	fun getCartItemPreviewContract(itemId: String, parentItemId: String?): Single<Contract>

	fun applyCoupon(code: String, sellerId: String): Single<CartDetails>

	fun isShouldShowPromotionalProKitBannerInCart(): Single<Boolean>

	fun updateBillingCart(billingAddressCheckoutForm: BillingAddressCheckoutForm): Single<CartDetails>

	fun isBillingAlreadyValid(): Single<Boolean>
}
