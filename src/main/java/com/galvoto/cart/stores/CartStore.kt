/*
 * Holds the current cart as one observable value and passes cart requests through to the request
 * interface on CartWrapper. Methods returning Single hand the server response to the caller
 * without storing it, except updateBillingCart, which writes its response into details while
 * mapping. getCartDetails, addItemToCart and addNegotiationItemToCart subscribe on their own. On
 * success they replace details, and the two add calls then find the added item to show a message
 * and log an analytics event. The checkIfItemIsAddedOnTheCart overloads read the held value
 * synchronously, so they reflect only the last successful update.
 */
package com.galvoto.cart.stores

import android.app.Activity

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.extensions.getCartEventLogParams
import com.galvoto.cart.models.CartBillingAddress
import com.galvoto.cart.models.CartBulkRecommendation
import com.galvoto.cart.models.CartDetails
import com.galvoto.cart.models.CartEvent
import com.galvoto.cart.models.CartItemType
import com.galvoto.cart.payments.PaymentManager
import com.galvoto.cart.payments.models.BillingAddressCheckoutForm
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.logE
import com.galvoto.global.helpers.Variable
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.licenses.models.Contract
import com.galvoto.models.transactions.Money

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The private constructor means the only instance is the one created by Holder and reached through
 * instance.
 */
class CartStore private constructor() {

    /**
     * Starts as EMPTY and is replaced as a whole by updateDetails, which is the only write in this
     * class.
     */
    val details = Variable(EMPTY)

    /**
     * The JVM initializes a nested object on first access, so CartStore() runs only once, when
     * instance is first read.
     */
    private object Holder {
        val INSTANCE = CartStore()
    }

