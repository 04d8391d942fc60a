/*
 * Builds and sends video API requests. Callers fill a Params through its build lambda, and a
 * companion method passes those values to a Retrofit interface. The enqueued call is given a
 * Kovenant deferred, and that deferred's promise is returned. getFeatured reuses getVideos with a
 * fixed first page and wraps the result in a CarouselAPI.
 */
package com.galvoto.mobile.api.videos

import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.playlists.responses.CarouselAPI
import com.galvoto.mobile.api.API
import com.galvoto.mobile.feed.models.Video
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.then
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

class VideosRequests private constructor() {

    companion object {
        const val TAG = "VideosRequests"

        /**
         * Created on first access, and only then is the Retrofit interface below built; later
         * calls share it.
         */
        private val instance: VideosRequests
                by lazy {
                    Holder.INSTANCE
                }

        /**
         * Asks for ten featured_content videos starting at pointer 0.
         */
        fun getFeatured(): Promise<CarouselAPI<Video>, Exception> {
            val params = Params.build {
                listType = ListType.FEATURED_CONTENT
                pointer = 0
                limit = 10
            }

            return getVideos(params)
                .then {
                    CarouselAPI("lb_recommended_videos", it)
                }
        }

        /**
         * Sends the id and the comma-joined fields.
         */
        fun getVideo(params: Params): Promise<Video, Exception> {
            val deferredVideoRequest = deferred<Video, Exception>()
            instance.videosRequestsInterface.getVideo(params.id, params.buildFields())
                    .enqueue(ResponseCallbackV2(deferredVideoRequest))
            return deferredVideoRequest.promise
        }

        fun getVideos(params: Params): Promise<List<Video>, Exception> {
            val deferredVideoRequest = deferred<VideosResponse, Exception>()
            // When musicianId is null, Retrofit leaves musician_id out of the query.
            instance.videosRequestsInterface.getVideos(params.listType.value, params.musicianId, params.pointer, params.limit)
                    .enqueue(ResponseCallbackV2(deferredVideoRequest))
            // Only the list is passed on, so the response's code and message are dropped here.
            return deferredVideoRequest.promise.then { it.list }
        }
    }

    private object Holder {
        val INSTANCE = VideosRequests()
    }

    object Post {
        const val ID = "id"
        const val FIELDS = "fields"
        const val LIST_TYPE = "list_type"
        const val MUSICIAN_ID = "musician_id"
    }

    enum class ListType(val value: String) {
        LATEST("latest"),
        OLDEST("oldest"),
        FEATURED("featured"),
        FEATURED_CONTENT("featured_content")
    }

    enum class Fields(val value: String) {
        DETAILS("details"),
        STATS("stats"),
        RELATED_OBJECTS("related_objects")
    }

    /**
     * The init lambda runs in the init block, after the property initializers above it, so the
     * values it sets are kept; a property declared below the init block would overwrite them.
     */
    class Params private constructor(val init: Params.() -> Unit) : SuperParams() {
        var id: Int = -1
        var fields: List<Fields> = listOf()
        var listType: ListType = ListType.LATEST
        /**
         * For example, DETAILS and STATS give "details,stats", and an empty list gives an empty
         * string.
         */
        fun buildFields() = fields.joinToString(",") { it.value }

        var musicianId: Int? = null

        companion object {
            fun build(init: Params.() -> Unit): Params {
                return Params(init)
            }
        }

        init {
            init()
        }
    }

    private interface VideoRequestsInterface {
        /**
         * With encoded = true, Retrofit does not re-encode the joined fields, so the commas are
         * sent as they are.
         */
        @GET("video")
        fun getVideo(@Query("id") videoId: Int, @Query("fields", encoded = true) fields: String): Call<DataResponseV2<Video>>

        @GET("videos/")
        fun getVideos(@Query("list_type") listType: String,
                      @Query("musician_id") musicianId: Int? = null,
                      @Query("list_pointer") pointer: Int,
                      @Query("list_limit") limit: Int): Call<DataResponseV2<VideosResponse>>
    }

    /**
     * Uses the OkHttp client and Moshi converter from API.instance.
     */
    private val videosRequestsInterface: VideoRequestsInterface =
        Retrofit.Builder()
                .baseUrl("https://main.v2.galvoto.com/")
                .client(API.instance.okHttpClient)
                .addConverterFactory(API.instance.defaultMoshiConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(VideoRequestsInterface::class.java)
}
