/*
 * Fetches fans as a Kovenant promise. getFans enqueues a Retrofit call on a lazily created
 * singleton, gives the callback a deferred, and maps the FansResponse down to its fans list. The
 * endpoint in Params chooses the path segment, while id and the paging fields from SuperParams go
 * into the query string. The Retrofit interface is built once per singleton from the OkHttp client
 * and Moshi converter held by API.instance.
 */
package com.galvoto.mobile.api.fans

import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.enums.Endpoint
import com.galvoto.mobile.api.API
import com.galvoto.mobile.details.models.Fan
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.functional.map
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class FansRequests private constructor() {

    companion object {
        const val TAG = "FansRequests"

        private val instance by lazy { Holder.INSTANCE }

        /**
         * If the deferred fails, the failure passes through map unchanged. On success, code and
         * message are discarded.
         */
        fun getFans(params: Params): Promise<List<Fan>, Exception> {
            return deferred<FansResponse, Exception>().also {
                instance.fansRequestsInterface.getFans(
                    params.endpoint.value,
                    params.id,
                    params.pointer,
                    params.limit
                ).enqueue(ResponseCallbackV2(it))
            }.promise map { response -> response.fans }
        }
    }

    private object Holder {
        val INSTANCE = FansRequests()
    }

    object Post {
        const val ID = "id"
        const val ENDPOINT = "endpoint"
    }

    private val fansRequestsInterface: FansRequestsInterface =
        Retrofit.Builder()
            .baseUrl("https://api.example/")
            .client(API.instance.okHttpClient)
            .addConverterFactory(API.instance.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(FansRequestsInterface::class.java)

    private interface FansRequestsInterface {
        // endpoint.value replaces {endpoint}, so each Endpoint addresses its own fans path with
        // the same id and paging query.
        @GET("fans/{endpoint}/")
        fun getFans(
            @Path(Post.ENDPOINT) endpoint: String,
            @Query(Post.ID) id: Int,
            @Query("list_pointer") pointer: Int,
            @Query("list_limit") limit: Int
        ): Call<DataResponseV2<FansResponse>>
    }

    class Params(
        private val init: Params.() -> Unit
    ) : SuperParams() {
        var id = -1
        var endpoint = Endpoint.TRACK

        /**
         * Comes after id and endpoint, so the lambda overrides their defaults. If left unset, id
         * is sent as -1 and endpoint stays TRACK.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
