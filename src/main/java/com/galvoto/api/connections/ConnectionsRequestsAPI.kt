/*
 * Turns calls for connection lists, connections and followers into RxJava3 Singles over a Retrofit
 * interface. Each companion function reads the fields it needs from a Params object, where it
 * takes one, and passes them to the matching interface method. It wraps the resulting Call in
 * SingleV2Rx with a ResponseCallbackV2Rx handler, moves subscription to the io scheduler, and maps
 * the response wrapper down to its list or message. One lazily created instance owns the
 * interface. Its private constructor builds that interface once, using the shared OkHttp client
 * and Moshi converter from APIWrapper.
 */
package com.galvoto.api.connections

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataListV2
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.connections.models.ConnectionAPI
import com.galvoto.api.connections.models.ConnectionListAPI
import com.galvoto.api.connections.models.ConnectionMarketplaceAPI
import com.galvoto.api.connections.models.request.PostConnectionRequestAPI
import com.galvoto.api.connections.models.response.ConnectionsListResponseAPI
import com.galvoto.api.connections.models.response.ConnectionsResponse
import com.galvoto.api.connections.models.response.GetConnectionsResponseAPI
import com.galvoto.api.connections.models.response.PostConnectionListResponseAPI
import com.galvoto.api.models.FollowersAPI
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

class ConnectionsRequestsAPI {

    /**
     * The three POST methods share the path "me/connections_list" and are told apart only by the
     * action query value and the other parameters they send.
     */
    private interface ConnectionsRequestsInterface {
        @GET("connections/preview")
        fun getDefaultLists(@Query("user_id") id: Int): Call<DataResponseV2<ConnectionsListResponseAPI>>

        /**
         * Retrofit leaves out a query parameter whose value is null, so a null retrieve or keyword
         * is simply not sent.
         */
        @GET("me/connections_list")
        fun getCustomLists(
            @Query("list_pointer") listPointer: Int,
            @Query("list_limit") listLimit: Int,
            @Query("retrieve") retrieve: String?,
            @Query("search_keyword") keyword: String?
        ): Call<DataResponseV2<ConnectionsListResponseAPI>>

        /**
         * Unlike getCustomLists, retrieve is non-null here, so some status value is always sent.
         */
        @GET("me/connections/")
        fun getConnections(
            @Query("retrieve") retrieve: String,
            @Query("list_pointer") pointer: Int,
            @Query("list_limit") limit: Int,
            @Query("search_keyword") keyword: String?
        ): Call<DataResponseV2<GetConnectionsResponseAPI>>

        /**
         * The id parameter is nullable, but Params.id is a non-null Int defaulting to 0, so the
         * companion always sends an id, 0 when the caller sets none.
         */
        @POST("me/connections_list")
        fun postConnectionList(
            @Query("action") action: String,
            @Query("id") id: Int?,
            @Body name: PostConnectionRequestAPI
        ): Call<DataResponseV2<PostConnectionListResponseAPI>>

        @POST("me/connections_list")
        fun deleteConnectionList(
            @Query("action") action: String,
            @Query("id") id: Int
        ): Call<DataResponseV2<DataMessageV2>>

        @POST("me/connections_list")
        fun postUserToConnection(
            @Query("action") action: String,
            @Query("id") id: Int,
            @Query("musician_id") musicianId: Int
        ): Call<DataResponseV2<DataMessageV2>>

        @GET("me/connections_list/")
        @Headers("Content-Type: application/json")
        fun getMyConnections(): Call<DataResponseV2<ConnectionsResponse>>

        /**
         * Parameter order here is userId, keyword, pointer, limit, and the companion getFollowers
         * passes its arguments in the same order.
         */
        @GET("connections/followers")
        @Headers("Content-Type: application/json")
        fun getFollowers(
            @Query("user_id") userId: Int,
            @Query("search_keyword") searchKeyword: String?,
            @Query("list_pointer") listPointer: Int,
            @Query("list_limit") listLimit: Int
        ): Call<DataResponseV2<DataListV2<FollowersAPI>>>
    }

    companion object {

        private const val TAG = "ConnectionsRequests"

        // Lazy work & Thread safe
        private val instance: ConnectionsRequestsAPI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Holder.INSTANCE }

        /**
         * Only params.userId is used; every other Params field is ignored by this request.
         */
        fun getDefaultLists(params: Params): Single<List<ConnectionListAPI>> {
            val request: Call<DataResponseV2<ConnectionsListResponseAPI>> =
                instance.connectionsRequestsInterface.getDefaultLists(params.userId)

            val categoryListSingle = SingleV2Rx.Builder<ConnectionsListResponseAPI>()
                .setRequest(request)
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())

