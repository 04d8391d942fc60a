/*
 * Drives the member's onboarding through a REST service, with each request returned as a Kovenant
 * promise. A lazily created singleton holds the Retrofit service. The list getters enqueue a call,
 * and ResponseCallbackV2 settles a deferred that is mapped to the list. The three pick setters and
 * setState all go through the private state helper, which settles with the OnBoardingState the
 * server returns. Params carries both the paging values and the optional pick requests.
 */
package com.galvoto.api.auth

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.auth.models.TagAPI
import com.galvoto.api.auth.requests.GenresRequest
import com.galvoto.api.auth.requests.MusiciansRequest
import com.galvoto.api.auth.requests.TagsRequest
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.misc.models.GenreAPI
import com.galvoto.api.models.MusicianAPI
import com.squareup.moshi.Json
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.then
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The member's onboarding (REST, promises): the genres, musicians and tags offered, the
 * member's picks, and the step reached. Each pick answers with the next state.
 */
class OnBoardingRequests private constructor() {

    private object Holder {
        val INSTANCE = OnBoardingRequests()
    }

    companion object {
        const val TAG = "OnBoardingRequests"
        const val ENDPOINT = "me/onboarding"

        /**
         * The instance is created on first use. lazy's default synchronized mode ensures the
         * service is built only once.
         */
        private val instance: OnBoardingRequests by lazy { Holder.INSTANCE }

        /**
         * Genres are fetched in a single request with no paging parameters.
         */
        fun getGenres(): Promise<List<GenreAPI>, Exception> {
            val response = deferred<ListResponse<GenreAPI>, Exception>()
            instance.service.getGenres().enqueue(ResponseCallbackV2(response))
            return response.promise then { it.list }
        }

        /** One page (params.pointer, params.limit) of musicians to follow. */
        fun getMusicians(params: Params): Promise<List<MusicianAPI>, Exception> {
            // ResponseCallbackV2 settles the deferred when the call finishes; then maps the
            // ListResponse to its list.
            val response = deferred<ListResponse<MusicianAPI>, Exception>()
            instance.service.getMusicians(params.pointer, params.limit).enqueue(ResponseCallbackV2(response))
            return response.promise then { it.list }
        }

        /** One page (params.pointer, params.limit) of tags. */
        fun getTags(params: Params): Promise<List<TagAPI>, Exception> {
            // This works the same way as getMusicians, using the tags endpoint.
            val response = deferred<ListResponse<TagAPI>, Exception>()
            instance.service.getTags(params.pointer, params.limit).enqueue(ResponseCallbackV2(response))
            return response.promise then { it.list }
        }

        /**
         * When no genresRequest was set, the body is GenresRequest(emptyList()), which encodes as
         * {"genre_ids": []}.
         */
        fun setGenres(params: Params): Promise<OnBoardingState, Exception> =
            state { instance.service.setGenres(params.genresRequest ?: GenresRequest(emptyList())) }

        /**
         * A null musiciansRequest is sent as an empty musician_ids list.
         */
        fun setMusicians(params: Params): Promise<OnBoardingState, Exception> =
            state { instance.service.setMusicians(params.musiciansRequest ?: MusiciansRequest(emptyList())) }

        /**
         * A null tagsRequest is sent as an empty tag_ids list.
         */
        fun setTags(params: Params): Promise<OnBoardingState, Exception> =
            state { instance.service.setTags(params.tagsRequest ?: TagsRequest(emptyList())) }

        /** Records that the member finished a step; answers with the step they are on now. */
        fun setState(state: OnBoardingState): Promise<OnBoardingState, Exception> =
            state { instance.service.setState(StateRequest(state)) }

        /**
         * The call is passed as a lambda so each setter builds its own request. The helper
         * enqueues it, lets ResponseCallbackV2 settle the deferred, and maps the StateResponse to
         * its state. A failed call rejects the promise with the exception.
         */
        private fun state(call: () -> Call<DataResponseV2<StateResponse>>): Promise<OnBoardingState, Exception> {
            val response = deferred<StateResponse, Exception>()
            call().enqueue(ResponseCallbackV2(response))
            return response.promise then { it.state }
        }
    }

    /** A list answer ({"list": [...]}). */
    class ListResponse<T>(@Json(name = "list") val list: List<T> = emptyList())

    /**
     * Both answers and the setState body have the same shape, {"state": ...}, holding an
     * OnBoardingState.
     */
    class StateResponse(@Json(name = "state") val state: OnBoardingState)

    class StateRequest(@Json(name = "state") val state: OnBoardingState)

    /**
     * The service is built once for the singleton and shares the app-wide HTTP client and Moshi
     * converter.
     */
    private val service: OnBoardingService = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .build()
        .create(OnBoardingService::class.java)

    private interface OnBoardingService {
        @GET("$ENDPOINT/genres")
        fun getGenres(): Call<DataResponseV2<ListResponse<GenreAPI>>>

        /**
         * Musicians and tags are paged by item offset (list_pointer) and count (list_limit).
         */
        @GET("$ENDPOINT/musicians")
        fun getMusicians(@Query("list_pointer") pointer: Int, @Query("list_limit") limit: Int): Call<DataResponseV2<ListResponse<MusicianAPI>>>

        @GET("$ENDPOINT/tags")
        fun getTags(@Query("list_pointer") pointer: Int, @Query("list_limit") limit: Int): Call<DataResponseV2<ListResponse<TagAPI>>>

        /**
         * The picks are sent by POST to the same paths the lists are read from. The step reached
         * is written with PUT on a separate path.
         */
        @POST("$ENDPOINT/genres")
        fun setGenres(@Body request: GenresRequest): Call<DataResponseV2<StateResponse>>

        @POST("$ENDPOINT/musicians")
        fun setMusicians(@Body request: MusiciansRequest): Call<DataResponseV2<StateResponse>>

        @POST("$ENDPOINT/tags")
        fun setTags(@Body request: TagsRequest): Call<DataResponseV2<StateResponse>>

        @PUT("$ENDPOINT/state")
        fun setState(@Body request: StateRequest): Call<DataResponseV2<StateResponse>>
    }

    /**
     * pointer and limit page the lists; the request fields carry the picks.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        /**
         * Null means no picks of that kind; the setters then send an empty id list.
         */
        var genresRequest: GenresRequest? = null
        var musiciansRequest: MusiciansRequest? = null
        var tagsRequest: TagsRequest? = null

        /**
         * This block runs after the property initializers above it, so the lambda's values
         * override the null defaults.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
