/*
 * Builds a Retrofit client for the soundkit endpoint and exposes three calls that each return an
 * RxJava Single. Callers fill a FreeDownloadParams or SingleParams through its init lambda. The
 * companion functions turn those fields into query parameters on the private interface, and for
 * the email capture also into a JSON body. Each resulting Call is wrapped by SingleV2Rx with a
 * ResponseCallbackV2Rx handler and subscribed on the io scheduler. The single instance, and with
 * it the Retrofit client, is created lazily on first use.
 */
package com.galvoto.api.content.soundkit

import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.content.soundkit.models.SoundKitDownloadAPI
import com.galvoto.api.models.SoundKitAPI
import com.galvoto.api.tracks.models.EmailCaptureDownloadRequest

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Deprecated("Use SoundRequestsApollo instead")
class SoundKitRequestsV2 private constructor() {

    /**
     * Relative paths such as "soundkit" resolve against this base URL, and they need its trailing
     * slash to do so; the shared OkHttp client and Moshi converter come from APIWrapper.API.
     */
    private val soundKitRequestsInterface: SoundKitRequestsInterface = Retrofit.Builder().baseUrl("https://main.v2.example/")
            .client(APIWrapper.API.okHttpClient)
            .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
            .create(SoundKitRequestsInterface::class.java)

    companion object {
        const val TAG = "SOUND_KIT_REQUESTS_V2"

        // Reading Holder.INSTANCE loads the Holder object, so the constructor and its Retrofit
        // setup run on the first request, not when the companion loads.
        private val instance: SoundKitRequestsV2 by lazy { Holder.INSTANCE }

        @Suppress("unused")
        fun getSoundKit(singleParams: SingleParams): Single<SoundKitAPI> {
            // The Call is built eagerly from the params when this function runs;
            // subscribeOn(Schedulers.io()) sets where the subscription work of the returned Single
            // runs.
            return SingleV2Rx.Builder<SoundKitAPI>()
                    .setRequest(instance.soundKitRequestsInterface.getSoundKit(id = singleParams.id, fields = singleParams.buildFields()))
                    .setResponseHandler { ResponseCallbackV2Rx(it) }
                    .build().subscribeOn(Schedulers.io())
                    .map { it }
        }

        // Sends every download parameter; if init sets only id, the query carries store_type=-1,
        // prepare=-1, mobile=-1 and sponsored=false.
        fun getSoundKitDownloadData(params: FreeDownloadParams):Single<SoundKitDownloadAPI> {
            return SingleV2Rx.Builder<SoundKitDownloadAPI>()
                    .setRequest(instance.soundKitRequestsInterface.getSoundKitDownloadData(id = params.id,
                            soundKitFields = params.buildFields(),
                            store_type = params.storeType.value,
                            prepare = params.prepare,
                            mobile = params.mobile,
                            isSponsored = params.sponsored))
                    .setResponseHandler { ResponseCallbackV2Rx(it)}
                    .build().subscribeOn(Schedulers.io())
                    .map { it }
        }

        // Unlike the GET, this omits prepare and mobile and posts emailParams as the
        // Moshi-serialized body, so emailParams has to be set in the init lambda.
        fun postEmailCaptureDownload(params: FreeDownloadParams): Single<DataMessageV2> {
            return SingleV2Rx.Builder<DataMessageV2>()
                    .setRequest(instance.soundKitRequestsInterface.postEmailCaptureDownload(id = params.id,
                            trackFields = params.buildFields(),
                            store_type = params.storeType.value,
                            isSponsored = params.sponsored,
                            emailCaptureParams = params.emailParams))
                    .setResponseHandler { ResponseCallbackV2Rx(it)}
                    .build().subscribeOn(Schedulers.io())
                    .map { it }
        }
    }

    private interface SoundKitRequestsInterface {
        /**
         * encoded = true passes the comma-joined field list as given, without further
         * percent-encoding, e.g. fields=details,stats.
         */
        @GET("soundkit")
        fun getSoundKit(@Query("id") id: Int,
                        @Query(value = "fields", encoded = true) fields: String): Call<DataResponseV2<SoundKitAPI>>

