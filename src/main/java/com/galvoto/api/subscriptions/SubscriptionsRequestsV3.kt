/*
 * Fetches a subscription portal session URL through a Retrofit service held by a lazily created
 * singleton. The private constructor builds that service with the shared OkHttp client, Moshi
 * converter and RxJava3 call adapter. getPortalSession wraps the call in SingleV3Rx, subscribes on
 * the io scheduler and maps the response to its access URL.
 */
package com.galvoto.api.subscriptions

import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.SingleV3Rx
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.api.subscriptions.models.PortalSessionAPI

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET

class SubscriptionsRequestsV3 private constructor() {

    private val subscriptionRequestsInterface: SubscriptionRequestsInterface

    /**
     * The nested holder object is initialized only when first touched, and the lazy property below
     * defers even that until the first request.
     */
    private object Holder {val INSTANCE = SubscriptionsRequestsV3()}

    private interface SubscriptionRequestsInterface {

        /**
         * The path is relative to the base URL, giving user/subscription/portal-session.
         */
        @GET(ENDPOINT_SUBSCRIPTION + "/portal-session")
        fun getPortalSession(): Call<DataResponseV3<PortalSessionAPI>>

    }

    companion object {
        private const val TAG = "SUBSCRIPTION_REQUESTS_V3"
        private const val ENDPOINT_SUBSCRIPTION = "user/subscription"

        private val instance:SubscriptionsRequestsV3 by lazy { Holder.INSTANCE }

        fun getPortalSession(): Single<String> =
            SingleV3Rx.Builder<PortalSessionAPI>()
                .setRequest(instance.subscriptionRequestsInterface.getPortalSession())
                .setResponseHandler { }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.accessUrl }
    }

    init {
        // Runs once, when the singleton is first created, so every request shares this one
        // service.
        subscriptionRequestsInterface = Retrofit.Builder()
            .baseUrl("https://core.prod.example/")
            .client(APIWrapper.API.okHttpClient)
            .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(SubscriptionRequestsInterface::class.java)
    }
}
