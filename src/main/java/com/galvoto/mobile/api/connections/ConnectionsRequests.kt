/*
 * Wraps two connections endpoints as Kovenant promises. Each companion call takes the lazily
 * created singleton, enqueues a Retrofit call whose ResponseCallbackV2 is given a deferred, and
 * maps the parsed response down to its list. The singleton's constructor builds the Retrofit
 * interface from the OkHttp client and Moshi converter held by API.instance, so that setup waits
 * until the first request. Params is filled through a receiver lambda, and its paging values come
 * from SuperParams.
 */
package com.galvoto.mobile.api.connections

import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.models.DataListV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.mobile.api.API
import com.galvoto.mobile.filters.models.Connection
import com.galvoto.models.Musician
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.functional.map
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

class ConnectionsRequests private constructor() {

    companion object {
        const val TAG = "ConnectionsRequests"

        /**
         * Holder.INSTANCE is reached only on the first request, which is when the Retrofit
         * interface below is built.
         */
        private val instance by lazy { Holder.INSTANCE }

        /**
         * Resolves with only the connections list, since the map drops code and message. A failure
         * skips the map and reaches the caller as the Exception side.
         */
        fun getMyConnections(): Promise<List<Connection>, Exception> {
            return deferred<ConnectionsResponse, Exception>().also {
                instance.connectionsInterface.getMyConnections().enqueue(ResponseCallbackV2(it))
            }.promise map { response -> response.list }
        }

        /**
         * Sends the Params fields as query values. Retrofit leaves a null searchKeyword out of the
         * URL, and a userId left unset goes out as user_id=-1. Paging uses pointer and limit from
         * SuperParams.
         */
        fun getFollowers(params: Params): Promise<List<Musician>, Exception> {
            return deferred<DataListV2<Musician>, Exception>().also {
                instance.connectionsInterface.getFollowers(
                    params.userId,
                    params.searchKeyword,
                    params.pointer,
                    params.limit
                ).enqueue(ResponseCallbackV2(it))
            }.promise map { response -> response.list }
        }
    }

    private object Holder {
        val INSTANCE = ConnectionsRequests()
    }

    object Post {
        const val USER_ID = "user_id"
        const val RETRIEVE = "retrieve"
        const val SEARCH_KEYWORD = "search_keyword"
    }

    enum class Retrieve(val value: String) { ALL("all"), FOLLOWING("following"), FOLLOWERS("followers") }

    /**
     * Built once per singleton, and it shares the client and converter from API.instance.
     */
    private val connectionsInterface: ConnectionsRequestsInterface =
        Retrofit.Builder()
                .baseUrl("https://api.example/")
                .client(API.instance.okHttpClient)
                .addConverterFactory(API.instance.defaultMoshiConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ConnectionsRequestsInterface::class.java)

    private interface ConnectionsRequestsInterface {
        @Headers("Content-Type: application/json")
        @GET("me/connections_list/")
        fun getMyConnections(): Call<DataResponseV2<ConnectionsResponse>>

        @Headers("Content-Type: application/json")
        @GET("connections/followers")
        fun getFollowers(
            @Query(Post.USER_ID) userId: Int,
            @Query(Post.SEARCH_KEYWORD) searchKeyword: String?,
            @Query("list_pointer") pointer: Int,
            @Query("list_limit") limit: Int
        ): Call<DataResponseV2<DataListV2<Musician>>>
    }

    class Params(init: Params.() -> Unit) : SuperParams() {
        var retrieve = Retrieve.ALL
        var userId = -1
        var searchKeyword: String? = null

        /**
         * Runs after the property defaults above, so the lambda's assignments win. For example,
         * build { userId = 7 } gives userId 7 and leaves retrieve as ALL and searchKeyword null.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
