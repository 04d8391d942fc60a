/*
 * Builds a search request against a fixed base URL and returns its result as an RxJava Single.
 * Callers configure a Params through Params.build, then call search, which reads the singleton's
 * Retrofit service, joins the field lists into comma-separated strings and wraps the resulting
 * Call with SingleV2Rx, with ResponseCallbackV2Rx as the response handler. The work is subscribed
 * on the io scheduler. The Retrofit service is created once, when the private singleton is first
 * built.
 */
package com.galvoto.api.search.models

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.albums.AlbumsRequestsV2
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

class SearchRequests private constructor() {

    companion object {

        const val TAG = "SEARCH_REQUESTS"

        /**
         * Deferring to Holder means the Retrofit service is not built until the first search call.
         */
        private val instance: SearchRequests by lazy { Holder.INSTANCE }

        fun search(params: Params): Single<SearchResponse> {
            // params.pointer is sent under the page key and params.limit under the hits key.
            return SingleV2Rx.Builder<SearchResponse>()
                .setRequest(instance.searchRequestsInterface.search(
                    params.query,
                    params.type.value,
                    params.buildTrackFields(),
                    params.buildAlbumFields(),
                    params.pointer,
                    params.limit
                ))
                .setResponseHandler { resp -> ResponseCallbackV2Rx(resp) }
                .build()
                .subscribeOn(Schedulers.io())
        }

    }

    /**
     * Query parameter names that the interface annotations refer to.
     */
    object Post {
        const val QUERY = "q"
        const val TYPE = "type"
        const val TRACK_FIELDS = "track_fields"
        const val ALBUM_FIELDS = "album_fields"

        const val PAGE = "page"
        const val HITS = "hits"

        const val START_DATE = "startDate"
        const val END_DATE = "endDate"
        const val ID = "id"
    }

    enum class Type(val value: String) {
        PLAYLISTS("playlists");

        companion object {
            /**
             * Null input, or any string other than a known Type value, gives null rather than
             * throwing.
             */
            fun initWith(value: String?): Type? {
                value ?: return null
                return when(value) {
                    PLAYLISTS.value -> PLAYLISTS
                    else -> null
                }
            }
        }
    }

    private interface SearchRequestsInterface {
        /**
         * The flags in the path are sent on every search, in addition to the annotated query
         * parameters.
         */
        @GET("search/?no_cache=1&no_redirect=1&hls=1")
        fun search(
            @Query(SearchRequests.Post.QUERY) query: String,
            @Query(SearchRequests.Post.TYPE) type: String,
            @Query(SearchRequests.Post.TRACK_FIELDS) trackFields: String?,
            @Query(SearchRequests.Post.ALBUM_FIELDS) albumFields: String?,
            @Query(SearchRequests.Post.PAGE) page: Int,
            @Query(SearchRequests.Post.HITS) limit: Int
        ): Call<DataResponseV2<SearchResponse>>
    }

    /**
     * Reuses the shared OkHttp client and Moshi converter from APIWrapper.API, so this service
     * gets their settings.
     */
    private val searchRequestsInterface: SearchRequestsInterface = Retrofit.Builder()
        .baseUrl("https://main.v2.api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(SearchRequestsInterface::class.java)

    /**
     * The property initializers above the init block run first, so the caller's lambda sees and
     * can override the defaults.
     */
    data class Params(private val init: (Params) -> Unit): SuperParams() {
        var query: String = ""
        var type: Type = Type.PLAYLISTS

        var trackFields: List<TrackFields> = listOf(TrackFields.DETAILS)
        var albumFields: List<AlbumsRequestsV2.AlbumFields> = listOf(AlbumsRequestsV2.AlbumFields.DETAILS)

        // Two fields with values "a" and "b" give "a,b", and an empty list gives an empty string.
        fun buildTrackFields(): String {
            return trackFields.joinToString(",") { it.value }
        }

        fun buildAlbumFields(): String {
            return albumFields.joinToString(",") { it.value }
        }

        companion object {
            /**
             * Allows receiver syntax such as Params.build { query = "x" }, since a receiver lambda
             * also fits the (Params) -> Unit parameter.
             */
            fun build(init: Params.() -> Unit) = Params(init)
        }

        init {
            init(this)
        }
    }

    private object Holder { val INSTANCE = SearchRequests() }
}
