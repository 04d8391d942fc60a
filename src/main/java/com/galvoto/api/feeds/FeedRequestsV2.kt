/*
 * The caller builds a Params with a lambda. getFeeds turns its lists into comma-joined query
 * values and sends me/feed through the one Retrofit service. That service is made with the lazily
 * created single instance. The page comes back as a Single subscribed on the io scheduler, with
 * the response handed to ResponseCallbackV2Rx. Page and size come from the SuperParams base: page
 * is sent as list_pointer and size as list_limit.
 */
package com.galvoto.api.feeds

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.feeds.models.FeedAPI
import com.squareup.moshi.Json
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's feed: posts of the musicians they follow, a page at a time.
 */
class FeedRequestsV2 private constructor() {

    /**
     * A page of the feed; pointer is where the next page starts.
     */
    class FeedResponse(
        @Json(name = "list_pointer") val pointer: Int = 0,
        @Json(name = "feeds") val feeds: List<FeedAPI> = emptyList()
    )

    /**
     * Each value is the wire name sent in retrieve; TRACKS and ALBUMS together go as
     * "tracks,albums".
     */
    enum class FeedType(val value: String) {
        ALL("all"),
        TRACKS("tracks"),
        ALBUMS("albums"),
        PHOTOS("photos"),
        PLAYLISTS("playlists"),
        VIDEOS("videos"),
        SOUNDKITS("soundkits")
    }

    /**
     * The only fields value offered here, though setFields also accepts any other string.
     */
    enum class Fields(val value: String) {
        Feed("feed")
    }

    /**
     * Only build creates one, so these defaults hold unless the lambda calls a setter: every kind
     * of post, DETAILS track fields, the "feed" fields value and no custom list.
     */
    class Params private constructor() : SuperParams() {
        internal var retrieveTypes: List<FeedType> = listOf(FeedType.ALL)
        internal var trackFields: List<TrackFields> = listOf(TrackFields.DETAILS)
        internal var fieldsValue: String = Fields.Feed.value
        internal var connectionsListId: String? = null

        /**
         * An empty list is sent as an empty retrieve value, since joinToString gives "" for no
         * items.
         */
        fun setRetrieve(retrieve: List<FeedType>) {
            retrieveTypes = retrieve
        }

        /**
         * These join with commas and go as track_fields with encoded = true, so Retrofit does not
         * percent-encode the joined value.
         */
        fun setItemFields(itemFields: List<TrackFields>) {
            trackFields = itemFields
        }

        fun setFields(fields: String) {
            fieldsValue = fields
        }

        fun setCustomListId(customListId: String?) {
            connectionsListId = customListId
        }

        companion object {
            /**
             * Runs init on a fresh Params; for example, build {
             * setRetrieve(listOf(FeedType.TRACKS)) } changes only the post kinds and keeps the
             * other defaults.
             */
            fun build(init: Params.() -> Unit): Params = Params().apply(init)
        }
    }

    private interface FeedRequestsInterface {
        /**
         * A null custom list id leaves the parameter out, so the whole feed is listed.
         */
        @GET("me/feed")
        fun getFeeds(
            @Query("retrieve") retrieve: String,
            @Query("fields") fields: String,
            @Query("track_fields", encoded = true) itemFields: String,
            @Query("connections_list_id") customListId: String?,
            @Query("list_pointer") pointer: Int,
            @Query("list_limit") limit: Int
        ): Call<DataResponseV2<FeedResponse>>
    }

    /**
     * Created once, with the single instance, so it uses the client and converter that
     * APIWrapper.API gives at that moment; "me/feed" is resolved against this base URL.
     */
    private val feedRequestsInterface: FeedRequestsInterface = Retrofit.Builder()
        .baseUrl("https://main.v2.api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(FeedRequestsInterface::class.java)

    /**
     * Holder together with the lazy property creates the instance, and with it the Retrofit
     * service, only on the first getFeeds call.
     */
    private object Holder {
        val INSTANCE = FeedRequestsV2()
    }

    companion object {
        private val instance: FeedRequestsV2 by lazy { Holder.INSTANCE }

        /**
         * The page starting at params.page, of params.size posts.
         */
        fun getFeeds(params: Params): Single<FeedResponse> =
            SingleV2Rx.Builder<FeedResponse>()
                .setRequest(
                    instance.feedRequestsInterface.getFeeds(
                        params.retrieveTypes.joinToString(",") { it.value },
                        params.fieldsValue,
                        params.trackFields.joinToString(",") { it.value },
                        params.connectionsListId,
                        params.page,
                        params.size
                    )
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
    }
}
