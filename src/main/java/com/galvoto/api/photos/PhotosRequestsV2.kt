/*
 * Fetches one photo from the V2 REST service as an RxJava Single of PhotoAPI. A caller builds
 * Params with the photo id and the parts wanted, then calls getPhoto, which joins the Fields into
 * one comma-separated query value. getPhoto then sends the Retrofit call through SingleV2Rx with a
 * ResponseCallbackV2Rx handler, subscribed on the io scheduler. The one Retrofit service is
 * created with the instance, which is made lazily on first use.
 */
package com.galvoto.api.photos

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.models.PhotoAPI
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * One photo (REST V2) with the parts asked for.
 */
class PhotosRequestsV2 private constructor() {

    private object Holder {
        val INSTANCE = PhotosRequestsV2()
    }

    companion object {
        const val TAG = "PhotosRequestsV2"
        const val ENDPOINT = "photos"

        private val instance: PhotosRequestsV2 by lazy { Holder.INSTANCE }

        /**
         * An empty fields list becomes a null query value, which Retrofit leaves out of the URL;
         * for example [DETAILS, STATS] is sent as fields=details,stats.
         */
        fun getPhoto(params: Params): Single<PhotoAPI> =
            SingleV2Rx.Builder<PhotoAPI>()
                .setRequest(
                    instance.service.getPhoto(
                        params.id,
                        params.fields.joinToString(",") { it.value }.ifEmpty { null }
                    )
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
    }

    /** The parts of a photo an answer may hold. */
    enum class Fields(val value: String) {
        DETAILS("details"),
        STATS("stats"),
        SOCIAL_INTERACTION("social_interaction")
    }

    private val service: PhotosService = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .build()
        .create(PhotosService::class.java)

    private interface PhotosService {
        @GET("$ENDPOINT/{id}")
        fun getPhoto(@Path("id") id: Int, @Query("fields") fields: String?): Call<DataResponseV2<PhotoAPI>>
    }

    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        var id: Int = -1
        var fields: List<Fields> = listOf(Fields.DETAILS)

        /**
         * The block runs in the constructor after id and fields get their defaults, because those
         * declarations come first, so the block can override them.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
