/*
 * Implements the cart store's request interface by calling the Apollo cart and sound kit request
 * objects and converting their GraphQL results into cart models. Most Single requests pass the
 * response through CartDetailsFactory.initWithSafe and turn a null result into a ParsingException,
 * which RxJava delivers as the Single's error. The cart subscription instead maps each streamed
 * event into a CartEvent, and the boolean checks return the Apollo results unchanged. The class
 * holds no state of its own; each call only builds a new reactive chain.
 */
package com.galvoto.mobile.creation.cart

import com.galvoto.cart.models.CartBulkRecommendation
import com.galvoto.cart.models.CartDetails
import com.galvoto.cart.models.CartEvent
import com.galvoto.cart.payments.models.BillingAddressCheckoutForm
import com.galvoto.cart.stores.CartRequestImplementationInterface
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.licenses.models.Contract
import com.galvoto.marketplaceapi.cart.CartRequestsApollo
import com.galvoto.marketplaceapi.soundkits.SoundKitRequestsApollo
import com.galvoto.mobile.creation.cart.extensions.getAddressInput
import com.galvoto.mobile.creation.cart.factories.CartBulkRecommendationsFactory
import com.galvoto.mobile.creation.cart.factories.CartDetailsFactory
import com.galvoto.mobile.creation.cart.factories.CartEventFactory
import com.galvoto.mobile.creation.license.ContractFactory

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class CartRequestImplementation : CartRequestImplementationInterface {

    /**
     * Throwing inside map is how a failed decode becomes an error signal, and the raw response
     * text is kept in the exception for diagnosis.
     */
    override fun getCartDetails(): Single<CartDetails> = CartRequestsApollo.getCartDetails()
            .map { CartDetailsFactory.initWithSafe(it)
                    ?: throw ParsingException.decodingException(it.toString(), "CartDetails is null") }

    override fun getCartCheckoutDetails(): Single<CartDetails> = CartRequestsApollo.getCartCheckoutDetails()
            .map {
                CartDetailsFactory.initWithSafe(it)
                        ?: throw ParsingException.decodingException(it.toString(), "CartCheckout is null")
            }

    /**
     * The result is a full CartDetails rather than just the added item, so callers can refresh the
     * whole cart from one response.
     */
    override fun addItemToCart(contractId: String, itemId: String): Single<CartDetails> {
        return CartRequestsApollo.addItemToCart(contractId, itemId)
                .map {
                    CartDetailsFactory.initWithSafe(it)
                            ?: throw ParsingException.decodingException(it.toString(), "addItemToCart.CartDetails is null")
                }
    }

    override fun addNegotiationItem(itemId: Long): Single<CartDetails>{
        return CartRequestsApollo.addNegotiationItem(itemId)
            .map {
                CartDetailsFactory.initWithSafe(it)
                    ?: throw ParsingException.decodingException(it.toString(), "addItemToCart.negotiation is null")
            }
    }

    override fun removeItemFromCart(itemId: String): Single<CartDetails> =
            CartRequestsApollo.removeItemFromCart(itemId)
                    .map {
                        CartDetailsFactory.initWithSafe(it)
                                ?: throw ParsingException.decodingException(it.toString(), "removeItemFromCart.CartDetails is null")
                    }

    override fun applyCoupon(code: String, sellerId: String): Single<CartDetails> =
            CartRequestsApollo.applyCoupon(code, sellerId)
                    .map {
                        CartDetailsFactory.initWithSafe(it)
                                ?: throw ParsingException.decodingException(it.toString(), "applyCoupon.CartDetails is null")
                    }



    /**
     * Unlike the Single calls, nulls are not rejected here: a missing event fragment or net amount
     * reaches CartEventFactory as null, and a present amount is converted from its GraphQL form to
     * Double.
     */
    override fun subscribeCart(id: String): Flowable<CartEvent> =
            CartRequestsApollo.subscribeCart(id).map {
                val cartEventFragment = it.event?. cartEventFragment
                val net = it.net?.moneyFragment?.amount?.toDouble()
                CartEventFactory.initWith(cartEventFragment, net, it.sessionId)
            }

    override fun updateBillingCart(billingAddressCheckoutForm: BillingAddressCheckoutForm): Single<CartDetails> =
            CartRequestsApollo.updateBillingAddress(billingAddressCheckoutForm.getAddressInput())
                    .map { CartDetailsFactory.initWithSafe(it)
                            ?: throw ParsingException.decodingException(it.toString(), "removeItemFromCart.CartDetails is null") }


    /**
     * The contract result goes straight to ContractFactory with no null check at this level.
     */
    override fun getCartItemPreviewContract(itemId: String, parentItemId: String?): Single<Contract> =
            CartRequestsApollo.getCartItemPreviewContract(itemId, parentItemId)
                    .map { ContractFactory.initWith(it) }

    /**
     * Entries the factory cannot build come back as null and are dropped by mapNotNull, so the
     * list may be shorter than the response, or empty.
     */
    override fun getBulkRecommendations(): Single<List<CartBulkRecommendation>> =
            CartRequestsApollo.getBulkRecommendations()
                    .map{ list-> list.mapNotNull { CartBulkRecommendationsFactory.initWith(it) } }

    /**
     * The Apollo result is passed through unchanged.
     */
    override fun isBillingAlreadyValid(): Single<Boolean> = CartRequestsApollo.isCartBillingAddress()

    /**
     * This check uses the sound kit requests rather than the cart requests.
     */
    override fun isShouldShowPromotionalProKitBannerInCart(): Single<Boolean> = SoundKitRequestsApollo.isShouldShowPromotionalProKitBannerInCart()
}
