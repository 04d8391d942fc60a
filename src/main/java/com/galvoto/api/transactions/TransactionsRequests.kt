/*
 * Wraps a Retrofit transactions service behind static functions. Each companion function builds a
 * Retrofit Call from a Params object or a string and hands it to SingleV2Rx with a
 * ResponseCallbackV2Rx handler. It then subscribes on the IO scheduler and maps the result;
 * getTransaction is the one that unwraps an inner field. Params runs its configuration lambda
 * during construction, so the values set there are in place before URL or any request reads them.
 * The singleton, and with it the Retrofit service, is created once on first use.
 */
package com.galvoto.api.transactions

import android.net.Uri

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.transactions.models.StudioSingleTransactionResponse
import com.galvoto.api.transactions.models.TransactionAPI
import com.galvoto.api.transactions.models.TransactionKeyword
import com.galvoto.api.transactions.models.TransactionsMarketplaceResponse
import com.galvoto.api.transactions.models.TransactionsResponse
import com.galvoto.api.transactions.models.ValidateEmailRequest

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

class TransactionsRequests private constructor() {

    companion object {
        private const val TAG = "TransactionsRequests"
        /**
         * Lazy delegation to Holder means the Retrofit client in transactionsInterface is built
         * only when a request function first runs.
         */
        private val instance: TransactionsRequests by lazy { Holder.instance }
        /**
         * Both URL builders in Params use these two constants as the first path segments after the
         * host.
         */
        const val ME_ENDPOINT = "me"
        const val SALES_ENDPOINT = "sales"

        /**
         * Makes an API call to retrieve the user's sales transactions
         */
        fun getTransactionsData(params: Params): Single<TransactionsResponse> =
            SingleV2Rx.Builder<TransactionsResponse>()
                .setRequest(
                    instance.transactionsInterface.getTransactionsData(
                        params.URL,
                        params.total,
                        params.cursor,
                        params.keyword
                    )
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }

        /**
         * The response wrapper is mapped down to its transaction field, so callers receive a
         * TransactionAPI rather than StudioSingleTransactionResponse.
         */
        fun getTransaction(invoiceString: String): Single<TransactionAPI> =
            SingleV2Rx.Builder<StudioSingleTransactionResponse>()
                .setRequest(instance.transactionsInterface.getTransaction(invoiceString))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.transaction }

