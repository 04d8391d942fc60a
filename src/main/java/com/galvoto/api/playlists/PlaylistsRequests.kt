/*
 * Wraps the playlist endpoints of a remote HTTP API in a singleton that builds one Retrofit proxy
 * and exposes its calls through the companion object. Callers configure a ListParams or Params
 * with a receiver lambda. The companion methods turn those enum and list settings into query
 * strings, start the call, and return either a Kovenant Promise or an RxJava Single. For a
 * Promise, enqueue is given a ResponseCallbackV2 that settles a deferred; for a Single, the call
 * goes through SingleV2Rx and is subscribed on the io scheduler. Each result is then unwrapped
 * from its response envelope with map, and the singleton itself is created on first use through
 * Holder.
 */
package com.galvoto.api.playlists

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataListV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.models.PlaylistAPI
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.playlists.requests.NewPlaylistRequest
import com.galvoto.api.playlists.requests.PlaylistSummary
import com.galvoto.api.playlists.responses.CarouselAPI
import com.galvoto.api.playlists.responses.DeletePlaylistResponse
import com.galvoto.api.playlists.responses.NewPlaylistResponse
import com.galvoto.api.playlists.responses.UploadArtworkAPI
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.functional.map
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The private constructor leaves Holder as the only place that creates the instance that the
 * companion methods use.
 */
class PlaylistsRequests private constructor() {
    private val playlistsRequestsInterface: PlaylistsRequestsInterface

    init {
        // Reuses the OkHttp client and Moshi converter factory held by APIWrapper.API, so these
        // calls share that client and JSON setup.
        val retrofit = Retrofit.Builder()
                .baseUrl("https://main.v2.api.example/")
                .client(APIWrapper.API.okHttpClient)
                .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        // retrofit.create returns a generated implementation of the private interface, and this
        // field is assigned once here and read by every companion method.
        playlistsRequestsInterface = retrofit.create(PlaylistsRequestsInterface::class.java)
    }

    /**
     * The three POST calls hit the same playlist path and differ only by the action query value
     * taken from Action.
     */
    private interface PlaylistsRequestsInterface {
        @GET("playlists?no_redirect=1&hls=1")
        fun getPlaylists(
                @Query("list_type") listType: String,
                @Query("filter") filter: String,
                @Query(value = Post.PLAYLIST_FIELDS, encoded = true) fields: String,
                @Query(value = Post.ITEM_FIELDS, encoded = true) trackFields: String,
                @Query("musician_id") musicianId: Int? = null,
                @Query("track_id") trackId: Int? = null,
                @Query("search_keyword") searchWord: String? = null,
                @Query("list_pointer") pointer: Int,
                @Query("list_limit") limit: Int
        ): Call<DataResponseV2<DataListV2<PlaylistAPI>>>

        /**
         * The list pointer and limit page through the playlist's items rather than through
         * playlists.
         */
        @GET("playlist?no_redirect=1&hls=1")
        fun getPlaylist(
                @Query(Post.ID) id: String,
                @Query(value = Post.FIELDS, encoded = true) fields: String,
                @Query(value = Post.ITEM_FIELDS, encoded = true) itemFields: String,
                @Query("list_pointer") pointer: Int,
                @Query("list_limit") limit: Int
        ): Call<DataResponseV2<PlaylistAPI>>

        /**
         * A null id is dropped from the query, so a create can go out with no id.
         */
        @POST("playlist")
        fun postPlaylist(
                @Query(Post.ACTION) action: String,
                @Query(Post.ID) id: String? = null,
                @Body newPlaylistRequest: NewPlaylistRequest?
        ): Call<DataResponseV2<NewPlaylistResponse>>

        @POST("playlist")
        fun deletePlaylist(
                @Query(Post.ACTION) action: String,
                @Query(Post.ID) id: String
        ): Call<DataResponseV2<DeletePlaylistResponse>>

        /**
         * Sends the image as one multipart part, alongside the action and id query values.
         */
        @POST("playlist")
        @Multipart
        fun uploadArtwork(
                @Query(Post.ACTION) action: String,
                @Query(Post.ID) id: String,
                @Part image: MultipartBody.Part
        ): Call<DataResponseV2<UploadArtworkAPI>>
    }

    /**
     * These names must be compile-time constants because the interface's annotations take them as
     * arguments.
     */
    object Post {
        const val MUSICIAN_ID = "musician_id"
        const val FIELDS = "fields"
        const val PLAYLIST_FIELDS = "playlist_fields"
        const val ITEM_FIELDS = "item_fields"
        const val ACTION = "action"
        const val LIST_TYPE = "list_type"
        const val FILTER = "filter"
        const val SEARCH_WORD = "search_keyword"
        const val ID = "id"
        const val UPLOAD_FILE = "upload_file"
        const val TRACK_ID = "track_id"
    }

