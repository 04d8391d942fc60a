/*
 * Fetches discover-screen banners and track carousels from a REST backend through Retrofit and
 * exposes each result as a Kovenant promise. Each companion function fixes its query values,
 * either directly or through Params. It then enqueues a Retrofit call whose ResponseCallbackV2 is
 * given a deferred to settle, and maps the settled payload with `then`. All calls go through one
 * lazily obtained instance, whose Retrofit interface is built once and shares APIWrapper's OkHttp
 * client and Moshi converter.
 */
package com.galvoto.api.discover

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.discover.models.BannerAPI
import com.galvoto.api.discover.models.BannersResponseAPI
import com.galvoto.api.discover.models.DiscoverCarouselsAPI
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.playlists.responses.CarouselAPI

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.then

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

class DiscoverRequests
/**
 * The constructor is private, so only Holder creates an instance; the companion reaches it through
 * the lazy `instance`.
 */
private constructor() {


    // These constants are the query keys used in the interface's @Query annotations, so renaming
    // one changes what is sent to the server.
    object Post {
        const val PROMO_SECTION = "promo_section"
        const val PROMO_TYPE = "promo_type"
        const val BANNER_TYPE = "banner_type"
        const val RETRIEVE = "retrieve"
        const val CAROUSEL_ONE = "carousel_1"
        const val CAROUSEL_TWO = "carousel_2"
        const val ITEM_FIELDS = "item_fields"
        const val TRACK_FIELDS = "track_fields"
    }

    // `value` is the string sent as the `retrieve` query parameter; CAROUSEL_LIST is the Params
    // default when a builder does not set one.
    enum class Retrieve(val value: String) {
        CAROUSEL_LIST("carousel_list"),
        CAROUSEL_ONE("carousel_1"),
        CAROUSEL_TWO("carousel_2"),
        CAROUSEL_THREE("carousel_3"),
        CAROUSEL_COLUMN("column_list")
    }

    // Property initializers run in declaration order before the init block, so defaults are set
    // first and then the `init` lambda overrides them. Moving the init block above the properties
    // would let the defaults overwrite the lambda's assignments. `limit` comes from SuperParams.
    data class Params(private val init: (Params) -> Unit) : SuperParams() {
        var retrieve: Retrieve = Retrieve.CAROUSEL_LIST
        var carouselOne: String? = null
        var carouselTwo: String? = null
        var trackFields = listOf(TrackFields.DETAILS)

        /**
         * Null field values are dropped before joining, so three fields with values v1, v2 and v3
         * give "v1,v2,v3", and an empty list gives an empty string.
         */
        fun buildTrackFields(): String {
            return trackFields.mapNotNull { it.value }.joinToString(",")
        }

        companion object {
            fun build(init: (Params) -> Unit) = Params(init)
        }

        init {
            init(this)
        }
    }

    private interface DiscoverRequestsInterface {
        @Headers("Content-Type: application/json")
        @GET("promos?no_redirect=1&hls=1")
        fun getBanners(
            @Query(Post.PROMO_SECTION) promoSection: String,
            @Query(Post.PROMO_TYPE) promoType: String,
            @Query(Post.BANNER_TYPE) bannerType: String,
            @Query("list_limit") listLimit: Int
        ): Call<DataResponseV2<BannersResponseAPI>>

        /**
         * Make call to /discover with a set of parameters to retrieve carousels.
         * The optional carousel query parameters default to null and are then left out.
         */
        @Headers("Content-Type: application/json")
        @GET("discover?no_redirect=1&hls=1")
        fun getCarousels(
            @Query(Post.RETRIEVE) retrieve: String,
            @Query(value = Post.ITEM_FIELDS, encoded = true) itemFields: String,
            @Query(value = Post.TRACK_FIELDS, encoded = true) trackFields: String,
            @Query(Post.CAROUSEL_ONE) carouselOne: String? = null,
            @Query(Post.CAROUSEL_TWO) carouselTwo: String? = null,
            @Query("list_limit") listLimit: Int
        ): Call<DataResponseV2<DiscoverCarouselsAPI>>
    }

    // This is built when the singleton is constructed, so every request shares one Retrofit with
    // this base URL and APIWrapper's client and converter.
    private val discoverRequestsInterface: DiscoverRequestsInterface = Retrofit.Builder()
        .baseUrl("https://main.v2.api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(DiscoverRequestsInterface::class.java)


    companion object {
        const val TAG = "DiscoverRequestsOld"

        // This delegates to Holder, so the first call to any request function creates the single
        // instance.
        private val instance: DiscoverRequests by lazy {
            DiscoverRequests.Holder.INSTANCE
        }

        // Requests up to three banner promos for the feed section. A failed call rejects the
        // deferred, and `then` passes that rejection through unchanged. A success wraps the banner
        // list in a CarouselAPI keyed "lb_featured".
        fun getBanners(): Promise<CarouselAPI<BannerAPI>, Exception> {
            val response = deferred<BannersResponseAPI, Exception>()
            instance.discoverRequestsInterface.getBanners(
                promoSection = "feed",
                promoType = "banner",
                bannerType = "1",
                listLimit = 3
            ).enqueue(ResponseCallbackV2(response))
            return response.promise then {
                CarouselAPI("lb_featured", it.list)
            }
        }


        // Asks for carousel_1 with at most ten items, sending the same field string as both
        // item_fields and track_fields. The carousel arguments stay null, so Retrofit leaves them
        // out of the URL. The promise yields the first carousel, or null when the response list is
        // empty.
        fun getCarouselOne(): Promise<CarouselAPI<TrackAPI>?, Exception> {
            val params = Params.build {
                it.retrieve = Retrieve.CAROUSEL_ONE
                it.trackFields = listOf(TrackFields.DETAILS, TrackFields.LICENSES, TrackFields.STATS)
                it.limit = 10
            }

            val response = deferred<DiscoverCarouselsAPI, Exception>()
            instance.discoverRequestsInterface.getCarousels(
                retrieve = params.retrieve.value,
                itemFields = params.buildTrackFields(),
                trackFields = params.buildTrackFields(),
                listLimit = params.limit
            ).enqueue(ResponseCallbackV2(response))

            return response.promise then {
                it.list.firstOrNull()
            }
        }

        // Matches getCarouselOne except that it sends carousel_2 as `retrieve`.
        fun getCarouselTwo(): Promise<CarouselAPI<TrackAPI>?, Exception> {
            val params = Params.build {
                it.retrieve = Retrieve.CAROUSEL_TWO
                it.trackFields = listOf(TrackFields.DETAILS, TrackFields.LICENSES, TrackFields.STATS)
                it.limit = 10
            }

            val response = deferred<DiscoverCarouselsAPI, Exception>()
            instance.discoverRequestsInterface.getCarousels(
                retrieve = params.retrieve.value,
                itemFields = params.buildTrackFields(),
                trackFields = params.buildTrackFields(),
                listLimit = params.limit
            ).enqueue(ResponseCallbackV2(response))

            return response.promise then {
                it.list.firstOrNull()
            }
        }

        // Unlike the other two, this passes both identifiers, so carousel_1 and carousel_2 appear
        // as query parameters alongside retrieve=carousel_3. It resolves to the first carousel or
        // null.
        fun getCarouselThree(carouselOne: String, carouselTwo: String): Promise<CarouselAPI<TrackAPI>?, Exception> {
            val params = Params.build {
                it.retrieve = Retrieve.CAROUSEL_THREE
                it.trackFields = listOf(TrackFields.DETAILS, TrackFields.LICENSES, TrackFields.STATS)
                it.carouselOne = carouselOne
                it.carouselTwo = carouselTwo
                it.limit = 10

            }

            val response = deferred<DiscoverCarouselsAPI, Exception>()
            instance.discoverRequestsInterface.getCarousels(
                retrieve = params.retrieve.value,
                itemFields = params.buildTrackFields(),
                trackFields = params.buildTrackFields(),
                carouselOne = params.carouselOne,
                carouselTwo = params.carouselTwo,
                listLimit = params.limit
            ).enqueue(ResponseCallbackV2(response))

            return response.promise then {
                it.list.firstOrNull()
            }
        }
    }

    // The JVM initializes this object once, on first access to INSTANCE.
    private object Holder {
        val INSTANCE = DiscoverRequests()
    }
}
