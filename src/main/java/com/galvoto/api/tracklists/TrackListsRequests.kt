/*
 * Exposes a backend's list and action endpoints as RxJava Singles through one lazily created
 * Retrofit service. Callers fill Params or PostParams with a configuration lambda and pass it to a
 * companion function. Each function builds a Call from the shared interface right away, wraps it
 * in SingleV2Rx with a ResponseCallbackV2Rx handler, moves subscription to the io scheduler and
 * maps the response to the value the caller needs. The first use of any companion function
 * triggers the singleton's init block, which must build the interface before any request can be
 * made.
 */
package com.galvoto.api.tracklists

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataListV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.tracklists.requests.TrackListActionRequest
import com.galvoto.api.tracklists.responses.TrackListAPI
import com.galvoto.api.tracklists.responses.TrackListActionResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class TrackListsRequests private constructor() {

    /**
     * Each value is the string sent in the action query parameter of the POST endpoint; the enum
     * constant names themselves are never sent.
     */
    enum class Actions(val value: String) {
        CREATE("create"),
        UPDATE("update"),
        DELETE("delete"),
        REMOVE_TRACK("remove-track"),
        ADD_TRACK("add-track"),
        SORT("sort")
    }

    /**
     * The lambda runs in the constructor with this instance as receiver, so it can set fields
     * inherited from SuperParams, such as page and size, which getTracklistsSingle reads.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit): Params {
                return Params(init)
            }
        }
    }

    /**
     * Because trackListActionRequest is lateinit, every action except delete throws
     * UninitializedPropertyAccessException when the lambda leaves it unset; deleteTrackList reads
     * only id.
     */
    data class PostParams(private val init: PostParams.() -> Unit) {
        var id: Int? = null
        lateinit var trackListActionRequest: TrackListActionRequest

        // Runs after the property initializers so the values set by init are kept
        init {
            init()
        }

        companion object {
            fun build(init: PostParams.() -> Unit): PostParams {
                return PostParams(init)
            }
        }
    }

    /**
     * ACTION and ID are the query keys used by both POST methods of the interface.
     */
    object Post {
        const val TRACK_ID = "track_id"
        const val ID = "id"
        const val ACTION = "action"
        const val TITLE = "title"
    }

    private val tracksRequestsInterface: TracksRequestsInterface

    /**
     * Holder.INSTANCE is created on Holder's first access, and the lazy delegate below is
     * synchronized by default, so the constructor and its Retrofit setup run only once.
     */
    private object Holder {
        val INSTANCE = TrackListsRequests()
    }

    companion object {
        private const val TAG = "TRACK_LISTS_REQUESTS"

        private val instance: TrackListsRequests by lazy { Holder.INSTANCE }

        /**
         * Page is sent as list_pointer and size as list_limit; the Single emits only the inner
         * list and drops the DataListV2 wrapper.
         */
        fun getTracklistsSingle(params: Params): Single<List<TrackListAPI>> {
            return SingleV2Rx.Builder<DataListV2<TrackListAPI>>()
                .setRequest(instance.tracksRequestsInterface.getTrackLists(params.page, params.size))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.list }
        }

        /**
         * Sends no body; when params.id is null, Retrofit omits the id query parameter rather than
         * sending an empty one.
         */
        fun deleteTrackList(params: PostParams): Single<Int> {
            return SingleV2Rx.Builder<TrackListActionResponse>()
                .setRequest(instance.tracksRequestsInterface.postTrackList(
                    Actions.DELETE.value,
                    id = params.id)
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    // A response without an id becomes an onError with NullPointerException
                    // instead of emitting null.
                    it.id ?: throw NullPointerException("id is null")
                }
        }


        /**
         * Passing id = null leaves the id query out, so only the action and the body identify the
         * new list; the whole response is emitted.
         */
        fun createTrackList(params: PostParams): Single<TrackListActionResponse> {
            return SingleV2Rx.Builder<TrackListActionResponse>()
                .setRequest(instance.tracksRequestsInterface.postTrackListRequest(
                    Actions.CREATE.value,
                    id = null,
                    request = params.trackListActionRequest)
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }
        }

        /**
         * Same call as createTrackList but with params.id in the query, so both the id and the
         * request body are sent.
         */
        fun updateTrackList(params: PostParams): Single<TrackListActionResponse> {
            return SingleV2Rx.Builder<TrackListActionResponse>()
                .setRequest(instance.tracksRequestsInterface.postTrackListRequest(
                    Actions.UPDATE.value,
                    id = params.id,
                    request = params.trackListActionRequest))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }
        }

        /**
         * Emits the trackListIDs field of the response rather than the whole response;
         * removeTracks and sortTracks below follow the same shape and differ only in the action
         * sent.
         */
        fun addTracks(params: PostParams): Single<List<Int>> {
            return SingleV2Rx.Builder<TrackListActionResponse>()
                .setRequest(instance.tracksRequestsInterface.postTrackListRequest(
                    Actions.ADD_TRACK.value,
                    id = params.id,
                    request = params.trackListActionRequest))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.trackListIDs
                }
        }

        /**
         * Sends the remove-track action with params.id and the request body.
         */
        fun removeTracks(params: PostParams): Single<List<Int>> {
            return SingleV2Rx.Builder<TrackListActionResponse>()
                .setRequest(instance.tracksRequestsInterface.postTrackListRequest(
                    Actions.REMOVE_TRACK.value,
                    id = params.id,
                    request = params.trackListActionRequest))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.trackListIDs
                }
        }

        /**
         * Sends the sort action with params.id and the request body.
         */
        fun sortTracks(params: PostParams): Single<List<Int>> {
            return SingleV2Rx.Builder<TrackListActionResponse>()
                .setRequest(instance.tracksRequestsInterface.postTrackListRequest(
                    Actions.SORT.value,
                    id = params.id,
                    request = params.trackListActionRequest))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.trackListIDs
                }
        }

    }

    /**
     * The interface is private, so only the companion functions reach the network; both POST
     * methods target store_playlist and differ only in whether a JSON body is sent.
     */
    private interface TracksRequestsInterface {
        @GET("me/store_playlists/")
        fun getTrackLists(
            @Query("list_pointer") pointer: Int,
            @Query("list_limit") limit: Int
        ): Call<DataResponseV2<DataListV2<TrackListAPI>>>

        @POST("store_playlist")
        fun postTrackList(
            @Query(Post.ACTION) action: String,
            @Query(Post.ID) id: Int?
        ): Call<DataResponseV2<TrackListActionResponse>>

        @POST("store_playlist")
        fun postTrackListRequest(
            @Query(Post.ACTION) action: String,
            @Query(Post.ID) id: Int?,
            @Body request: TrackListActionRequest
        ): Call<DataResponseV2<TrackListActionResponse>>
    }

    /**
     * Reuses APIWrapper's OkHttp client and Moshi converter, so headers and serialization match
     * other APIs; the relative paths above resolve against the base URL, which Retrofit requires
     * to end in a slash.
     */
    init {
        tracksRequestsInterface = Retrofit.Builder()
            .baseUrl("https://backend.example/")
            .client(APIWrapper.API.okHttpClient)
            .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(TracksRequestsInterface::class.java)
    }
}
