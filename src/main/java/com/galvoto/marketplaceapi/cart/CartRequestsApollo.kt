/*
 * Exposes the marketplace cart's GraphQL operations as RxJava streams: one subscription, five
 * queries and five mutations. Each companion function builds a generated Apollo operation and
 * passes it to the shared client through the subscriptionRx2, querySingleRx2 or mutationRx2
 * extension, along with a lambda that maps the response data to the returned value. Most mappers
 * unwrap a cart fragment, and if it is absent they throw ParsingException.decodingException with
 * the raw data and a message. The recommendations and billing-validity calls fall back to an empty
 * list or false instead of throwing. No state is kept here; the client is fetched from
 * MarketplaceApiWrapper each time it is used.
 */
package com.galvoto.marketplaceapi.cart

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.galvoto.AddItemToCartMutation
import com.galvoto.AddNegotiationItemMutation
import com.galvoto.ApplyCouponCartBySellerMutation
import com.galvoto.CartSubscription
import com.galvoto.GetBulkCartRecommendationsQuery
import com.galvoto.GetCartCheckoutQuery
import com.galvoto.GetCartQuery
import com.galvoto.GetIsCartBillingAddressValidQuery
import com.galvoto.GetPreviewCartContractQuery
import com.galvoto.RemoveItemFromCartMutation
import com.galvoto.UpdateCartBillingAddressMutation
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.api.extensions.subscriptionRx2
import com.galvoto.fragment.BulkDiscountRecommendation
import com.galvoto.fragment.CartFragment
import com.galvoto.fragment.ContractPreviewFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.CartAddressInput
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The private constructor means the only object is the one Holder creates, reached through the
 * companion's instance.
 */
internal class CartRequestsApollo private constructor() {

