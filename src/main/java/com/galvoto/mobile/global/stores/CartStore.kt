/*
 * Keeps the app's single shopping cart as two shared values: the list of cart items and the
 * server's cart totals. Companion functions change the local list first, then call the cart
 * endpoints through Kovenant promises. On success they store the returned details and log
 * analytics; on failure they undo the local change. The mutable list is edited in place, so each
 * path calls items.update() afterwards. Billing, user and payment calls on the instance pass
 * server responses through as RxJava Singles mapped into models, without touching cart state.
 */
package com.galvoto.mobile.global.stores

import android.app.Activity
import android.util.Log
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.cart.CartRequests
import com.galvoto.api.cart.requests.CheckoutRequest
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.me.MeRequestsApollo
import com.galvoto.api.me.MeRequestsV2
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.helpers.Variable
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.mobile.account.models.BillingAddress
import com.galvoto.mobile.account.models.BillingAgreement
import com.galvoto.mobile.cart.models.CartDetails
import com.galvoto.mobile.cart.models.CartItem
import com.galvoto.mobile.checkout.models.CheckoutResponse
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.global.managers.MarketplaceMessagesManager
import com.galvoto.mobile.transactions.api.TransactionsRequests
import com.galvoto.mobile.transactions.api.request.ValidateEmailRequest
import com.galvoto.models.auth.User
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.negotiations.models.NegotiationOffer
import io.reactivex.Single
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.functional.map

class CartStore private constructor() {

    /**
     * Changed in place by every companion function, not replaced. Holds at most one entry per id
     * and license through addToCart, but server reloads may hold several.
     */
    val items: Variable<MutableList<CartItem<*>>> = Variable(mutableListOf())
    /**
     * Server-computed cart summary. It is overwritten only by successful responses, and reset to
     * EMPTY after checkout.
     */
    val details: Variable<CartDetails> = Variable(CartDetails.EMPTY)