    /**
     * Sent as the fields value of a single-playlist fetch, unlike Fields, which fills
     * playlist_fields in list requests.
     */
    enum class PlaylistFields(val value: String) {
        DETAILS("details"),
        ITEMS("items")
    }

    enum class Fields(val value: String) {
        SUMMARY("summary"),
        DETAILS("details"),
        PREVIEW_TRACK("preview_track"),
        ARTWORKS("artworks")
    }

    enum class ListType(val value: String) {
        PUBLIC("public"),
        USER_PUBLIC("user_public_playlists"),
        MINE("mine"),
        MINE_ONLY("mine-only"),
        PURCHASED("purchased")
    }

    enum class Filter(val value: String) {
        MOST_FOLLOWED("most-followed"),
        MOST_LIKES("most-likes"),
        LATEST("latest"),
        OLDEST("oldest"),
        FEATURED("featured"),
        CUSTOM("custom"),
    }

    /**
     * Params defaults to CREATE, so a caller of deletePlaylist or of the artwork upload must set
     * DELETE or ARTWORK explicitly.
     */
    enum class Action(val value: String) {
        CREATE("create"),
        ADD_TRACK("add-track"),
        UPDATE("update"),
        DELETE("delete"),
        ARTWORK("artwork")
    }

    /**
     * Only build creates one. pointer and limit are not declared here, so they come from
     * SuperParams.
     */
    class ListParams private constructor(
            val init: ListParams.() -> Unit
    ) : SuperParams() {
        /**
         * Joins the enum values in list order, for example DETAILS and PREVIEW_TRACK give
         * "details,preview_track". An empty list gives an empty string.
         */
        fun buildFields(): String {
            return fields.map { it.value }.joinToString(",")
        }

        fun buildItemFields(): String {
            return itemFields.map { it.value }.joinToString(",")
        }

        var musicianId: Int? = null
        var searchKeyword: String? = null
        var trackId: Int? = null
        var filter: Filter = Filter.MOST_FOLLOWED
        var fields: List<Fields> = listOf()
        var itemFields: List<TrackFields> = listOf()
        var listType: ListType = ListType.PUBLIC

        // Applies the caller's settings over the defaults above
        init {
            // This block must stay below the property declarations. Kotlin runs initializers in
            // textual order, so if it came earlier the defaults would overwrite whatever the
            // lambda set.
            init()
        }

        companion object {
            fun build(init: ListParams.() -> Unit): ListParams = ListParams(init)
        }
    }

