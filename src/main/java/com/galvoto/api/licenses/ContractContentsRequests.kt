/*
 * Each public method makes a Retrofit call on the lazily built interface and passes it to send.
 * send turns the call into a Single that runs on the io scheduler. countIneligible and
 * updateDeliverables then map that result. updateDeliverables emits the callbackId its caller gave
 * once the request succeeds, not anything read from the response data.
 */
package com.galvoto.api.licenses

import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import com.squareup.moshi.Json
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The contents (tracks, albums or sound kits) a contract may be attached to: one page of them with
 * their attachment and eligibility, the count of attached ones no longer eligible, and the change
 * of the contract's deliverables, whose eligibility check ends in the async state named by its
 * callback id.
 */
object ContractContentsRequests {

    private interface ContractContentsRequestsInterface {
        /**
         * keyword and eligible are left out of the URL when null, so the page is then neither
         * searched nor filtered by eligibility.
         */
        @GET("contracts/{contract_id}/contents")
        fun getContents(
            @Path("contract_id") contractId: String,
            @Query("type") type: String,
            @Query("page") page: Int,
            @Query("size") size: Int,
            @Query("query") keyword: String?,
            @Query("eligible") eligible: Boolean?
        ): Call<DataResponseV2<ContractContentsPageAPI>>

        @GET("contracts/{contract_id}/contents/ineligible")
        fun countIneligible(@Path("contract_id") contractId: String): Call<DataResponseV2<IneligibleCountAPI>>

        /**
         * The body carries the new deliverables together with the caller's callback_id.
         */
        @PUT("contracts/{contract_id}/deliverables")
        fun updateDeliverables(
            @Path("contract_id") contractId: String,
            @Body request: DeliverablesRequest
        ): Call<DataResponseV2<DataMessageV2>>
    }

    /**
     * Every field is nullable, so a page whose content is absent reads as null content rather than
     * an empty list.
     */
    class ContractContentsPageAPI(
        @Json(name = "page") val page: Int? = null,
        @Json(name = "size") val size: Int? = null,
        @Json(name = "total_elements") val totalElements: Int? = null,
        @Json(name = "total_pages") val totalPages: Int? = null,
        @Json(name = "last") val last: Boolean? = null,
        @Json(name = "content") val content: List<ContractContentAPI>? = null
    )

    class ContractContentAPI(
        @Json(name = "id") val id: String,
        @Json(name = "title") val title: String? = null,
        @Json(name = "status") val status: String? = null,
        @Json(name = "image_url") val imageUrl: String? = null,
        @Json(name = "attached") val attached: Boolean? = null,
        @Json(name = "eligibility") val eligibility: String? = null,
        @Json(name = "duration") val duration: Long? = null,
        @Json(name = "bpm") val bpm: Double? = null,
        @Json(name = "stream_url") val streamUrl: String? = null
    )

    /**
     * A missing count reads as null here; countIneligible turns that into 0.
     */
    class IneligibleCountAPI(@Json(name = "count") val count: Long? = null)

    class DeliverablesRequest(
        @Json(name = "callback_id") val callbackId: String,
        @Json(name = "deliverables") val deliverables: List<String>
    )

    /**
     * The Call is created when this method runs, before anyone subscribes; send only wraps it.
     */
    fun getContents(
        contractId: String,
        type: String,
        page: Int,
        size: Int,
        keyword: String?,
        eligible: Boolean?
    ): Single<ContractContentsPageAPI> =
        send(requests.getContents(contractId, type, page, size, keyword, eligible))

    /**
     * An answer with count 5 emits 5; a null or absent count emits 0.
     */
    fun countIneligible(contractId: String): Single<Long> =
        send(requests.countIneligible(contractId)).map { it.count ?: 0L }

    /**
     * Answers with the callback id the async state of the check will carry.
     */
    fun updateDeliverables(callbackId: String, contractId: String, deliverables: List<String>): Single<String> =
        send(requests.updateDeliverables(contractId, DeliverablesRequest(callbackId, deliverables))).map { callbackId }

    /**
     * All three requests go through here: the Call goes to SingleV2Rx with ResponseCallbackV2Rx as
     * its handler, and subscribeOn(io) runs the network work on the io scheduler whatever thread
     * subscribes.
     */
    private fun <T : Any> send(request: Call<DataResponseV2<T>>): Single<T> =
        SingleV2Rx.Builder<T>()
            .setRequest(request)
            .setResponseHandler { ResponseCallbackV2Rx(it) }
            .build()
            .subscribeOn(Schedulers.io())

    /**
     * Built on first use rather than when the object loads, so it takes APIWrapper.API's client
     * and Moshi converter as they are at the first request.
     */
    private val requests: ContractContentsRequestsInterface by lazy {
        Retrofit.Builder()
            .baseUrl("https://main.v2.api.example/")
            .client(APIWrapper.API.okHttpClient)
            .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(ContractContentsRequestsInterface::class.java)
    }
}