    companion object {

        const val TAG = "CartStore"

        // Delegates to Holder so the one CartStore is made on first access; the private
        // constructor stops other instances.
        val instance: CartStore by lazy { Holder.INSTANCE }

        // Works as a toggle. With track 5 and license 1 in the cart, adding track 5 and license 1
        // removes it. Adding track 5 with license 2 replaces the old entry, because the id matches
        // but the license does not. Any other item is appended and sent to the server.
        fun addToCart(activity: Activity?, cartItem: CartItem<*>) {
            if (checkCartItemInCart(cartItem)) {
                removeItem(activity, cartItem)
            } else if (checkMediaIsInCart(cartItem)) {
                val media = cartItem.data as? Media                                                      ?: return
                val index = instance.getPositionOfCartItem(media)
                // getPositionOfCartItem returns -1 when no entry holds the same media, so the
                // bounds check skips the removal.
                if (index > -1 && index < instance.items.value.size) {
                    instance.items.value.removeAt(index)
                }
                // The replacement goes at the end of the list, not into the old slot.
                instance.items.value.add(cartItem)
                instance.items.update()
                instance.addCartItem(activity, cartItem)
            } else {
                instance.items.value.add(cartItem)
                instance.items.update()
                instance.addCartItem(activity, cartItem)

            }
        }

        fun removeItem(activity: Activity?, item: CartItem<*>) {
            val params = CartRequests.Params.build {
                action = CartRequests.Action.REMOVE_ITEMS
                // -1 is sent when the item has no musician.
                ownerId = item.musician?.idV2 ?: -1
                items = listOf(item.itemID)
            }
            //remove the item locally before the server call.
            removeCartItemByIdLocally(item.id)
            CartRequests.removeItems(params)
                    .map { CartDetails.initWith(it) }
                    .success {
                        if (it == null) return@success
                        instance.details.value = it
                        val data = item.data
                        val typeString: String?
                        var typeId: Int = 0
                        var typeTitle: String = ""
                        when (data) {
                            is Track -> {
                                typeString = AnalyticsManager.CartItemType.TRACK.value
                                typeId = data.idV2
                                typeTitle = data.details.title
                            }
                            is Album -> {
                                typeString = AnalyticsManager.CartItemType.ALBUM.value
                                typeId = data.idV2
                                typeTitle = data.details.title
                            }
                            is NegotiationOffer -> {
                                typeString = AnalyticsManager.CartItemType.OFFER.value
                                typeId = data.id

                            }
                            else -> typeString = null
                        }
                        // A missing gross is logged as 0.0.
                        AnalyticsManager.logRemoveFromCart(typeString, typeId, typeTitle, (item.gross ?: 0.0))
                    }
                    .fail {
                        Log.e(TAG, "Error: ${it.message}")
                        CommonMessagesManager.show(activity, it.getLocalizedMessage(activity), CommonMessagesManager.Type.ERROR)
                        // Add it back to the cart if fails to remove from server
                        instance.items.value.add(item)
                    }
                    .always {
                        // Runs after either outcome, so the re-added item from fail is also
                        // applied.
                        instance.items.update()
                    }
        }

        fun removeCartItemByIdLocally(id: Int) {
            // Only the first entry with this id is removed. If none matches, the list is
            // unchanged, but update() still runs.
            val position = instance.getPositionOfId(id)
            with(instance.items) {
                if (position > -1 && position < instance.items.value.size) {
                    instance.items.value.removeAt(position)
                }
                update()
            }

        }

        // Stores the new details only when the response parses, and resolves to null otherwise.
        // The items list is not refreshed here.
        fun applyCoupon(couponCode: String, ownerId: Int): Promise<CartDetails?, Exception> {
            val params = CartRequests.Params.build {
                action = CartRequests.Action.APPLY_COUPON
                this.couponCode = couponCode
                this.ownerId = ownerId
            }

            return CartRequests.applyCoupon(params)
                    .map {
                        val details = CartDetails.initWith(it) ?: return@map null
                        instance.details.value = details
                        details
                    }
        }

        fun getCartDetails() {
            CartRequests.getCart()
                    .map { CartDetails.initWith(it) }
                    .success {
                        if (it == null) return@success
                        instance.details.value = it
                        // Replaces the local list with every group's items flattened in server
                        // group order. A null parse or a failure leaves the local state untouched.
                        instance.items.value.clear()
                        for (musicianItem in it.groups) {
                            instance.items.value.addAll(musicianItem.items)
                        }
                        instance.items.update()
                        Log.d(TAG, "Total Items: ${it.totalItems}")
                    }
                    .fail {
                        Log.e(TAG, "Error: ${it.message}")

                    }
        }

        // Compares the media id against cart item ids only; the license is ignored.
        fun checkMediaIsInCart(media: MediaInterface): Boolean = checkIdIsInCart(media.mediaId)

        // Non-Media data, such as an offer, is never reported as in the cart.
        fun checkMediaIsInCart(cartItem: CartItem<*>): Boolean =
                checkMediaIsInCart(cartItem.data as? Media ?: return false)


        fun checkIdIsInCart(id: Int): Boolean {
            return instance.items.value.any { item ->
                item.id == id
            }
        }

        private fun checkCartItemInCart(cartItem: CartItem<*>) = checkCartItemInCart(instance.items.value, cartItem.id, cartItem.license)
        fun checkCartItemInCart(license: SimpleLicense, id: Int) = checkCartItemInCart(instance.items.value, id, license)

        // Needs both the id and the license idV2 to match. A null license matches only entries
        // whose license idV2 is also null, so the default finds items without a license.
        fun checkCartItemInCart(items: List<CartItem<*>>, itemID: Int, license: SimpleLicense? = null): Boolean {
            return items.any { localCartItem ->
                localCartItem.id == itemID && localCartItem.license?.idV2 == license?.idV2
            }
        }

        // Local reset only; no server request is made.
        fun clearAfterCheckout() {
            instance.details.value = CartDetails.EMPTY
            instance.items.value.clear()
            instance.items.update()
        }
    }

    private fun getPositionOfId(id: Int): Int {
        val item = items.value.firstOrNull {
            it.id == id
        }
        // indexOf(null) gives -1 when nothing matched, so callers must check the bounds.
        return items.value.indexOf(item)
    }

    private fun getPositionOfCartItem(media: Media): Int {
        val item = items.value.firstOrNull {
            val itemData = it.data
            // Uses isSameMedia, not the id comparison used by checkMediaIsInCart.
            itemData is Media && media.isSameMedia(itemData)
        }
        return items.value.indexOf(item)
    }