    companion object {

        const val TAG = "CartStore"

        const val CART_BADGE_ID = 944493

        /**
         * This is lazy twice over, because Holder is also initialized lazily by the JVM.
         */
        val instance: CartStore by lazy { Holder.INSTANCE }

        /**
         * Every money field is moneyEmpty and there are no items.
         */
        val EMPTY = CartDetails(
            groups = emptyList(),
            gross = Money.moneyEmpty,
            discount = Money.moneyEmpty,
            shipping = Money.moneyEmpty,
            serviceFee = Money.moneyEmpty,
            tax = Money.moneyEmpty,
            net = Money.moneyEmpty,
            totalItems = 0,
            cartAddress = CartBillingAddress(),
            subscriptionId = ""
        )

        /**
         * A PublishSubject delivers a pair only to observers subscribed at the moment it is
         * emitted, so an observer that subscribes later misses earlier pairs.
         */
        val onCreditMissing = PublishSubject.create<Pair<String, String>>()

        /**
         * This passes the stream straight through, and its events do not change details here.
         */
        fun subscribeCart(id: String): Flowable<CartEvent> =
            CartWrapper.cartRequestImplementationInterface.subscribeCart(id)

        /**
         * Callers get no result from this method. On success details is updated before
         * PaymentManager connects to the response's subscriptionId. On error the failure is only
         * logged and details keeps its previous value.
         */
        fun getCartDetails() {
            CartWrapper
                .cartRequestImplementationInterface
                .getCartDetails()
                .subscribe(SuccessAndDisposeSingleObserver(TAG,
                    "$TAG getCartDetails",
                    onSuccess = {
                        updateDetails(it)
                        PaymentManager.instance.connectToCartSubscription(it.subscriptionId)
                    },
                    onError = {
                        logE(TAG, "Error: ${it.message}")
                    }
                ))
        }


        /**
         * The checkout response is returned to the caller and not written to details.
         */
        fun getCartCheckoutDetails(): Single<CartDetails> =
            CartWrapper
                .cartRequestImplementationInterface
                .getCartCheckoutDetails()


        fun getCartItemPreviewContract(itemId: String, parentId: String?): Single<Contract> =
            CartWrapper.cartRequestImplementationInterface.getCartItemPreviewContract(itemId, parentId)


        fun addItemToCart(contractId: String, itemId: String, activity: Activity?) {
            // On success details is replaced first. The item is then the first entry with the
            // given id inside the first group that holds that id. If no group holds it, the
            // observer returns early, so no message and no analytics event are produced. A null
            // activity still reaches showMessage and the toast, with a null context and a null
            // view.
            CartWrapper.cartRequestImplementationInterface.addItemToCart(contractId, itemId)
                .subscribe(
                    SuccessAndDisposeSingleObserver(TAG,
                        "$TAG getCartDetails",
                        onSuccess = {
                            updateDetails(it)

                            val item = it.groups.firstOrNull { groups ->
                                groups.items.any { items ->
                                    items.id == itemId
                                }
                            }?.let { group ->
                                group.items.firstOrNull { cartItem ->
                                    cartItem.id == itemId
                                }
                            } ?: return@SuccessAndDisposeSingleObserver


                            CartWrapper.showMessage(activity, item)
                            AnalyticsManager.logAddToCart(
                                item.getCartEventLogParams(activity?.applicationContext)
                            )
                        },
                        onError = {
                                val context = activity?.applicationContext
                                val toastView = activity?.getCoordinatorLayout()

                                ToastMessageManager.instance.showMessage(
                                    context,
                                    toastView,
                                    ToastMessageBuilderHelper.errorMessageBuilder
                                        .setTitle(it.getLocalizedMessage(activity?.applicationContext))
                                )

                            logE(TAG, "Error: ${it.message}")
                        }
                    ))
        }

        /**
         * Matching also requires type NEGOTIATION_TRACK. For example, an id of "ND123:4" becomes
         * "123:4", then "123", then 123L, which matches itemId 123. An id whose leading part is
         * not numeric gives null and never matches. The replace call removes every "ND" in the id,
         * not just a leading one.
         */
        fun addNegotiationItemToCart(
            activity: Activity?,
            itemId: Long
        ) {
            CartWrapper.cartRequestImplementationInterface.addNegotiationItem(itemId)
                .subscribe(
                    SuccessAndDisposeSingleObserver(
                        TAG,
                        "$TAG getCartDetails",
                        onSuccess = {
                            updateDetails(it)

                            // Negotiation ids are read from item ids by dropping "ND" and keeping the part before the first ':'
                            val item = it.groups.firstOrNull { groups ->
                                groups.items.filter { items ->
                                    items.type == CartItemType.NEGOTIATION_TRACK
                                }.any { items ->
                                    items.id.replace("ND", "").split(
                                        ":"
                                    ).firstOrNull()?.toLongOrNull() == itemId
                                }
                            }?.let { group ->
                                group.items.firstOrNull { cartItem ->
                                    cartItem.type == CartItemType.NEGOTIATION_TRACK && cartItem.id.replace(
                                        "ND",
                                        ""
                                    ).split(
                                        ":"
                                    ).firstOrNull()?.toLongOrNull() == itemId
                                }
                            } ?: return@SuccessAndDisposeSingleObserver

                            CartWrapper.showMessage(activity, item)
                            AnalyticsManager.logAddToCart(
                                item.getCartEventLogParams(activity?.applicationContext)
                            )
                        },
                        onError = {
                            val context = activity?.applicationContext
                            val toastView = activity?.getCoordinatorLayout()

                            ToastMessageManager.instance.showMessage(
                                context,
                                toastView,
                                ToastMessageBuilderHelper.errorMessageBuilder
                                    .setTitle(it.getLocalizedMessage(activity?.applicationContext))
                            )

                            logE(TAG, "Error: ${it.message}")
                        }
                    )
                )
        }


        /**
         * The updated cart is returned but not stored, so details changes only if the caller
         * passes it to updateDetails.
         */
        fun removeItemToCart(itemId: String): Single<CartDetails> =
            CartWrapper.cartRequestImplementationInterface.removeItemFromCart(itemId)

        fun getBulkRecommendations(): Single<List<CartBulkRecommendation>> =
            CartWrapper.cartRequestImplementationInterface.getBulkRecommendations()

        /**
         * Like removeItemToCart, the coupon result is left for the caller to store.
         */
        fun applyCoupon(code: String, sellerId: String): Single<CartDetails> =
            CartWrapper.cartRequestImplementationInterface.applyCoupon(code, sellerId)

        /**
         * This replaces the whole held cart, so observers of details see the new value in place of
         * the old one.
         */
        fun updateDetails(cartDetails: CartDetails) {
            this.instance.details.value = cartDetails
        }

        /**
         * The map runs only when the Single is subscribed, and once for each subscription. If the
         * request fails, map is skipped and details is unchanged.
         */
        fun updateBillingCart(billingAddressCheckoutForm: BillingAddressCheckoutForm): Single<CartDetails> =
            CartWrapper
                .cartRequestImplementationInterface
                .updateBillingCart(billingAddressCheckoutForm)
                .map {
                    // The response replaces the held cart value, including its totals.
                    updateDetails(it)
                    // The same object is passed downstream, so the subscriber gets exactly what
                    // was stored.
                    it
                }

        fun isCartBillingAddress(): Single<Boolean> = CartWrapper
            .cartRequestImplementationInterface
            .isBillingAlreadyValid()

        fun isShouldShowPromotionalProKitBannerInCart(): Single<Boolean> = CartWrapper
            .cartRequestImplementationInterface
            .isShouldShowPromotionalProKitBannerInCart()

        /**
         * The String overload checks ordinary item ids. Before any successful update, the check
         * runs against EMPTY, which has no groups.
         */
        fun checkIfItemIsAddedOnTheCart(itemId: String): Boolean {
            return instance.details.value.isItemAddedInTheCart(itemId)
        }

        /**
         * The Long overload goes to the negotiation check on the held cart instead of the string
         * id check.
         */
        fun checkIfItemIsAddedOnTheCart(itemId: Long): Boolean {
            return instance.details.value.isItemNegotiationAddedInTheCart(itemId)
        }
    }
}
