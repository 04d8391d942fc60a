/*
 * Loads ads from the promote/ads endpoint and hands them out as an RxJava Single of a plain list.
 * getAds puts Params' type and count into the query and runs the call through SingleV2Rx with a
 * ResponseCallbackV2Rx handler on the io scheduler. It then maps the PromoteResponse to its
 * sponsored list. The Retrofit interface is built once, with a copy of the shared Moshi that also
 * holds PromoteResponse.Adapter, and is reached through the lazily made singleton.
 */
package com.galvoto.api.promote

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.promo.PromoteResponse
import com.galvoto.api.promote.models.PromoteType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Ads: promoted tracks, albums or profiles to show among the app's lists.
 */
class PromoteRequestsV2 private constructor() {

    /**
     * How many ads of which kind (a PromoteType value).
     */
    class Params private constructor() : SuperParams() {
        /**
         * Defaults to PromoteType.TRACK's string and is sent as the type query.
         */
        var type: String = PromoteType.TRACK.value
        /**
         * Sent as the limit query; one ad unless set.
         */
        var numberOfAds: Int = 1

        companion object {
            /**
             * apply runs init on a fresh instance, so anything the block leaves unset keeps the
             * defaults above.
             */
            fun build(init: Params.() -> Unit): Params = Params().apply(init)
        }
    }

    private interface PromoteRequestsInterface {
        @GET("promote/ads")
        fun getAds(@Query("type") type: String, @Query("limit") numberOfAds: Int): Call<DataResponseV2<PromoteResponse>>
    }

    /**
     * The shared Moshi plus PromoteResponse's adapter, which reads each ad as the model of its
     * kind.
     */
    private val promoteRequestsInterface: PromoteRequestsInterface = Retrofit.Builder()
        .baseUrl("https://main.v2.service.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(APIWrapper.API.moshi.newBuilder().add(PromoteResponse.Adapter()).build()).asLenient())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(PromoteRequestsInterface::class.java)

    private object Holder {
        val INSTANCE = PromoteRequestsV2()
    }

    companion object {
        /**
         * The instance, and with it the Retrofit interface, is created on the first getAds call.
         */
        private val instance: PromoteRequestsV2 by lazy { Holder.INSTANCE }

        /**
         * The ads: TrackAPI, AlbumAPI or ProfileAPI items.
         */
        fun getAds(params: Params): Single<List<*>> =
            SingleV2Rx.Builder<PromoteResponse>()
                .setRequest(instance.promoteRequestsInterface.getAds(params.type, params.numberOfAds))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.sponsored }
    }
}
