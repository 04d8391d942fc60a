/*
 * Fetches promo items for a screen section from a separate v2 base URL, reusing the shared OkHttp
 * client and Moshi converter from APIWrapper. A caller builds Params with a builder block and
 * passes it to getItems. getItems turns Params into query parameters, wraps the Retrofit Call in a
 * Single through SingleV2Rx, subscribes on the io scheduler and unwraps the sponsored list. The
 * Retrofit service is created once, when the single instance is first used.
 */
package com.galvoto.api.promo

import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

class PromoRequests private constructor() {
    companion object {
        const val TAG = "PromoRequests"

        /**
         * Because of the Holder object and this lazy delegate, the Retrofit setup below runs only
         * on the first getItems call.
         */
        private val instance by lazy { Holder.INSTANCE }

        /**
         * section and types are lateinit, so Params built without both of them throws
         * UninitializedPropertyAccessException when they are read here.
         */
        fun getItems(params: Params): Single<List<SponsoredAPI<*>>> {
            return SingleV2Rx.Builder<PromoResponse>()
                .setRequest(request = instance.promoRequestsInterface.getItems(section = params.section.value, type = params.buildTypes(), genre = params.genre, limit = params.limit))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.sponsored }
        }
    }

    object Post {
        const val SECTION = "promo_section"
        const val TYPE = "promo_type"
        const val GENRE = "genre"
    }

    private val promoRequestsInterface: PromoRequestsInterface = Retrofit.Builder()
        .baseUrl("https://main.v2.service.example/")
        .client(APIWrapper.api.okHttpClient)
        .addConverterFactory(APIWrapper.api.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(PromoRequestsInterface::class.java)

    /**
     * Holds the single PromoRequests instance handed out by the lazy [instance] delegate.
     */
    private object Holder {
        val INSTANCE = PromoRequests()
    }

    /**
     * Interface used to retrieve data from the Promo v2 endpoint.
     * @return Request calls relating to retrieving information for promos on Feed, Genre, Charts, Discover and Search.
     */
    private interface PromoRequestsInterface {
        /**
         * type is marked encoded, so the comma-joined string from buildTypes is sent without
         * percent-encoding. A null genre leaves that parameter out of the query.
         */
        @Headers("Content-Type: application/json")
        @GET("promos/?no_redirect=1&hls=1")
        fun getItems(
            @Query(Post.SECTION) section: String,
            @Query(Post.TYPE, encoded = true) type: String,
            @Query(Post.GENRE) genre: String?,
            @Query("list_limit") limit: Int = 10
        ): Call<DataResponseV2<PromoResponse>>
    }

    class Params private constructor(block: Params.() -> Unit) {
        lateinit var section: Section
        lateinit var types: List<Type>
        var genre: String? = null
        var limit: Int = 10

        init {
            // This runs after the genre and limit initializers, so the block can override their
            // defaults of null and 10. It must also assign section and types.
            block()
        }

        fun buildTypes(): String {
            // For example, listOf(SPONSORED, BANNER) gives "sponsored,banner", and an empty list
            // gives "".
            return types.joinToString(separator = ",", transform = { it.value })
        }

        companion object {
            fun build(init: Params.() -> Unit): Params {
                return Params(init)
            }
        }
    }

    enum class Section(val value: String) {
        FEED("feed"), CHARTS("charts"), GENRE("genre"), DISCOVER("discover"), SEARCH("search")
    }

    enum class Type(val value: String) {
        SPONSORED("sponsored"), BANNER("banner"), FEATURED_MEMBER("featured_member")
    }
}
