/*
 * Searches for rhymes of a keyword through a Retrofit GET and exposes the result as a Kovenant
 * promise. A Params built with a lambda supplies the search word. searchRhymes lazily creates the
 * shared instance, enqueues the call, and lets ResponseCallbackV3 settle the deferred with the
 * decoded list of Rhyme.
 */
package com.galvoto.mobile.api.rhymes

import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV3
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.mobile.api.API
import com.galvoto.mobile.lyrics.models.Rhyme
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

class RhymeRequests private constructor() {

    object Post {
        const val MAX = "limit"
        const val SEARCH_KEYWORD = "keyword"
    }

    /**
     * searchWord is lateinit. If the lambda leaves it unset, reading it in searchRhymes throws
     * UninitializedPropertyAccessException before any request is sent.
     */
    data class Params(val init: (Params) -> Unit) : SuperParams() {
        lateinit var searchWord: String

        init {
            init.invoke(this)
        }

        companion object {
            fun build(init: (Params) -> Unit): Params = Params(init)
        }
    }

    private interface RhymeRequestsInterface {
        /**
         * The query names come from Post, so a request reads rhymes?keyword=...&limit=... against
         * the base URL.
         */
        @GET("rhymes")
        @Headers("Content-Type: application/json")
        fun searchRhymes(@Query(Post.SEARCH_KEYWORD) searchWord: String, @Query(Post.MAX) limit: Int): Call<DataResponseV3<List<Rhyme>>>
    }

    private val rhymeRequestsInterface = Retrofit.Builder()
        .baseUrl("https://core.prod.example/")
        .client(API.instance.okHttpClient)
        .addConverterFactory(API.instance.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(RhymeRequestsInterface::class.java)

    private object Holder {
        val INSTANCE = RhymeRequests()
    }

    companion object {
        const val ENDPOINT = "rhymes"

        private const val TAG = "RhymeRequests"

        /**
         * The singleton, and with it the Retrofit service, is built only on the first searchRhymes
         * call.
         */
        private val instance: RhymeRequests by lazy { Holder.INSTANCE }

        fun searchRhymes(params: Params): Promise<List<Rhyme>, Exception> {
            val deferred = deferred<List<Rhyme>, Exception>()

            // The call runs asynchronously, and the returned promise resolves or rejects only when
            // the callback settles this deferred.
            instance.rhymeRequestsInterface.searchRhymes(params.searchWord, params.limit).enqueue(ResponseCallbackV3(deferred))

            return deferred.promise
        }
    }
}
