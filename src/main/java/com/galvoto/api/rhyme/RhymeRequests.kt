/*
 * Looks up rhymes for a word through the rhymes endpoint of the V3 service and returns an RxJava
 * Single of RhymeAPI. searchRhymes sends Params' searchWord as the keyword query and its inherited
 * size as the limit. It runs the call through SingleV3Rx with a ResponseCallbackV3Rx handler and
 * subscribes on the io scheduler. The Retrofit interface is built once, when the lazy singleton is
 * first read.
 */
package com.galvoto.api.rhyme

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV3Rx
import com.galvoto.api.common.callbacks.SingleV3Rx
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.api.rhyme.models.RhymeAPI
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Rhymes for a word, which the lyrics pad offers.
 */
class RhymeRequests private constructor() {

    /**
     * Query parameter names used by the Retrofit interface below.
     */
    object Post {
        const val MAX = "limit"
        const val SEARCH_KEYWORD = "keyword"
    }

    class Params private constructor() : SuperParams() {
        /**
         * Sent as keyword; empty unless the build block sets it.
         */
        var searchWord: String = ""

        companion object {
            fun build(init: Params.() -> Unit): Params = Params().apply(init)
        }
    }

    private interface RhymeRequestsInterface {
        @GET("rhymes")
        fun searchRhymes(@Query(Post.SEARCH_KEYWORD) searchWord: String, @Query(Post.MAX) limit: Int): Call<DataResponseV3<List<RhymeAPI>>>
    }

    private val rhymeRequestsInterface: RhymeRequestsInterface = Retrofit.Builder()
        .baseUrl("https://core.prod.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(RhymeRequestsInterface::class.java)

    private object Holder {
        val INSTANCE = RhymeRequests()
    }

    companion object {
        private val instance: RhymeRequests by lazy { Holder.INSTANCE }

        /**
         * The limit is params.size, a SuperParams member that this class does not set.
         */
        fun searchRhymes(params: Params): Single<List<RhymeAPI>> =
            SingleV3Rx.Builder<List<RhymeAPI>>()
                .setRequest(instance.rhymeRequestsInterface.searchRhymes(params.searchWord, params.size))
                .setResponseHandler { ResponseCallbackV3Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
    }
}
