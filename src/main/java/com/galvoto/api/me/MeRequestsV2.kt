/*
 * Exposes the signed-in user's track lists, lyrics, billing address and billing agreements as
 * RxJava Singles backed by a Retrofit interface. Each public function in the companion creates a
 * Call from the private interface and passes it, along with a ResponseCallbackV2Rx handler, to a
 * SingleV2Rx builder. It then subscribes on the IO scheduler and maps the response model down to
 * the list or value the caller needs. The interface lives on one lazily created singleton, so the
 * Retrofit service is built the first time any request function runs. Params carries paging, track
 * fields and lyric inputs, set through a receiver lambda.
 */
package com.galvoto.api.me

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.app.enums.TrackFields
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataListV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.me.models.BillingAddressAPI
import com.galvoto.api.me.models.BillingAddressResponse
import com.galvoto.api.me.models.BillingAgreementAPI
import com.galvoto.api.me.models.BillingAgreementResponse
import com.galvoto.api.me.models.BillingAgreementsResponse
import com.galvoto.api.me.models.LyricAPI
import com.galvoto.api.me.models.LyricResponse
import com.galvoto.api.me.requests.DeleteBillingAgreementRequest
import com.galvoto.api.me.requests.LyricRequest
import com.galvoto.api.models.TrackAPI
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class MeRequestsV2 private constructor() {

    companion object {

        const val ENDPOINT = "me"

        /**
         * Resolved on first access: reading Holder.INSTANCE loads Holder, which runs the private
         * constructor and so builds the Retrofit service once, shared by every request function.
         */
        private val instance: MeRequestsV2 by lazy { Holder.INSTANCE }

        private const val TAG = "ME_REQUESTS"

        /**
         * Pages through the tracks returned by the track_list lyrics endpoint. Params page and
         * size become list_pointer and list_limit, and only the list field of the DataListV2
         * reaches the subscriber.
         */
        fun getLyricsTracks(params: Params): Single<List<TrackAPI>> {
            return SingleV2Rx
                    .Builder<DataListV2<TrackAPI>>()
                    .setRequest(instance.meRequestsInterface.getLyrics(
                            page = params.page,
                            size = params.size))
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.list
                    }
        }

        /**
         * Sends the same request as getPurchasedTracks: comma-joined track fields from Params plus
         * paging, reduced to the track list.
         */
        fun getPurchased(params: Params): Single<List<TrackAPI>> {
            return SingleV2Rx
                    .Builder<DataListV2<TrackAPI>>()
                    .setRequest(instance.meRequestsInterface.getPurchasedTracks(
                            fields = params.buildTrackFields(),
                            page = params.page,
                            size = params.size)
                    )
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.list
                    }
        }

        fun getPurchasedTracks(params: Params): Single<List<TrackAPI>> {
            return SingleV2Rx
                    .Builder<DataListV2<TrackAPI>>()
                    .setRequest(instance.meRequestsInterface.getPurchasedTracks(
                            fields = params.buildTrackFields(),
                            page = params.page,
                            size = params.size)
                    )
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.list
                    }
        }


        /**
         * Play history takes only paging; unlike the purchased and favorite calls, no track_fields
         * query is sent.
         */
        fun getHistory(params: Params): Single<List<TrackAPI>> {
            return SingleV2Rx
                    .Builder<DataListV2<TrackAPI>>()
                    .setRequest(instance.meRequestsInterface.getHistory(
                            page = params.page,
                            size = params.size)
                    )
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.list
                    }
        }

        /**
         * Favorite tracks with the fields from buildTrackFields; a Params that keeps its default
         * fields sends track_fields=details.
         */
        fun getFavoritesTracks(params: Params): Single<List<TrackAPI>> {
            return SingleV2Rx
                    .Builder<DataListV2<TrackAPI>>()
                    .setRequest(instance.meRequestsInterface.getFavorites(
                            fields = params.buildTrackFields(),
                            page = params.page,
                            size = params.size)
                    )
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.list
                    }
        }

        @Deprecated(message = "This method was refactor in MeRequestsApollo, refactor when needed and remove from this Method")
        fun getBillingAddress(): Single<BillingAddressAPI> {
            // Emits only the billingAddress part of the response, not the wrapper.
            return SingleV2Rx
                    .Builder<BillingAddressResponse>()
                    .setRequest(instance.meRequestsInterface.getBillingAddress())
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.billingAddress }
        }


        /**
         * Takes no parameters and emits the list of agreements carried by the response.
         */
        fun getBillingAgreements(): Single<List<BillingAgreementAPI>> {
            return SingleV2Rx
                    .Builder<BillingAgreementsResponse>()
                    .setRequest(instance.meRequestsInterface.getBillingAgreements())
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.list
                    }
        }

        /**
         * Reads params.trackId, which stays -1 unless the Params lambda assigns it, so an unset id
         * is still sent as track_id=-1.
         */
        fun getLyric(params: Params): Single<LyricAPI> {
            return SingleV2Rx
                    .Builder<LyricResponse>()
                    .setRequest(instance.meRequestsInterface.getLyric(id = params.trackId))
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // A missing lyric is replaced by a default LyricAPI, so subscribers
                        // receive an object instead of null.
                        it.lyric ?: LyricAPI()
                    }
        }

        /**
         * params.lyricRequest is lateinit; if the Params lambda never assigns it, this line throws
         * UninitializedPropertyAccessException before any request is built.
         */
        fun postLyric(params: Params): Single<LyricAPI> {
            return SingleV2Rx
                    .Builder<LyricResponse>()
                    .setRequest(instance.meRequestsInterface.postLyrics(params.lyricRequest))
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        it.lyric ?: LyricAPI()
                    }
        }

        /**
         * The redirect URI goes out as a query parameter. A null redirectUrl in the response is
         * emitted as an empty string, so callers must check for that before opening it.
         */
        fun createBillingAgreement(redirectUri: String): Single<String> {
            return SingleV2Rx
                    .Builder<BillingAgreementResponse>()
                    .setRequest(instance.meRequestsInterface.createBillingAgreement(redirectUri))
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.redirectUrl ?: "" }
        }

        /**
         * The id is wrapped in a DeleteBillingAgreementRequest body. The result is true only when
         * the response's code field equals 200; any other code in a delivered response yields
         * false.
         */
        fun cancelBillingAgreement(billingAgreementId: String): Single<Boolean> {
            return SingleV2Rx
                    .Builder<BillingAgreementResponse>()
                    .setRequest(instance.meRequestsInterface.cancelBillingAgreement(DeleteBillingAgreementRequest(billingAgreementId)))
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map { it.code == 200 }
        }

    }

    private object Holder {
        val INSTANCE = MeRequestsV2()
    }

    /**
     * Built in the constructor, so it exists once per singleton. It reuses the shared OkHttp
     * client and Moshi converter from APIWrapper and registers the RxJava3 call adapter factory,
     * even though every method here returns a plain Call.
     */
    private val meRequestsInterface: MeRequestsInterface = Retrofit.Builder()
            .baseUrl("https://main.v2.service.example/")
            .client(APIWrapper.API.okHttpClient)
            .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(MeRequestsInterface::class.java)

    private interface MeRequestsInterface {

        // The flags fixed in the path are kept, and the @Query values are appended after them.
        // encoded = true tells Retrofit the value is already encoded, so the commas in the joined
        // field list are not escaped.
        @GET("me/purchased_tracks?no_redirect=1&hls=1")
        fun getPurchasedTracks(@Query("track_fields", encoded = true) fields: String,
                               @Query("list_pointer") page: Int,
                               @Query("list_limit") size: Int): Call<DataResponseV2<DataListV2<TrackAPI>>>


        @GET("me/tracks_play_history?no_redirect=1&hls=1")
        fun getHistory(@Query("list_pointer") page: Int,
                       @Query("list_limit") size: Int): Call<DataResponseV2<DataListV2<TrackAPI>>>

        @GET("me/favorite_tracks?no_redirect=1&hls=1")
        fun getFavorites(@Query("track_fields", encoded = true) fields: String,
                         @Query("list_pointer") page: Int,
                         @Query("list_limit") size: Int): Call<DataResponseV2<DataListV2<TrackAPI>>>

        @GET("me/billing_address")
        fun getBillingAddress(): Call<DataResponseV2<BillingAddressResponse>>

        @GET("me/billing_agreements/paypal")
        fun getBillingAgreements(): Call<DataResponseV2<BillingAgreementsResponse>>

        // Fetches the user's own lyric for a single track, selected by track_id.
        @GET("me/lyrics?retrieve=mine")
        fun getLyric(@Query("track_id") id: Int): Call<DataResponseV2<LyricResponse>>

        // Despite the lyrics path, this returns tracks, paged the same way as the other track
        // lists.
        @GET("me/lyrics?retrieve=track_list&no_redirect=1&hls=1")
        fun getLyrics(@Query("list_pointer") page: Int,
                      @Query("list_limit") size: Int): Call<DataResponseV2<DataListV2<TrackAPI>>>

        @POST("me/lyrics")
        fun postLyrics(@Body lyricRequest: LyricRequest): Call<DataResponseV2<LyricResponse>>

        @GET("\$me/billing_agreements/paypal/create")
        fun createBillingAgreement(@Query("redirect_uri") redirectUri: String): Call<DataResponseV2<BillingAgreementResponse>>

        @POST("\$me/billing_agreements/paypal/cancel")
        fun cancelBillingAgreement(@Body deleteBillingAgreementRequest: DeleteBillingAgreementRequest): Call<DataResponseV2<BillingAgreementResponse>>
    }

    /**
     * Holds request inputs. The constructor takes a receiver lambda, which the init block runs
     * against the new instance.
     */
    data class Params(val init: Params.() -> Unit) : SuperParams() {
        /**
         * Defaults to DETAILS only; reassign it inside the init lambda to request other fields.
         */
        var trackFields: List<TrackFields> = listOf(TrackFields.DETAILS)

        // for lyrics
        var trackId: Int = -1
        lateinit var lyricRequest: LyricRequest

        /**
         * As lateinit, reading it before the init lambda assigns it throws.
         */
        lateinit var token: String

        /**
         * Lowercases each enum name and joins the results with commas; for example, the default
         * listOf(TrackFields.DETAILS) gives "details".
         */
        fun buildTrackFields(): String {
            return trackFields.joinToString(",", transform = { it.name.lowercase() })
        }

        companion object {
            /**
             * Equivalent to calling the constructor directly; both run the lambda through the same
             * init block.
             */
            fun build(init: Params.() -> Unit): Params = Params(init)
        }

        /**
         * Declared after the property initializers, so the defaults are already set when the
         * lambda runs, and any value it assigns overrides them.
         */
        init {
            init()
        }
    }

    /**
     * Parameter names that match the query keys used by the interface methods above.
     */
    object Post {
        const val TRACK_ID = "track_id"
        const val TRACK_FIELDS = "track_fields"
        const val REDIRECT_URI = "redirect_uri"
    }
}
