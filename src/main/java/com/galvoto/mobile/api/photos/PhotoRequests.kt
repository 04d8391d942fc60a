/*
 * Wraps Retrofit calls that fetch one photo or a page of a photo library, and returns the results
 * as Kovenant promises. Callers first build a Params through a configuring lambda. They then call
 * the companion functions. Those functions lazily create one shared instance that holds the
 * Retrofit service, and hand each call's deferred to ResponseCallbackV2.
 */
package com.galvoto.mobile.api.photos

import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.mobile.api.API
import com.galvoto.mobile.feed.models.Photo
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.functional.map
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

class PhotoRequests private constructor() {

    object Post {
        const val FIELDS = "fields"
        const val ID = "id"
    }

    enum class Fields(val value: String) {
        DETAILS("details"),
        COMMENTS("comments")
    }

    /**
     * The lambda runs in the init block after id, fields and libraryId get their defaults, so
     * anything it sets overrides them. Values it leaves alone stay at -1 or an empty list.
     */
    class Params private constructor(val init: (Params) -> Unit) : SuperParams() {
        var id: Int = -1
        var fields: List<Fields> = listOf()
        var libraryId: Int = -1

        init {
            init.invoke(this)
        }

        /**
         * Joins the enum values with commas: [DETAILS, COMMENTS] gives "details,comments", and an
         * empty list gives an empty string.
         */
        fun buildFields() = fields.mapNotNull { it.value }.joinToString(",")

        companion object {
            fun build(init: (Params) -> Unit): Params = Params(init)
        }
    }

    private interface PhotoRequestsInterface {
        /**
         * The fields query is marked encoded, so the commas from buildFields are sent as they are
         * and are not percent-escaped.
         */
        @GET("photo")
        fun getPhoto(@Query("id") id: Int, @Query(value = "fields", encoded = true) fields: String): Call<DataResponseV2<Photo>>

        @GET("photos/library")
        fun getPhotosLibrary(@Query("id") libraryId: Int, @Query("list_pointer") pointer: Int, @Query("list_limit") limit: Int): Call<DataResponseV2<PhotosResponse>>

    }

    /**
     * Built once for the singleton, so it uses whatever client and Moshi converter API.instance
     * holds when that singleton is first created.
     */
    private val photoRequestsInterface = Retrofit.Builder()
        .baseUrl("https://main.v2.example/")
        .client(API.instance.okHttpClient)
        .addConverterFactory(API.instance.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(PhotoRequestsInterface::class.java)

    private object Holder {
        val INSTANCE = PhotoRequests()
    }

    companion object {
        /**
         * Created on the first call to getPhoto or getPhotosLibrary, and then shared by every
         * later request.
         */
        private val instance: PhotoRequests by lazy { Holder.INSTANCE }

        const val TAG = "PhotoRequests"

        fun getPhoto(params: Params): Promise<Photo, Exception> {
            return deferred<Photo, Exception>().apply {
                // enqueue returns at once. The promise settles later, only through the callback
                // that holds this deferred.
                instance.photoRequestsInterface.getPhoto(params.id, params.buildFields()).enqueue(ResponseCallbackV2(this))
            }.promise
        }

        fun getPhotosLibrary(params: Params): Promise<List<Photo>, Exception> {
            // map turns a resolved PhotosResponse into its list, so code and message are dropped.
            // A rejection passes through unchanged.
            return deferred<PhotosResponse, Exception>().apply {
                instance.photoRequestsInterface.getPhotosLibrary(params.libraryId, params.pointer, params.limit).enqueue(ResponseCallbackV2(this))
            }.promise.map { it.list }
        }
    }
}
