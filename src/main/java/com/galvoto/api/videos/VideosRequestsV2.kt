/*
 * Builds the video requests for the v2 service. The companion's getVideo and getVideos read a
 * Params and call the matching Retrofit method. Each wraps the resulting Call with SingleV2Rx and
 * a ResponseCallbackV2Rx handler, then subscribes on the IO scheduler. The Retrofit interface is
 * created once, when the lazy singleton is first touched, and reuses APIWrapper's OkHttp client
 * and Moshi converter.
 */
package com.galvoto.api.videos

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.models.VideoAPI
import com.galvoto.api.videos.models.VideosResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

class VideosRequestsV2 private constructor() {

    /**
     * Params.buildFields joins these value strings into the fields query parameter.
     */
    enum class Fields(val value: String) {
        DETAILS("details"),
        STATS("stats"),
        RELATED_OBJECTS("related_objects")
    }

    /**
     * The value string is sent as list_type by getVideos; Params defaults to LATEST.
     */
    enum class ListType(val value: String) {
        LATEST("latest"),
        OLDEST("oldest"),
        FEATURED("featured"),
        FEATURED_CONTENT("featured_content")
    }

    companion object {
        const val TAG = "VideosRequests"

        // Singleton created on first access
        private val instance: VideosRequestsV2 by lazy { Holder.INSTANCE }

        /**
         * Sends params.id as is, so a caller that never sets id requests -1.
         */
        fun getVideo(params: Params): Single<VideoAPI> {
            return SingleV2Rx.Builder<VideoAPI>()
                .setRequest(instance.videosRequestsInterface.getVideo(params.id, params.buildFields()))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }
        }

        /**
         * Retrofit omits null query parameters, so an unset musicianId drops musician_id; page and
         * size from SuperParams become list_pointer and list_limit.
         */
        fun getVideos(params: Params): Single<List<VideoAPI>> {

            val singleBuilder = SingleV2Rx.Builder<VideosResponse>()
                .setRequest(instance.videosRequestsInterface.getVideos(
                    params.listType.value,
                    params.musicianId,
                    params.page,
                    params.size)
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()

            // Subscribers receive only the list inside VideosResponse.
            return singleBuilder
                .subscribeOn(Schedulers.io())
                .map { it.list }
        }
    }

    class Params private constructor(val init: Params.() -> Unit) : SuperParams() {
        var id = -1
        var fields: List<Fields> = listOf()
        var musicianId: Int? = null
        var listType = ListType.LATEST

        /**
         * Runs after the property initializers above, so the lambda's assignments override the
         * defaults; placed before them, they would be reset.
         */
        init { init() }

        /**
         * Example: fields = listOf(DETAILS, STATS) gives "details,stats".
         */
        fun buildFields(): String {
            return fields.joinToString(separator = ",", transform = { it.value })
        }

        companion object {
            fun build(init: Params.() -> Unit): Params = Params(init)
        }
    }

    private interface VideoRequestsInterface {

        /**
         * fields is marked encoded, so the comma-joined string is put into the URL without further
         * percent-encoding.
         */
        @GET("video")
        fun getVideo(
            @Query("id") id: Int,
            @Query(value = Post.FIELDS, encoded = true) fields: String
        ): Call<DataResponseV2<VideoAPI>>

        @GET("videos/")
        fun getVideos(
            @Query(Post.LIST_TYPE) listType: String,
            @Query(Post.MUSICIAN_ID) musicianId: Int? = null,
            @Query("list_pointer") pointer: Int,
            @Query("list_limit") limit: Int
        ): Call<DataResponseV2<VideosResponse>>
    }

    private object Holder {
        val INSTANCE = VideosRequestsV2()
    }

    object Post {
        const val ID = "id"
        const val FIELDS = "fields"
        const val LIST_TYPE = "list_type"
        const val MUSICIAN_ID = "musician_id"
    }

    /**
     * Built while the single instance is constructed, so every video request reuses one Retrofit
     * proxy.
     */
    private val videosRequestsInterface = Retrofit.Builder()
        .baseUrl("https://main.v2.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(VideoRequestsInterface::class.java)
}
