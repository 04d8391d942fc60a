/*
 * Fetches one album from the V2 REST service. A private singleton holds a Retrofit service built
 * on the shared OkHttp client and Moshi converter, and the companion functions turn a SingleParams
 * into a call on it. getAlbumSingle wraps the call in an Rx Single that subscribes on the io
 * scheduler. getAlbumTracks enqueues the call and resolves a Kovenant promise with the page's
 * list. SingleParams turns its field lists into comma-joined query values, or null when a list is
 * empty, and Retrofit leaves a null query parameter out of the URL.
 */
package com.galvoto.api.albums

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.models.TrackAPI
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.then
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * One album (REST V2): its details with the parts asked for, or a page of its tracks.
 */
class AlbumsRequestsV2 private constructor() {

    private object Holder {
        val INSTANCE = AlbumsRequestsV2()
    }

    companion object {
        const val TAG = "AlbumsRequestsV2"
        const val ENDPOINT = "albums"

        /**
         * The instance is created the first time a companion function uses it. Kotlin's lazy is
         * synchronized by default, so the Retrofit service is built only once.
         */
        private val instance: AlbumsRequestsV2 by lazy { Holder.INSTANCE }

        /**
         * The Retrofit call is created from params as soon as this function runs. subscribeOn
         * moves the subscription onto the io scheduler, so callers may subscribe from the main
         * thread.
         */
        fun getAlbumSingle(params: SingleParams): Single<AlbumAPI> =
            SingleV2Rx.Builder<AlbumAPI>()
                .setRequest(
                    instance.service.getAlbum(
                        params.id,
                        params.albumFieldsValue(),
                        params.trackFieldsValue()
                    )
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())

        /** One page (params.pointer, params.limit) of the album's tracks; null when it has none. */
        fun getAlbumTracks(params: SingleParams): Promise<List<TrackAPI>?, Exception> {
            // ResponseCallbackV2 settles this deferred with the TracksResponse, or with an
            // exception, when the enqueued call finishes.
            val response = deferred<TracksResponse, Exception>()
            instance.service.getAlbumTracks(
                params.id,
                params.trackFieldsValue(),
                params.pointer,
                params.limit
            ).enqueue(ResponseCallbackV2(response))
            // then maps the settled answer to its list, so callers get the tracks without the
            // wrapper; a failure passes through as the promise's error.
            return response.promise then { it.list }
        }
    }

    /** The parts of an album an answer may hold. */
    enum class AlbumFields(val value: String) {
        /**
         * Each value goes into the fields query; for example, DETAILS and STATS become
         * "details,stats".
         */
        DETAILS("details"),
        TRACKS("tracks"),
        LICENSES("licenses"),
        STATS("stats"),
        SOCIAL_INTERACTION("social_interaction")
    }

    /** A page of tracks ({"list": [...]}). */
    class TracksResponse(val list: List<TrackAPI>? = null)

    /**
     * The service is built once for the singleton and shares the app-wide HTTP client and Moshi
     * converter.
     */
    private val service: AlbumsService = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .build()
        .create(AlbumsService::class.java)

    private interface AlbumsService {
        /**
         * For id 7, this requests albums/7 with fields and track_fields as query parameters.
         */
        @GET("$ENDPOINT/{id}")
        fun getAlbum(
            @Path("id") id: Int,
            @Query("fields") fields: String?,
            @Query("track_fields") trackFields: String?
        ): Call<DataResponseV2<AlbumAPI>>

        /**
         * Pages of tracks are addressed by item offset (list_pointer) and count (list_limit), not
         * by page number.
         */
        @GET("$ENDPOINT/{id}/tracks")
        fun getAlbumTracks(
            @Path("id") id: Int,
            @Query("track_fields") trackFields: String?,
            @Query("list_pointer") pointer: Int,
            @Query("list_limit") limit: Int
        ): Call<DataResponseV2<TracksResponse>>
    }

    /**
     * Which album (id), which of its parts (fields) and which parts of its tracks (trackFields);
     * pointer and limit page the tracks.
     */
    data class SingleParams(private val init: SingleParams.() -> Unit) : SuperParams() {
        /**
         * Stays 0 unless the init lambda sets it.
         */
        var id: Int = 0
        var fields: List<AlbumFields> = listOf(AlbumFields.DETAILS)
        var trackFields: List<TrackFields> = listOf(TrackFields.DETAILS)

        /**
         * This block comes after the property initializers, so it runs after them and the lambda's
         * values override the defaults. If the block were moved above the properties, the defaults
         * would overwrite what the caller set.
         */
        init {
            init()
        }

        /**
         * Example: listOf(DETAILS, TRACKS) gives "details,tracks"; an empty list gives an empty
         * string, which becomes null, so the parameter is dropped.
         */
        fun albumFieldsValue(): String? = fields.joinToString(",") { it.value }.ifEmpty { null }

        fun trackFieldsValue(): String? = trackFields.joinToString(",") { it.value }.ifEmpty { null }

        companion object {
            fun build(init: SingleParams.() -> Unit) = SingleParams(init)
        }
    }
}
