/*
 * Fetches the catalogue's genre and mood lists from the V2 service as RxJava Singles. One lazily
 * created instance holds the Retrofit interface. Each companion function wraps its call with
 * SingleV2Rx and ResponseCallbackV2Rx and subscribes on the io scheduler. It then maps the
 * DataListV2 payload to its plain list.
 */
package com.galvoto.api.misc

import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataListV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.misc.models.GenreAPI
import com.galvoto.api.misc.models.MoodAPI
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET

/**
 * The catalogue's genres and moods, which the filters offer.
 */
class MiscRequestsV2 private constructor() {

    private interface MiscRequestsInterface {
        @GET("genres")
        fun getGenres(): Call<DataResponseV2<DataListV2<GenreAPI>>>

        @GET("moods")
        fun getMoods(): Call<DataResponseV2<DataListV2<MoodAPI>>>
    }

    /**
     * The relative paths genres and moods resolve against this base URL; requests share the OkHttp
     * client and Moshi converter from APIWrapper.
     */
    private val miscRequestsInterface: MiscRequestsInterface = Retrofit.Builder()
        .baseUrl("https://main.v2.api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(MiscRequestsInterface::class.java)

    private object Holder {
        val INSTANCE = MiscRequestsV2()
    }

    companion object {
        /**
         * Created on the first call to getGenres or getMoods, then reused by both.
         */
        private val instance: MiscRequestsV2 by lazy { Holder.INSTANCE }

        /**
         * The map comes after the response handler has produced the DataListV2, so subscribers
         * receive only its list of genres.
         */
        fun getGenres(): Single<List<GenreAPI>> =
            SingleV2Rx.Builder<DataListV2<GenreAPI>>()
                .setRequest(instance.miscRequestsInterface.getGenres())
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.list }

        /**
         * Same chain as getGenres, with MoodAPI as the payload type.
         */
        fun getMoods(): Single<List<MoodAPI>> =
            SingleV2Rx.Builder<DataListV2<MoodAPI>>()
                .setRequest(instance.miscRequestsInterface.getMoods())
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.list }
    }
}