        fun getOverviewTransactions(overviewUrl: String): Single<TransactionsResponse> =
            SingleV2Rx.Builder<TransactionsResponse>()
                .setRequest(instance.transactionsInterface.getOverviewTransactions(overviewUrl))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }

        /**
         * Fields left unset in the Params lambda fall back to the defaults in Params, so storeType
         * and status are both sent as "all".
         */
        fun getTransactions(params: Params): Single<TransactionsMarketplaceResponse> =
            SingleV2Rx.Builder<TransactionsMarketplaceResponse>()
                .setRequest(
                    instance.transactionsInterface.getTransactions(
                        params.page,
                        params.size,
                        params.storeType,
                        params.status
                    )
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }

        /**
         * If invoiceNumber is never set, the request goes out with invoice_number=0 and a body
         * whose value is empty.
         */
        fun validateEmail(params: Params): Single<DataMessageV2> =
            SingleV2Rx.Builder<DataMessageV2>()
                .setRequest(
                    instance.transactionsInterface.validateEmail(
                        params.invoiceNumber,
                        params.validateEmailParams
                    )
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }
    }

    private object Holder {
        val instance = TransactionsRequests()
    }

    /**
     * The value strings become URL path segments; only TRANSACTIONS is used by the builders here.
     */
    enum class Actions(val value:String) {
        TRANSACTIONS("transactions"),
        DOWNLOAD_TRANSACTIONS("download_transactions")
    }

    private val transactionsInterface: TransactionsInterface =
        Retrofit.Builder()
            .baseUrl("https://api.example/")
            .client(APIWrapper.API.okHttpClient)
            .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(TransactionsInterface::class.java)

    private interface TransactionsInterface {

        // A bare @POST needs the @Url argument to supply the path; Retrofit omits a null cursor
        // from the query but sends an empty one.
        @POST
        fun getTransactionsData(
            @Url url : String,
            @Query("size") size: Int,
            @Query("cursor") cursor: String?,
            @Body keyword: TransactionKeyword
        ): Call<DataResponseV2<TransactionsResponse>>

        @GET("purchases/details")
        fun getTransaction(
            @Query("invoice_number") invoiceString: String?
        ): Call<DataResponseV2<StudioSingleTransactionResponse>>

        @POST
        fun getOverviewTransactions(
            @Url url : String
        ): Call<DataResponseV2<TransactionsResponse>>

        // The trailing slash is part of the path, so the request targets me/purchases/ rather than
        // me/purchases.
        @GET("me/purchases/")
        fun getTransactions(
            @Query("list_pointer") page: Int,
            @Query("list_limit") size: Int,
            @Query("store_type") storeType: String,
            @Query("status") status: String,
        ): Call<DataResponseV2<TransactionsMarketplaceResponse>>

        @POST("purchases/verify_email")
        fun validateEmail(
            @Query("invoice_number") invoiceNumber: String,
            @Body email: ValidateEmailRequest
        ): Call<DataResponseV2<DataMessageV2>>
    }

    data class Params(
        val init: Params.() -> Unit
    ) : SuperParams() {

        // --- me/sales/transactions API ---

        lateinit var fromDate: String
        /**
         * URL reads all four lateinit properties, so reading it before they are set in the lambda
         * throws UninitializedPropertyAccessException.
         */
        lateinit var toDate: String
        lateinit var sourceEndpoint: String
        lateinit var statusEndpoint : String
        /**
         * The default empty cursor is sent as cursor= with no value, unlike null, which Retrofit
         * drops.
         */
        var cursor: String? = ""
        /**
         * This value is sent as the size query parameter of getTransactionsData.
         */
        var total: Int = 20
        var keyword: TransactionKeyword = TransactionKeyword(null)

        // --- purchases API ---

        var storeType: String = "all"
        var status: String = Status.ALL.value

        // --- validate email ---

        var invoiceNumber: String = "0"
        var validateEmailParams : ValidateEmailRequest = ValidateEmailRequest(value = "")


        companion object {
            /**
             * Get the URL for the three most recent successful transactions
             */
            fun getOverviewUrl(): String {
                val baseURL = Uri.parse("https://api.example/")
                return Uri.Builder().also {
                    it.scheme(baseURL.scheme)
                    it.authority(baseURL.authority)
                    it.appendPath(ME_ENDPOINT)
                    it.appendPath(SALES_ENDPOINT)
                    it.appendPath(Actions.TRANSACTIONS.value)
                    it.appendPath("most-recent")
                    it.appendPath("all")
                    it.appendPath("successful").appendQueryParameter("size", "3")
                }.build().toString()
            }

            fun build(init: Params.() -> Unit) = Params(init)
        }

        /**
         * Property initializers above run before this block, so the lambda overrides the defaults
         * rather than being overwritten by them.
         */
        init {
            init()
        }

        val URL: String
            get() {
                val baseURL = Uri.parse("https://api.example/")
                return Uri.Builder().also {
                    it.scheme(baseURL.scheme)
                    it.authority(baseURL.authority)
                    it.appendPath(ME_ENDPOINT)
                    it.appendPath(SALES_ENDPOINT)
                    it.appendPath(Actions.TRANSACTIONS.value)
                    // appendPath encodes each value as a single segment, so a slash inside a date
                    // or endpoint value becomes %2F instead of adding a level.
                    it.appendPath("${"custom"}_${fromDate}_$toDate")
                    it.appendPath(sourceEndpoint)
                    it.appendPath(statusEndpoint)
                }.build().toString()
            }
    }

    /**
     * These key strings match the query parameter names used by the service interface.
     */
    object Post {
        const val CURSOR = "cursor"
        const val STORE_TYPE = "store_type"
        const val STATUS = "status"
        const val INVOICE_NUMBER = "invoice_number"
    }

    /**
     * ALL supplies the default for Params.status, and each value is sent verbatim as the status
     * query parameter.
     */
    enum class Status(val value: String){
        ALL("all"),
        SUCCESSFUL("successful"),
        CANCELLED("cancelled")
    }

}
