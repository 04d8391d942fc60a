/*
 * Wraps the v3 wallet transaction endpoints. getActivity fetches a page of activity items by size
 * and offset, and getActivityInvoice fetches the invoice of one transaction. Each wraps its
 * Retrofit Call with SingleV3Rx and a ResponseCallbackV3Rx handler, then subscribes on the IO
 * scheduler. The Retrofit interface is built once, on first use of the lazy singleton, with
 * APIWrapper's shared OkHttp client and Moshi converter.
 */
package com.galvoto.api.wallet

import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.ResponseCallbackV3Rx
import com.galvoto.api.common.callbacks.SingleV3Rx
import com.galvoto.api.common.models.DataResponseV3
import com.galvoto.api.wallet.response.PagedResponseOffsetV3
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

class WalletRequestsV3 private constructor() {

    companion object {
        // Singleton created on first access
        private val instance: WalletRequestsV3 by lazy { Holder.INSTANCE }

        /**
         * offset is nullable, and Retrofit drops a null query parameter, so passing null sends
         * only size.
         */
        fun getActivity(size: Int, offset: String?): Single<PagedResponseOffsetV3<WalletActivityAPI>> {
            return SingleV3Rx.Builder<PagedResponseOffsetV3<WalletActivityAPI>>()
                .setRequest(instance.walletRequestsInterface.getActivity(size, offset))
                .setResponseHandler { ResponseCallbackV3Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }
        }

        fun getActivityInvoice(id: String): Single<WalletInvoiceAPI> {
            return SingleV3Rx.Builder<WalletInvoiceAPI>()
                .setRequest(instance.walletRequestsInterface.getActivityInvoice(id))
                .setResponseHandler { ResponseCallbackV3Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }
        }
    }

    private interface WalletRequestsInterface {

        @GET("financial/tx")
        @Headers("Content-Type: application/json")
        fun getActivity(
            @Query("size") size: Int,
            @Query("offset") offset: String?
        ): Call<DataResponseV3<PagedResponseOffsetV3<WalletActivityAPI>>>

        /**
         * id is marked encoded, so it goes into the path as given without percent-encoding;
         * callers must pass a value already valid as a URL path segment.
         */
        @GET("financial/tx/{id}/invoice")
        @Headers("Content-Type: application/json")
        fun getActivityInvoice(
            @Path("id", encoded = true) id: String
        ): Call<DataResponseV3<WalletInvoiceAPI>>
    }

    private object Holder {
        val INSTANCE = WalletRequestsV3()
    }

    /**
     * These names match the size and offset query parameters of getActivity.
     */
    object Post {
        const val SIZE = "size"
        const val OFFSET = "offset"
    }

    /**
     * Created while the single instance is constructed, so all wallet calls share one proxy.
     */
    private val walletRequestsInterface = Retrofit.Builder()
        .baseUrl("https://core.prod.example/")
        .client(APIWrapper.API.okHttpClient)
        .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(WalletRequestsInterface::class.java)
}
