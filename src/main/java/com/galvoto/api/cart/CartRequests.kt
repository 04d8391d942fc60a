/*
 * Exposes cart operations (add, remove, coupon, fetch, destroy, license preview and checkout) as
 * asynchronous calls to one HTTP endpoint, where the action parameter picks the operation. A
 * caller builds a Params with a builder block and passes it to a companion function. That function
 * reads only the fields it needs and makes the Retrofit call through the lazily created singleton.
 * It returns either a Kovenant promise or an RxJava Single. Promise functions enqueue the call and
 * narrow the parsed response to one field, while the checkout functions wrap the call with
 * SingleV2Rx and subscribe on the IO scheduler.
 */
package com.galvoto.api.cart

import com.galvoto.api.APIWrapper
import com.galvoto.api.cart.models.CartDetailsAPI
import com.galvoto.api.cart.models.ContractAPI
import com.galvoto.api.cart.requests.CheckoutRequest
import com.galvoto.api.cart.responses.CartResponse
import com.galvoto.api.cart.responses.CheckoutResponseAPI
import com.galvoto.api.cart.responses.LicensePreviewResponse
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.functional.map

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class CartRequests {
    companion object {
        const val TAG = "CartsRequests"
        /**
         * This is resolved on first access: the first companion call creates Holder's
         * CartRequests, which builds the Retrofit proxy, and later calls reuse it.
         */
        private val instance by lazy { Holder.INSTANCE }

        /**
         * Sends action, ownerId and items; a list such as ["a","b"] becomes two item_id[] fields,
         * and a null list sends no item field. Only the enqueued callback holds the deferred, so
         * the returned promise settles when that callback settles it, and callers receive only the
         * details of the cart response.
         */
        fun removeItems(params: Params): Promise<CartDetailsAPI, Exception> {
            val deferred = deferred<CartResponse, Exception>()
            instance.cartRequestsInterface.removeItem(action = params.action.value, ownerId = params.ownerId, itemsID = params.items).enqueue(ResponseCallbackV2(deferred))
            return deferred.promise.map { it.details }
        }

        /**
         * Reads action, productId, licenseId and allowStripe; ownerId is not sent. productId is
         * posted as -1 if the caller never sets it, and a null licenseId leaves the license field
         * out.
         */
        fun addToCart(params: Params): Promise<CartDetailsAPI, Exception> {
            val deferred = deferred<CartResponse, Exception>()
            instance.cartRequestsInterface.addToCart(action = params.action.value, product = params.productId, license = params.licenseId, allowStripe = params.allowStripe).enqueue(ResponseCallbackV2(deferred))
            return deferred.promise.map { it.details }
        }


        /**
         * couponCode must be set: a null value throws NullPointerException here, before any
         * request is made, rather than failing the promise. The owner id goes in the query string
         * here, unlike removeItems, which posts it as a form field.
         */
        fun applyCoupon(params: Params): Promise<CartDetailsAPI, Exception> {
            val deferred = deferred<CartResponse, Exception>()
            instance
                    .cartRequestsInterface
                    .applyCoupon(
                            action = params.action.value,
                            ownerId = params.ownerId,
                            couponCode = params.couponCode!!)
                    .enqueue(ResponseCallbackV2(deferred))
            return deferred.promise.map { it.details }
        }


        /**
         * Needs no Params: it is a bare GET of the endpoint, with no action sent.
         */
        fun getCart(): Promise<CartDetailsAPI, Exception> {
            val deferred = deferred<CartResponse, Exception>()
            instance.cartRequestsInterface.getCart().enqueue(ResponseCallbackV2(deferred))
            return deferred.promise.map { it.details }
        }

        /**
         * Always sends Action.DESTROY, through a GET request, and resolves with the details of the
         * cart response returned.
         */
        fun destroyCart(): Promise<CartDetailsAPI, Exception> {
            val deferred = deferred<CartResponse, Exception>()
            instance.cartRequestsInterface.destroyCart(action = Action.DESTROY.value).enqueue(ResponseCallbackV2(deferred))
            return deferred.promise.map { it.details }
        }

        /**
         * Only params.checkoutRequest is read, and it is lateinit, so an unset value throws
         * UninitializedPropertyAccessException before any request is built. The action picks the
         * payment method; for example, PAY_VIA_WALLET sends action=pay-via-wallet.
         */
        fun payCart(params: Params, action: Action): Single<CheckoutResponseAPI> {
            return SingleV2Rx.Builder<CheckoutResponseAPI>()
                    .setRequest(instance.cartRequestsInterface.pay(action = action.value, checkoutRequest = params.checkoutRequest))
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it
                    }
        }

        /**
         * redirectCheckout goes out as the redirect_uri query parameter, next to the caller's
         * action, in a POST with no body.
         */
        fun checkoutExpress(redirectCheckout: String, action: CartRequests.Action): Single<String> {
            return SingleV2Rx.Builder<CheckoutResponseAPI>()
                    .setRequest(instance.cartRequestsInterface.checkoutExpress(action = action.value, redirectUrl = redirectCheckout))
                    .setResponseHandler {
                        ResponseCallbackV2Rx(it)
                    }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // The Single emits only the PayPal URL from the checkout response; a
                        // missing URL ends it with an error.
                        it.paypalUrl!!
                    }
        }

        /**
         * Reuses params.ownerId as musician_id. With LICENSE_PREVIEW, licenseId 3, ownerId 12 and
         * no trackId, the query is action=licenses-preview&license_id=3&musician_id=12, and the
         * null track_id is left out. The promise yields only the contract.
         */
        fun getLicensePreview(params: Params): Promise<ContractAPI, Exception> {
            val deferred = deferred<LicensePreviewResponse, Exception>()
            instance
                    .cartRequestsInterface
                    .getLicensePreview(
                            action = params.action.value,
                            licenseId = params.licenseId,
                            musicianId = params.ownerId,
                            trackId = params.trackId)
                    .enqueue(
                            ResponseCallbackV2(deferred))
            return deferred.promise.map {
                it.contract
            }
        }
    }

    /**
     * INSTANCE is created when this object is first touched, which in this class happens only
     * through the lazy instance above.
     */
    private object Holder {
        val INSTANCE = CartRequests()
    }


    private
    /**
     * Every method targets the same relative path, so the action parameter is what tells the
     * operations apart. Methods return Call, leaving the execution style to each companion
     * function.
     */
    interface CartRequestsInterface {


        @GET("cart/marketplace/")
        fun getCart(): Call<DataResponseV2<CartResponse>>

        @FormUrlEncoded
        @POST("cart/marketplace/")
        fun addToCart(
                @Query("action") action: String,
                @Field("product") product: Int,
                @Field("license") license: Int?,
                @Field("allow_stripe") allowStripe: Boolean?): Call<DataResponseV2<CartResponse>>

        @FormUrlEncoded
        @POST("cart/marketplace/")
        fun applyCoupon(
                @Query("action") action: String,
                @Query("owner_id") ownerId: Int,
                @Field("coupon_code") couponCode: String): Call<DataResponseV2<CartResponse>>

        @FormUrlEncoded
        @POST("cart/marketplace/")
        fun removeItem(
                @Query("action") action: String,
                @Field("owner_id") ownerId: Int,
                @Field("item_id[]") itemsID: List<String>?): Call<DataResponseV2<CartResponse>>

        @POST("cart/marketplace/")
        fun pay(
                @Query("action") action: String,
                @Body checkoutRequest: CheckoutRequest): Call<DataResponseV2<CheckoutResponseAPI>>


        @GET("cart/marketplace/")
        fun destroyCart(
                @Query("action") action: String): Call<DataResponseV2<CartResponse>>


        @POST("cart/marketplace/")
        fun checkoutExpress(@Query("action") action: String, @Query("redirect_uri") redirectUrl: String): Call<DataResponseV2<CheckoutResponseAPI>>

        @GET("cart/marketplace/")
        fun getLicensePreview(
                @Query("action") action: String,
                @Query("license_id") licenseId: Int?,
                @Query("musician_id") musicianId: Int,
                @Query("track_id") trackId: Int?): Call<DataResponseV2<LicensePreviewResponse>>

    }

    /**
     * These names repeat the literals in the interface annotations and are not referenced by them,
     * so renaming a request parameter means changing both places.
     */
    object Post {
        const val ACTION = "action"
        const val TRACK_ID = "track_id"
        const val PRODUCT = "product"
        const val LICENSE = "license"
        const val OWNER_ID = "owner_id"
        const val LICENSE_ID = "license_id"
        const val MUSICIAN_ID = "musician_id"
        const val COUPON_CODE = "coupon_code"
        const val ALLOW_STRIPE = "allow_stripe"
        const val ITEM_ID = "item_id[]"
        const val PAYPAL_REDIRECT = "redirect_uri"
        const val ENDPOINT = "cart/marketplace/"
    }

    /**
     * value is the exact string sent as the action parameter, so renaming a constant leaves
     * requests unchanged, but editing a value changes what is sent.
     */
    enum class Action(val value: String) {
        ADD_TRACK("add-track"),
        ADD_ALBUM("add-album"),
        ADD_SOUNDKIT("add-soundkit"),
        ADD_SERVICE("add-service-payment"),
        ADD_DEAL("add-deal"),
        APPLY_COUPON("apply-coupon"),
        REMOVE_ITEMS("remove"),
        LICENSE_PREVIEW("licenses-preview"),
        CHECKOUT_VIA_PAYPAL("checkout-via-paypal"),
        CHECKOUT_VIA_STRIPE("checkout-via-stripe"),
        PAY_VIA_PAYPAL_EXPRESS("pay-via-paypal"),
        PAY_VIA_WALLET("pay-via-wallet"),
        PAY_VIA_PAYPAL_BILLING_AGREEMENT("pay-via-paypal-billing-agreement"),
        DESTROY("destroy")
    }


    /**
     * The builder block runs against the new object, for example Params.build { action =
     * Action.REMOVE_ITEMS; ownerId = 5; items = listOf("9") }. Fields that a request does not read
     * are ignored, and unset fields keep the defaults below.
     */
    data class Params(private val init: Params.() -> Unit) {

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }

        lateinit var checkoutRequest: CheckoutRequest
        var couponCode: String? = null
        var items: List<String>? = null
        var licenseId: Int? = null
        var trackId: Int? = null
        /**
         * ADD_TRACK is the default, so a caller that never sets action on addToCart sends
         * add-track.
         */
        var action: Action = Action.ADD_TRACK
        var productId: Int = -1
        var allowStripe: Boolean = true
        var ownerId: Int = -1

        // Applies the builder block once all defaults are set
        init {
            // If this block were moved above the property declarations, the defaults would be
            // assigned after it and overwrite the builder's values.
            init()
        }
    }

    private
    /**
     * Built once per instance from the shared OkHttp client and Moshi converter; the relative
     * paths in the interface resolve against the base URL.
     */
    val cartRequestsInterface: CartRequestsInterface = Retrofit.Builder()
            .baseUrl("https://main.v2.shop.example/")
            .client(APIWrapper.API.okHttpClient)
            .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CartRequestsInterface::class.java)
}