        @GET("soundkit")
        fun getSoundKitDownloadData(@Query("id") id: Int,
                                    @Query(value = "fields", encoded = true) soundKitFields: String,
                                    @Query("store_type") store_type: Int,
                                    @Query("prepare") prepare: Int,
                                    @Query("mobile") mobile: Int,
                                    @Query("sponsored") isSponsored: Boolean): Call<DataResponseV2<SoundKitDownloadAPI>>

        /**
         * POST to the same path as the GETs; Retrofit puts the annotated values in the URL query
         * and sends emailCaptureParams through the converter as the body.
         */
        @POST("soundkit")
        fun postEmailCaptureDownload(@Query("id") id: Int,
                                     @Query(value = "fields", encoded = true) trackFields: String,
                                     @Query("store_type") store_type: Int,
                                     @Query("sponsored") isSponsored: Boolean,
                                     @Body emailCaptureParams: EmailCaptureDownloadRequest): Call<DataResponseV2<DataMessageV2>>
    }

    private object Holder {
        val INSTANCE: SoundKitRequestsV2 = SoundKitRequestsV2()
    }

    /**
     * These strings match the literal query names in SoundKitRequestsInterface, but that interface
     * doesn't reference them, so renaming one leaves the other unchanged.
     */
    object Post {
        const val ID = "id"
        const val PREPARE = "prepare"
        const val MOBILE = "mobile"
        const val STORE_TYPE = "store_type"
        const val FIELDS = "fields"
        const val IS_SPONSORED = "sponsored"
    }

    /*
     * Default : -1
     */
    enum class StoreType(val value: Int, val valueString: String) {
        /**
         * Default for FreeDownloadParams.storeType; its value -1 is what gets sent as store_type.
         */
        NONE(-1, "none"),
        MARKET_PLACE(0, "marketplace")
    }

    /**
     * Each value is the token that buildFields puts into the fields query.
     */
    enum class SoundKitFields(val value: String) {
        DETAILS("details"),
        STATS("stats"),
        LICENSES("licenses"),
        FREE_DOWNLOAD("free_download"),
        FREE_DOWNLOAD_EMAIL("free_dl_via_email"),
        SAMPLES("samples"),
    }

    data class FreeDownloadParams(val init: (FreeDownloadParams.() -> Unit)) : SearchSuperParams() {
        var id: Int = -1
        var fields: List<SoundKitFields> = listOf(SoundKitFields.DETAILS)
        var sponsored: Boolean = false
        var storeType: StoreType = StoreType.NONE
        var prepare: Int = -1
        var mobile: Int = -1
        var emailParams = EmailCaptureDownloadRequest("", "", false, 0)

        /**
         * Runs after the property initializers above because Kotlin executes them in declaration
         * order, so the lambda's assignments override the defaults; moving this block above the
         * vars would let the defaults overwrite them.
         */
        init {
            init()
        }

        companion object {
            @Suppress("unused")
            fun build(init: FreeDownloadParams.() -> Unit): FreeDownloadParams {
                return FreeDownloadParams(init)
            }
        }

        /**
         * Joins the wire names with commas, e.g. [DETAILS, LICENSES] gives "details,licenses".
         */
        fun buildFields(): String {
            return fields.joinToString(",") { it.value }
        }
    }

    /**
     * Holds only id and fields for getSoundKit and is initialized the same way as
     * FreeDownloadParams.
     */
    data class SingleParams(val init: (SingleParams.() -> Unit)) : SearchSuperParams() {
        var id: Int = -1
        var fields: List<SoundKitFields> = listOf(SoundKitFields.DETAILS)

        init {
            init()
        }

        companion object {
            @Suppress("unused")
            fun build(init: SingleParams.() -> Unit): SingleParams {
                return SingleParams(init)
            }
        }

        fun buildFields(): String {
            return fields.joinToString(",") { it.value }
        }
    }
}