    private fun addCartItem(activity: Activity?, cartItem: CartItem<*>) {
        val params = CartRequests.Params.build {
            val data = cartItem.data
            // The request action follows the data type. Any other type throws before a request is
            // sent, after addToCart has already put the item in the list.
            action = when (data) {
                is Track -> CartRequests.Action.ADD_TRACK
                is Album -> CartRequests.Action.ADD_ALBUM
                is NegotiationOffer -> CartRequests.Action.ADD_DEAL
                else -> throw AppExceptions(-2019, "CartStore::addCartItem",
                                            message = "Unknown model Type. data= $data")

            }
            licenseId = cartItem.license?.idV2
            productId = cartItem.id
        }
        CartRequests.addToCart(params)
                .map { CartDetails.initWith(it) }
                .success {
                    if (it == null) return@success
                    instance.details.value = it
                    // Finds the added item in the response by musician group id, then item id. If
                    // no musician or no match is found, both the message and analytics are
                    // skipped.
                    val myItem = it.groups
                            .firstOrNull { musicianItem ->
                                musicianItem.id == cartItem.musician?.idV2
                            }
                            ?.items
                            ?.firstOrNull { eachItem ->
                                eachItem.id == cartItem.id
                            }
                    val gross = myItem?.gross
                    // Both the message and the add-to-cart event need the server's gross for this
                    // item.
                    if (myItem != null && gross != null) {
                        MarketplaceMessagesManager.showCartInfo(activity, myItem)
                        val data = myItem.data
                        val typeString: String?
                        var typeId: Int = 0
                        var typeTitle: String = ""
                        when (data) {
                            is Track -> {
                                typeString = AnalyticsManager.CartItemType.TRACK.value
                                typeId = data.idV2
                                typeTitle = data.details.title
                            }
                            is Album -> {
                                typeString = AnalyticsManager.CartItemType.ALBUM.value
                                typeId = data.idV2
                                typeTitle = data.details.title
                            }
                            is NegotiationOffer -> {
                                typeString = AnalyticsManager.CartItemType.OFFER.value
                                typeId = data.id

                            }
                            else -> typeString = null
                        }
                        AnalyticsManager.logAddToCart(typeString, typeId, typeTitle, (myItem.gross ?: 0.0))
                    }
                }
                .fail {
                    // Remove it back from the cart if fails to removed from server
                    instance.items.value.remove(cartItem)
                    CommonMessagesManager.show(activity, it.getLocalizedMessage(activity), CommonMessagesManager.Type.ERROR)
                }
                .always {
                    instance.items.update()
                }
    }

    /**
     * mapNotNull drops agreements that initWithSafe cannot parse instead of failing the whole
     * Single.
     */
    fun getBillingAgreements(): Single<List<BillingAgreement>> {
        return MeRequestsV2.getBillingAgreements()
                .map { agreements ->
                    agreements.mapNotNull {
                        BillingAgreement.initWithSafe(it)
                    }
                }
    }

    fun getBillingAddress(): Single<BillingAddress> {
        return MeRequestsV2.getBillingAddress()
                .map { BillingAddress.initWithSafe(it) }
    }

    fun getUser(): Single<User> {
        return MeRequestsApollo.getFullUser()
                .map { User.initWith(it) }
    }

    fun payWithBillingAgreement(customer: CheckoutRequest.Customer, billingAgreementId: String): Single<CheckoutResponse> {
        // Only checkoutRequest is set; the agreement id travels inside it.
        val params = CartRequests.Params.build {
            this.checkoutRequest = CheckoutRequest(customer, billingAgreementId)
        }
        return CartRequests.payCart(params, CartRequests.Action.PAY_VIA_PAYPAL_BILLING_AGREEMENT)
                .map { CheckoutResponse.initWithSafe(it) }
    }

    /**
     * The caller builds the full params. This method only picks the action and maps the response.
     */
    fun payWithPayPalExpress(params: CartRequests.Params): Single<CheckoutResponse> {
        return CartRequests.payCart(params, CartRequests.Action.PAY_VIA_PAYPAL_EXPRESS)
                .map { CheckoutResponse.initWithSafe(it) }
    }

    fun payWithWallet(params: CartRequests.Params): Single<CheckoutResponse> {
        return CartRequests.payCart(params, CartRequests.Action.PAY_VIA_WALLET)
                .map { CheckoutResponse.initWithSafe(it) }
    }

    /**
     * number becomes the invoice number; the server response is returned unmapped.
     */
    fun validateEmail(number: String, email: String): Single<DataMessageV2> {
        val request = ValidateEmailRequest(email)
        val params = TransactionsRequests.Params.build {
            this.invoiceNumber = number
            this.validateEmailParams = request
        }
        return TransactionsRequests.validateEmail(params)
    }

    /**
     * Object initialisation runs once, on first use of instance.
     */
    private object Holder {
        val INSTANCE = CartStore()
    }

}
