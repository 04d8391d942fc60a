/*
 * Builds reactive calls to the negotiation service, which lists, views, creates, accepts, counters
 * and cancels offers. Each public companion function takes a Params object configured by a lambda
 * and picks the fields that its endpoint needs. It passes the matching Retrofit Call from a single
 * shared service instance to a SingleV2Rx builder with a ResponseCallbackV2Rx handler. The
 * resulting Single subscribes on the IO scheduler and maps the response down to the offer list or
 * the single offer.
 */
package com.galvoto.api.negotiations

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.negotiations.models.NegotiationFilterStatus
import com.galvoto.api.negotiations.models.NegotiationOfferType
import com.galvoto.api.negotiations.models.OfferAPI
import com.galvoto.api.negotiations.requests.AcceptRequest
import com.galvoto.api.negotiations.requests.CancelRequest
import com.galvoto.api.negotiations.requests.CounterRequest
import com.galvoto.api.negotiations.requests.CreateRequest
import com.galvoto.api.negotiations.responses.OfferResponse
import com.galvoto.api.negotiations.responses.OffersResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The constructor is private, so the only instance is the one created through Holder.
 */
class NegotiationsRequests private constructor() {

    companion object {

        private const val TAG = "NEGOTIATIONS_REQ"

        const val ENDPOINT: String = "offers"
        const val ENDPOINT_NEG: String = "negotiate"

        /**
         * The first access creates Holder.INSTANCE, which builds the Retrofit service once, and
         * every later call reuses it.
         */
        private val instance: NegotiationsRequests by lazy { Holder.INSTANCE }

        /**
         * page and size come from SuperParams, since Params declares neither. A null offerType or
         * status is left out of the query string by Retrofit, so the list is not filtered on that
         * field.
         */
        fun getOffers(params: Params): Single<List<OfferAPI>> =
            SingleV2Rx.Builder<OffersResponse>()
                .setRequest(
                    instance.negotiationsRequestsInterface.getNegotiations(
                        params.page, params.size,
                        params.offerType?.value,
                        params.status?.value
                    )
                )
                .setResponseHandler { callback ->
                    ResponseCallbackV2Rx(
                        callback
                    )
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.offers }

        /**
         * If id was never set, -1 is sent as is.
         */
        fun getOffer(params: Params): Single<OfferAPI> =
            SingleV2Rx.Builder<OfferResponse>()
                .setRequest(instance.negotiationsRequestsInterface.getNegotiation(params.id))
                .setResponseHandler { callback ->
                    ResponseCallbackV2Rx(
                        callback
                    )
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.offer }

        /**
         * params.createRequest is read while the Single is being assembled. If it was never
         * assigned, UninitializedPropertyAccessException is thrown by this call itself rather than
         * delivered through the Single.
         */
        fun create(params: Params): Single<OfferAPI> =
            SingleV2Rx.Builder<OfferResponse>()
                .setRequest(instance.negotiationsRequestsInterface.create(params.createRequest))
                .setResponseHandler { callback ->
                    ResponseCallbackV2Rx(
                        callback
                    )
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.offer }

        /**
         * Reading params.acceptRequest fails in the same way if it was never set.
         */
        fun accept(params: Params): Single<OfferAPI> =
            SingleV2Rx.Builder<OfferResponse>()
                .setRequest(instance.negotiationsRequestsInterface.accept(params.acceptRequest))
                .setResponseHandler { callback ->
                    ResponseCallbackV2Rx(
                        callback
                    )
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.offer }

        /**
         * Reading params.counterRequest fails in the same way if it was never set.
         */
        fun counter(params: Params): Single<OfferAPI> =
            SingleV2Rx.Builder<OfferResponse>()
                .setRequest(instance.negotiationsRequestsInterface.counter(params.counterRequest))
                .setResponseHandler { callback ->
                    ResponseCallbackV2Rx(
                        callback
                    )
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.offer }

        /**
         * Reading params.cancelRequest fails in the same way if it was never set.
         */
        fun cancel(params: Params): Single<OfferAPI> =
            SingleV2Rx.Builder<OfferResponse>()
                .setRequest(instance.negotiationsRequestsInterface.cancel(params.cancelRequest))
                .setResponseHandler { callback ->
                    ResponseCallbackV2Rx(
                        callback
                    )
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.offer }
    }

    /**
     * These are query parameter keys that the interface annotations use, kept as constants so that
     * the names match.
     */
    object Post {
        const val OFFER_TYPE = "offer_type"
        const val STATUS = "status"
        const val ID = "id"
    }

    private object Holder {
        val INSTANCE =
            NegotiationsRequests()
    }

    /**
     * The service shares the OkHttp client and Moshi converter held by APIWrapper.API, so it gets
     * their interceptors and JSON settings.
     */
    private val negotiationsRequestsInterface =
        Retrofit.Builder()
            .baseUrl("https://api.v2.example/")
            .client(APIWrapper.API.okHttpClient)
            .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(NegotiationsRequestsInterface::class.java)

    private interface NegotiationsRequestsInterface {

        // page is sent as list_pointer and size as list_limit.
        @GET("me/$ENDPOINT")
        fun getNegotiations(
            @Query("list_pointer") pointer: Int,
            @Query("list_limit") limit: Int,
            @Query(Post.OFFER_TYPE) offerType: String?,
            @Query(Post.STATUS) status: String?
        ): Call<DataResponseV2<OffersResponse>>

        @GET("$ENDPOINT_NEG/view")
        fun getNegotiation(@Query(Post.ID) id: Int): Call<DataResponseV2<OfferResponse>>

        @POST("$ENDPOINT_NEG/create")
        fun create(@Body request: CreateRequest): Call<DataResponseV2<OfferResponse>>

        @POST("$ENDPOINT_NEG/accept")
        fun accept(@Body request: AcceptRequest): Call<DataResponseV2<OfferResponse>>

        @POST("$ENDPOINT_NEG/counter")
        fun counter(@Body request: CounterRequest): Call<DataResponseV2<OfferResponse>>

        @POST("$ENDPOINT_NEG/cancel")
        fun cancel(@Body request: CancelRequest): Call<DataResponseV2<OfferResponse>>
    }

    /**
     * Only init is a constructor property, so the generated equals, hashCode and toString use the
     * lambda alone and ignore every field set in the body.
     */
    data class Params(private val init: Params.() -> Unit) :
        SuperParams() {

        companion object {
            fun build(init: Params.() -> Unit) =
                Params(init)
        }

        /**
         * Null means no filter, as getOffers omits the parameter.
         */
        var offerType: NegotiationOfferType? = null
        var status: NegotiationFilterStatus? = null

        var id: Int = -1

        /**
         * Each lateinit request must be assigned in the init lambda before the matching function
         * runs.
         */
        lateinit var createRequest: CreateRequest
        lateinit var acceptRequest: AcceptRequest
        lateinit var counterRequest: CounterRequest
        lateinit var cancelRequest: CancelRequest

        /**
         * Property initializers and init blocks run in declaration order. This block sits after
         * the defaults, so assignments made in the lambda overwrite them. If it were moved above
         * the fields, the defaults would overwrite the lambda's values.
         */
        init {
            init()
        }

    }

}