            // If the Single fails, the error skips this map and reaches the subscriber unchanged,
            // so the list is only extracted from a successful response.
            return categoryListSingle.map { it.list }
        }

        /**
         * params.page is sent as list_pointer and params.size as list_limit; Params does not
         * declare either field itself, so both come from SuperParams.
         */
        fun getCustomLists(params: Params): Single<List<ConnectionListAPI>> {
            val request: Call<DataResponseV2<ConnectionsListResponseAPI>> =
                instance.connectionsRequestsInterface.getCustomLists(
                    params.page,
                    params.size,
                    params.retrieve,
                    params.keyword
                )

            val categoryListSingle =
                SingleV2Rx.Builder<ConnectionsListResponseAPI>()
                    .setRequest(request)
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())

            return categoryListSingle.map { it.list }
        }

        /**
         * With no retrieve set in Params, this sends Status.ALL.value, "all".
         */
        fun getConnections(params: Params): Single<List<ConnectionAPI>> {
            val request: Call<DataResponseV2<GetConnectionsResponseAPI>> =
                instance.connectionsRequestsInterface.getConnections(
                    params.retrieve,
                    params.page,
                    params.size,
                    params.keyword
                )

            val connectionsSingle =
                SingleV2Rx.Builder<GetConnectionsResponseAPI>()
                    .setRequest(request)
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())

            return connectionsSingle.map { it.list }
        }

        /**
         * Params.action defaults to Action.CREATE.value, so to update a list the caller must set
         * action to Action.UPDATE.value and id to that list.
         */
        fun postConnectionList(params: Params): Single<ConnectionListAPI> {
            val request: Call<DataResponseV2<PostConnectionListResponseAPI>> =
                instance.connectionsRequestsInterface.postConnectionList(
                    params.action,
                    params.id,
                    params.postConnectionRequest
                )

            val postConnectionListSingle =
                SingleV2Rx.Builder<PostConnectionListResponseAPI>()
                    .setRequest(request)
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())

            return postConnectionListSingle.map { it.list }
        }

        /**
         * The action is not forced to delete. A Params that leaves action unset sends "create"
         * with this id, so callers must set action = Action.DELETE.value.
         */
        fun deleteConnectionList(params: Params): Single<String> {
            val request: Call<DataResponseV2<DataMessageV2>> =
                instance.connectionsRequestsInterface.deleteConnectionList(
                    params.action,
                    params.id
                )

            val deleteConnectionListSingle =
                SingleV2Rx.Builder<DataMessageV2>()
                    .setRequest(request)
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())

            return deleteConnectionListSingle.map { it.message }
        }

        /**
         * Both id and musicianId default to 0. The caller chooses between Action.ADD_USER and
         * Action.REMOVE_USER through params.action, whose default is "create".
         */
        fun postUserToConnection(params: Params): Single<String> {
            val request: Call<DataResponseV2<DataMessageV2>> =
                instance.connectionsRequestsInterface.postUserToConnection(
                    params.action,
                    params.id,
                    params.musicianId
                )

            val postUserToConnectionSingle =
                SingleV2Rx.Builder<DataMessageV2>()
                    .setRequest(request)
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())

            return postUserToConnectionSingle.map { it.message }
        }

        /**
         * Takes no Params and sends no query values, so the same request goes out on every call.
         */
        fun getMyConnections(): Single<List<ConnectionMarketplaceAPI>> {
            val request: Call<DataResponseV2<ConnectionsResponse>> =
                instance.connectionsRequestsInterface.getMyConnections()

            val getMyConnectionsSingle =
                SingleV2Rx.Builder<ConnectionsResponse>()
                    .setRequest(request)
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())

            return getMyConnectionsSingle.map { it.list }
        }

        fun getFollowers(params: Params): Single<List<FollowersAPI>> {
            val request: Call<DataResponseV2<DataListV2<FollowersAPI>>> =
                instance.connectionsRequestsInterface.getFollowers(
                    params.userId,
                    params.keyword,
                    params.page,
                    params.size
                )

            val getFollowersSingle =
                SingleV2Rx.Builder<DataListV2<FollowersAPI>>()
                    .setRequest(request)
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())

            return getFollowersSingle.map { it.list }
        }

    }

    /**
     * Callers pass the value string, such as Status.FOLLOWING.value giving "following", into
     * Params.retrieve, which is a plain String.
     */
    enum class Status(val value: String) {
        ALL("all"),
        FOLLOWING("following"),
        FOLLOWER("follower"),
        SUMMARY("summary"),
    }

    /**
     * These strings equal the query parameter names used in the interface annotations above.
     */
    object Post {
        const val RETRIEVE = "retrieve"
        const val ACTION = "action"
        const val ID = "id"
        const val KEYWORD = "search_keyword"
        const val USER_ID = "user_id"
        const val MUSICIAN_ID = "musician_id"
    }

    /**
     * The values go into Params.action as strings. ADD_USER gives "add-user", with a hyphen rather
     * than an underscore.
     */
    enum class Action(val value: String) {
        CREATE("create"),
        UPDATE("update"),
        DELETE("delete"),
        ADD_USER("add-user"),
        REMOVE_USER("remove-user"),
    }

    /**
     * Assigned once in the private constructor and read by every companion function through
     * instance.
     */
    private val connectionsRequestsInterface: ConnectionsRequestsInterface
    private object Holder {
        val INSTANCE = ConnectionsRequestsAPI()
    }

    /**
     * Being private, the constructor runs only from Holder, so the companion instance is the only
     * one built here.
     */
    private constructor() {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://main.v2.api.example/")
            .client(APIWrapper.API.okHttpClient)
            .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        connectionsRequestsInterface = retrofit.create(ConnectionsRequestsInterface::class.java)
    }

    /**
     * The class is a data class whose only constructor property is the init lambda, so equals and
     * hashCode compare that lambda and not the field values below.
     */
    data class Params(val init: Params.() -> Unit) : SuperParams() {
        var userId = 0
        var keyword: String? = null
        var musicianId = 0
        var id: Int = 0
        var retrieve: String = Status.ALL.value
        var action: String = Action.CREATE.value
        var postConnectionRequest = PostConnectionRequestAPI("")

        /**
         * Property initializers and init blocks run in declaration order. The defaults above are
         * set first, and then the lambda overwrites whichever fields it assigns. Moving this block
         * above the fields would let the defaults overwrite the caller's values.
         */
        init { this.init() }

        companion object {
            /**
             * Same as calling the constructor. For example, build { action = Action.DELETE.value;
             * id = 5 } leaves retrieve as "all" and musicianId as 0.
             */
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
