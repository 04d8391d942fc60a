/*
 * Fetches sales graph data and sales detail data from the v2 API as RxJava Singles. Callers build
 * a Params with a lambda, and its url property assembles the full request path. That path goes to
 * the Retrofit interface through @Url, which replaces the builder's base URL. Each companion
 * method wraps the Retrofit Call in a SingleV2Rx with a ResponseCallbackV2Rx handler, subscribes
 * on the IO scheduler and maps the response to an API model. One SalesRequestsV2 instance holds
 * the Retrofit service and is created on first use.
 */
package com.galvoto.api.sales

import android.net.Uri

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.sales.models.SalesDataAPI
import com.galvoto.api.sales.models.SalesDetailsDataAPI
import com.galvoto.api.sales.response.SalesDetailsResponse
import com.galvoto.api.sales.response.SalesResponse

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Url

class SalesRequestsV2 private constructor() {

    /**
     * Uses the OkHttp client and Moshi converter from APIWrapper.API. The builder still needs a
     * base URL, even though each call passes an absolute URL.
     */
    private val salesInterface =
        Retrofit.Builder().baseUrl("https://main.v2.api.example/")
            .client(APIWrapper.API.okHttpClient)
            .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(SalesInterface::class.java)

    companion object {

        const val ENDPOINT = "me/sales"

        const val ME_ENDPOINT = "me"

        const val SALES_ENDPOINT = "sales"

        private const val TAG = "SalesRequests"

        private object Holder {
            val INSTANCE = SalesRequestsV2()
        }

        // The lazy delegate reads Holder.INSTANCE only when a request method first touches
        // instance, so the Retrofit service is built at that point.
        private val instance: SalesRequestsV2 by lazy { Holder.INSTANCE }

        fun getSalesData(
            params: Params
        ): Single<SalesDataAPI> {
            // subscribeOn moves the subscription work to the IO scheduler, and salesDataMapper
            // then turns the SalesResponse into SalesDataAPI.
            return SingleV2Rx.Builder<SalesResponse>().apply {
                setRequest(
                    instance.salesInterface.getSalesData(params.url)
                )
                setResponseHandler {
                    ResponseCallbackV2Rx(it)
                }
            }
                .build()
                .subscribeOn(Schedulers.io())
                .map(salesDataMapper)
        }


        fun getDetailsSalesData(
            params: Params
        ): Single<SalesDetailsDataAPI> {
            // Same chain as getSalesData, but it uses the details endpoint call and
            // salesDetailsDataMapper.
            return SingleV2Rx.Builder<SalesDetailsResponse>().apply {
                setRequest(
                    instance.salesInterface.getSalesDetailsData(params.url)
                )
                setResponseHandler {
                    ResponseCallbackV2Rx(it)
                }
            }
                .build()
                .subscribeOn(Schedulers.io())
                .map(salesDetailsDataMapper)
        }



    }


    private interface SalesInterface {

        @GET
        fun getSalesData(
            @Url  url: String
        ): Call<DataResponseV2<SalesResponse>>

        @GET
        fun getSalesDetailsData(
            @Url  url: String
        ): Call<DataResponseV2<SalesDetailsResponse>>

    }

    /**
     * Reading url before fromDate, toDate, sourceEndpoint and typeEndpoint are assigned throws
     * UninitializedPropertyAccessException, because they are lateinit.
     */
    data class Params(val init: Params.() -> Unit) : SuperParams() {
        /**
         * start date of the range to report
         */
        lateinit var fromDate: String

        /**
         * end date of the range to report
         */
        lateinit var toDate: String
        /**
         * source of the sale
         */
        lateinit var sourceEndpoint: String
        /**
         * type of sale
         */
        lateinit var typeEndpoint: String

        /**
         * optional product id, appended as the last path segment when set
         */
        var productExternalId: String? = null

        /**
         * Runs the caller's lambda during construction, so properties are assigned inside Params {
         * ... }. It comes after the declarations, so their defaults do not overwrite what the
         * builder set.
         */
        init {
            this.init()
        }

        val url: String
            get() {
                // Only the scheme and authority come from this parsed URL, and the path is rebuilt
                // below.
                val baseUrl = Uri.parse("https://main.v2.api.example/")
                // With fromDate a, toDate b, sourceEndpoint s and typeEndpoint t, the path is
                // me/sales/graph/custom_a_b/s/t, and appendPath encodes each value as a single
                // segment.
                val path = Uri.Builder()
                    .scheme(baseUrl.scheme)
                    .authority(baseUrl.authority)
                    .appendPath(ME_ENDPOINT)
                    .appendPath(SALES_ENDPOINT)
                    .appendPath(Actions.GRAPH.value)
                    .appendPath("custom_${fromDate}${"_"}${toDate}")
                    .appendPath(sourceEndpoint)
                    .appendPath(typeEndpoint)

                // A null id adds nothing, so the URL ends at the type segment.
                productExternalId?.let { path.appendPath(it) }

                return path.build().toString()
            }
    }


    enum class Actions(val value: String) {
        GRAPH("graph"),
        DOWNLOAD_GRAPH("download_graph")
    }

}