    companion object {
        private const val TAG = "CART_REQUESTS_APOLLO"

        /**
         * Every companion function goes through this single object, which exists only to reach its
         * apolloClient getter.
         */
        private val instance: CartRequestsApollo by lazy {
            Holder.INSTANCE
        }

        /**
         * Maps each subscription payload for the given cart id to its subscribeMarketplaceCart
         * field, and the mapper throws whenever that field is null.
         */
        fun subscribeCart(id: String): Flowable<CartSubscription.SubscribeMarketplaceCart> {
            return instance.apolloClient.subscriptionRx2(CartSubscription(id)) { data ->
                data.subscribeMarketplaceCart ?: throw ParsingException.decodingException(
                    data.toString(),
                    "subscribeMarketplaceCart is null"
                )
            }
        }

        /**
         * Reads the current cart without arguments, so the server decides which cart is returned.
         */
        fun getCartDetails(): Single<CartFragment> {
            return instance.apolloClient.querySingleRx2(GetCartQuery()) { data ->
                data.cart?.cartFragment ?: throw ParsingException.decodingException(
                    data.toString(),
                    "cartFragment is null"
                )
            }
        }

        /**
         * Same fragment type as getCartDetails, but read from the checkout field of a different
         * query.
         */
        fun getCartCheckoutDetails(): Single<CartFragment> {
            return instance.apolloClient.querySingleRx2(GetCartCheckoutQuery()) { data ->
                data.checkout?.cartFragment ?: throw ParsingException.decodingException(
                    data.toString(),
                    "cartCheckoutFragment is null"
                )
            }
        }

        /**
         * Nulls at any level are dropped instead of raising an error: a null cart or list gives an
         * empty list, and a list like [rec, null] gives one element.
         */
        fun getBulkRecommendations(): Single<List<BulkDiscountRecommendation>> {
            return instance.apolloClient.querySingleRx2(GetBulkCartRecommendationsQuery()) { data ->
                data.cart?.bulkDiscountRecommendations?.mapNotNull { it?.bulkDiscountRecommendation }
                    ?: emptyList()
            }
        }

        fun getCartItemPreviewContract(
            itemId: String,
            parentItemId: String?
        ): Single<ContractPreviewFragment> {
            // A null parentItemId becomes Optional.Absent, so the variable is left out of the
            // request rather than sent as null.
            return instance.apolloClient.querySingleRx2(
                GetPreviewCartContractQuery(
                    itemId,
                    Optional.presentIfNotNull(parentItemId)
                )
            ) { data ->
                data.previewCartItemContract?.contractPreviewFragment
                    ?: throw ParsingException.decodingException(
                        data.toString(),
                        "contractSimpleFragment is null"
                    )
            }
        }

        fun isCartBillingAddress(): Single<Boolean> {
            return instance.apolloClient.querySingleRx2(
                GetIsCartBillingAddressValidQuery()
            ) {
                // A missing validity value is treated as invalid.
                it.isCartBillingAddressValid ?: false
            }
        }

        /**
         * Returns the cart fragment that the update mutation sends back, so callers get the
         * refreshed cart without running GetCartQuery again.
         */
        fun updateBillingAddress(address: CartAddressInput): Single<CartFragment> {
            return instance.apolloClient.mutationRx2(
                UpdateCartBillingAddressMutation(
                    address
                )
            ) { data ->
                data.updateBillingAddress?.cartFragment ?: throw ParsingException.decodingException(
                    data.toString(),
                    "subscribeMarketplaceCart is null"
                )
            }
        }

        fun addItemToCart(contractId: String, itemId: String): Single<CartFragment> {
            // contractId is a non-null String, so presentIfNotNull always wraps it as present
            // here.
            return instance.apolloClient.mutationRx2(
                AddItemToCartMutation(Optional.presentIfNotNull(contractId), itemId)
            ) { data ->
                data.addItem?.cartFragment ?: throw ParsingException.decodingException(
                    data.toString(),
                    "addItemToCart.cartFragment is null"
                )
            }
        }

        /**
         * Unlike the other item calls, this takes a Long id and maps the
         * addLegacyNegotiationDealItem field.
         */
        fun addNegotiationItem(itemId: Long): Single<CartFragment> {
            return instance.apolloClient.mutationRx2(
                AddNegotiationItemMutation(itemId)
            ) { mutation ->
                mutation.addLegacyNegotiationDealItem?.cartFragment
                    ?: throw ParsingException.decodingException(
                        mutation.toString(),
                        "addLegacyNegotiationDealItem.cartFragment is null"
                    )
            }
        }

        /**
         * Yields the cart as it stands after removal, taken from the removeItem field.
         */
        fun removeItemFromCart(itemId: String): Single<CartFragment> {
            return instance.apolloClient.mutationRx2(
                RemoveItemFromCartMutation(itemId)
            ) { data ->
                data.removeItem?.cartFragment ?: throw ParsingException.decodingException(
                    data.toString(),
                    "removeItemFromCart.cartFragment is null"
                )
            }
        }

        fun applyCoupon(code: String, sellerId: String): Single<CartFragment> {
            // The coupon is applied against one seller, and the result is the cart returned in
            // applyCouponBySellerId.
            return instance.apolloClient.mutationRx2(
                ApplyCouponCartBySellerMutation(code, sellerId)
            ) { mutation ->
                mutation.applyCouponBySellerId?.cartFragment
                    ?: throw ParsingException.decodingException(
                        mutation.toString(),
                        "applyCoupon.applyCouponBySellerId is null"
                    )
            }
        }
    }

    /**
     * Kotlin creates this object on its first access, so the instance is built only when the lazy
     * delegate above first runs.
     */
    private object Holder {
        val INSTANCE: CartRequestsApollo = CartRequestsApollo()
    }

    /**
     * A getter with no backing field, so each call reads the wrapper's current client instead of
     * one cached when the instance was created.
     */
    private val apolloClient: ApolloClient get() = MarketplaceApiWrapper.API.apolloClient
}
