/*
 * Calls the producer's license endpoints under me/licenses through one lazily created instance,
 * whose Retrofit service uses the shared OkHttp client and Moshi converter. The companion
 * functions are the only entry points. Listing licenses and updating prices return Kovenant
 * promises, which ResponseCallbackV2 settles when the enqueued call ends. The toggle returns an
 * RxJava Single subscribed on the io scheduler. Callers describe a request with Params, which a
 * lambda fills in.
 */
package com.galvoto.api.licenses

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.licenses.request.DefaultAmountRequest
import com.galvoto.api.licenses.response.AmountLicenseResponse
import com.galvoto.api.licenses.response.LicensesListResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The producer's license templates (REST V2): list them, set their default prices and switch
 * one on or off.
 */
class LicensesRequests private constructor() {

    /**
     * Created the first time Holder is touched, which the lazy instance below does on the first
     * companion call.
     */
    private object Holder {
        val INSTANCE = LicensesRequests()
    }

    companion object {
        const val TAG = "LicensesRequests"
        const val ENDPOINT = "me/licenses"

        private val instance: LicensesRequests by lazy { Holder.INSTANCE }

        fun getLicenses(): Promise<LicensesListResponse, Exception> {
            val response = deferred<LicensesListResponse, Exception>()
            // enqueue returns at once, so the promise goes back unsettled and ResponseCallbackV2
            // resolves or rejects it later.
            instance.service.getLicenses().enqueue(ResponseCallbackV2(response))
            return response.promise
        }

        /** Sends params.licenses (the new default prices). */
        fun updateLicensesAmount(params: Params): Promise<AmountLicenseResponse, Exception> {
            val response = deferred<AmountLicenseResponse, Exception>()
            // When params.licenses is null an empty list is sent instead, so the PUT body always
            // carries a licenses array.
            instance.service.updateAmounts(params.licenses ?: DefaultAmountRequest(emptyList()))
                .enqueue(ResponseCallbackV2(response))
            return response.promise
        }

        /** Switches the license params.id on if it was off, off if it was on. */
        fun toggleLicenseAvailability(params: Params): Single<DataMessageV2> =
            SingleV2Rx.Builder<DataMessageV2>()
                .setRequest(instance.service.toggleAvailability(params.id))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
    }

    /**
     * Built when the instance is constructed; relative paths such as me/licenses resolve against
     * the base URL.
     */
    private val service: LicensesService = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .build()
        .create(LicensesService::class.java)

    private interface LicensesService {
        @GET(ENDPOINT)
        fun getLicenses(): Call<DataResponseV2<LicensesListResponse>>

        @PUT("$ENDPOINT/default_amount")
        fun updateAmounts(@Body request: DefaultAmountRequest): Call<DataResponseV2<AmountLicenseResponse>>

        // params.id fills {id}; if it is left unset it stays 0, which gives me/licenses/0/toggle.
        @POST("$ENDPOINT/{id}/toggle")
        fun toggleAvailability(@Path("id") id: Int): Call<DataResponseV2<DataMessageV2>>
    }

    /**
     * As a data class whose only constructor property is init, its equals, hashCode and toString
     * see only the lambda, not id or licenses.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        var id: Int = 0
        var licenses: DefaultAmountRequest? = null

        /**
         * Runs after id and licenses take their defaults, because Kotlin runs initializers in
         * declaration order; if this block moved above them, the defaults would overwrite what the
         * lambda set.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