    /**
     * As a data class whose only constructor property is the lambda, its equals, hashCode and
     * toString look only at the lambda and ignore the mutable settings below.
     */
    data class Params(
            val init: Params.() -> Unit
    ) : SuperParams() {

        fun buildFields(): String {
            return fields.map { it.value }.joinToString(",")
        }

        /**
         * Same joining as buildFields, for example TrackFields entries joined with commas into the
         * item_fields value.
         */
        fun buildItemFields(): String {
            return itemFields.map { it.value }.joinToString(",")
        }

        var postRequest: NewPlaylistRequest? = null
        var id: String = ""
        var fields: List<PlaylistFields> = listOf()
        var itemFields: List<TrackFields> = listOf()
        var action: Action = Action.CREATE

        // Applies the caller's settings over the defaults above
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit): Params = Params(init)
        }
    }

    companion object {
        const val TAG = "PlaylistsRequests"

        /**
         * Reading instance forces Holder's initialization, so the first companion call builds the
         * Retrofit proxy.
         */
        private val instance: PlaylistsRequests by lazy { Holder.INSTANCE }

        /**
         * Asks for the first 10 featured public playlists, with details and a preview track, and
         * their tracks' details, licenses and stats.
         */
        fun getFeaturedPlaylist(): Single<List<PlaylistAPI>> = getPlaylistSingle(
                ListParams.build {
                    listType = ListType.PUBLIC
                    filter = Filter.FEATURED
                    fields = listOf(Fields.DETAILS, Fields.PREVIEW_TRACK)
                    itemFields = listOf(TrackFields.DETAILS, TrackFields.LICENSES, TrackFields.STATS)
                    pointer = 0
                    limit = 10
                }
        )

        /**
         * Same page as getFeaturedPlaylist but with the USER_PUBLIC list type. The resulting list
         * is wrapped in a CarouselAPI under a fixed identifier.
         */
        fun getFeatured(): Promise<CarouselAPI<PlaylistAPI>, Exception> {
            return getPlaylists(
                    ListParams.build {
                        listType = ListType.USER_PUBLIC
                        filter = Filter.FEATURED
                        fields = listOf(Fields.DETAILS, Fields.PREVIEW_TRACK)
                        itemFields = listOf(TrackFields.DETAILS, TrackFields.LICENSES, TrackFields.STATS)
                        pointer = 0
                        limit = 10
                    }
            ).map { CarouselAPI("lb_featured_playlists", it) }
        }

        /**
         * The call object is created right away, but the request only runs when the Single is
         * subscribed. Its work is moved to the io scheduler, and map then keeps only the list from
         * the DataListV2 envelope.
         */
        fun getPlaylistSingle(params: ListParams): Single<List<PlaylistAPI>> {
            return SingleV2Rx.Builder<DataListV2<PlaylistAPI>>()
                    .setRequest(instance.playlistsRequestsInterface
                            .getPlaylists(
                                    listType = params.listType.value,
                                    filter = params.filter.value,
                                    fields = params.buildFields(),
                                    trackFields = params.buildItemFields(),
                                    musicianId = params.musicianId,
                                    trackId = params.trackId,
                                    searchWord = params.searchKeyword,
                                    pointer = params.pointer,
                                    limit = params.limit
                            )
                    )
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.list }
        }

        /**
         * enqueue runs the request asynchronously, so this returns at once, and ResponseCallbackV2
         * later resolves or rejects the deferred.
         */
        fun getPlaylists(params: ListParams): Promise<List<PlaylistAPI>, Exception> {
            val deferred = deferred<DataListV2<PlaylistAPI>, Exception>()
            instance.playlistsRequestsInterface
                    .getPlaylists(
                            listType = params.listType.value,
                            filter = params.filter.value,
                            fields = params.buildFields(),
                            trackFields = params.buildItemFields(),
                            musicianId = params.musicianId,
                            trackId = params.trackId,
                            searchWord = params.searchKeyword,
                            pointer = params.pointer,
                            limit = params.limit
                    )
                    .enqueue(ResponseCallbackV2(deferred))

            // Callers receive the bare list, not the DataListV2 wrapper.
            return deferred.promise.map { it.list }
        }

        fun postPlaylist(params: Params): Promise<PlaylistSummary, Exception> {
            val id = params.id
            val deferred = deferred<NewPlaylistResponse, Exception>()
            instance.playlistsRequestsInterface
                    .postPlaylist(
                            action = params.action.value,
                            id = id,
                            newPlaylistRequest = params.postRequest
                    )
                    .enqueue(ResponseCallbackV2(deferred))

            // Unwraps the playlist summary from the create or update response.
            return deferred.promise.map { it.playlist!! }
        }

        /**
         * Sends only the action and id; postRequest, the field lists and paging in Params are
         * ignored here.
         */
        fun deletePlaylist(params: Params): Promise<Boolean, Exception> {
            val deferred = deferred<DeletePlaylistResponse, Exception>()
            instance.playlistsRequestsInterface
                    .deletePlaylist(
                            action = params.action.value,
                            id = params.id
                    )
                    .enqueue(ResponseCallbackV2(deferred))

            // A response the callback resolves with any code other than 200 yields false, not a
            // rejected promise.
            return deferred.promise.map { it.code == 200 }
        }

        /**
         * The deferred is typed to PlaylistAPI directly, so the promise is returned without a
         * mapping step.
         */
        fun getPlaylist(params: Params): Promise<PlaylistAPI, Exception> {
            val deferred = deferred<PlaylistAPI, Exception>()

            instance.playlistsRequestsInterface
                    .getPlaylist(
                            id = params.id,
                            fields = params.buildFields(),
                            itemFields = params.buildItemFields(),
                            pointer = params.pointer,
                            limit = params.limit
                    )
                    .enqueue(ResponseCallbackV2(deferred))

            return deferred.promise
        }

        fun getPlaylistTracks(params: Params): Promise<List<TrackAPI>, Exception> {
            // A playlist with null tracks yields an empty list, so callers never receive null.
            return getPlaylist(params).map { it.tracks ?: listOf() }
        }
    }

    /**
     * The JVM initializes this object on first access, which makes instance creation lazy and
     * single.
     */
    private object Holder {
        val INSTANCE = PlaylistsRequests()
    }
}
