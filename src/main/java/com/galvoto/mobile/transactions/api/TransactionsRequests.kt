/*
 * Builds one Retrofit client against a fixed base URL, reusing the shared OkHttp client and Moshi
 * converter from API, and exposes three calls through companion functions. Callers fill a Params
 * object with a builder lambda and pass it to getTransactions, getTransaction or validateEmail,
 * and each reads only the fields its endpoint needs. The list and detail calls enqueue a Retrofit
 * Call whose ResponseCallbackV2 settles a Kovenant deferred. validateEmail instead returns an
 * RxJava Single subscribed on the io scheduler.
 */
package com.galvoto.mobile.transactions.api

import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.mobile.api.API
import com.galvoto.mobile.transactions.api.request.ValidateEmailRequest
import com.galvoto.mobile.transactions.api.response.SingleTransactionResponse
import com.galvoto.mobile.transactions.api.response.TransactionsResponse
import com.galvoto.mobile.transactions.models.MarketplaceTransaction
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred
import nl.komponents.kovenant.functional.map
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The private constructor leaves Holder as the only place that creates an instance, so the
 * Retrofit client is built once.
 */
class TransactionsRequests private constructor() {
    object Post {
        /**
         * These query parameter names are shared with the interface annotations; the interface
         * below uses only INVOICE_NUMBER.
         */
        const val INVOICE_NUMBER = "invoice_number"
        const val STATUS = "status"
        const val STORE_TYPE = "store_type"
    }

    /**
     * Params.status holds a plain String, so callers pass Status.X.value rather than the enum
     * itself.
     */
    enum class Status(val value: String) {
        ALL(value = "all"),
        SUCCESSFUL(value = "successful"),
        CANCELLED(value = "cancelled")
    }

    /**
     * The property initializers run before the init block, so the lambda sees the defaults below
     * and can overwrite any of them.
     */
    data class Params(val init: Params.() -> Unit) : SuperParams() {

        var storeType: String = "all"
        var status: String = Status.ALL.value
        /**
         * If the caller never sets invoiceNumber, "0" is sent as the invoice_number query value.
         */
        var invoiceNumber: String = "0"

        var validateEmailParams: ValidateEmailRequest = ValidateEmailRequest("")

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }

        init {
            init()
        }
    }

    @Suppress("PropertyName")
    private val transactionsRequestsInterface: TransactionsRequestsInterface = Retrofit.Builder()
            .baseUrl("https://main.v2.market.example/")
            .client(API.getInstance().okHttpClient)
            .addConverterFactory(API.getInstance().defaultMoshiConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(TransactionsRequestsInterface::class.java)

    /**
     * The JVM initializes Holder on first access, so INSTANCE and its Retrofit client are created
     * lazily.
     */
    private object Holder {
        val INSTANCE: TransactionsRequests = TransactionsRequests()
    }

    companion object {

        private const val TAG = "TRANSACTIONS_REQ"

        const val ENDPOINT = "me"

        /**
         * The first companion call forces Holder, and with it the Retrofit build, through this
         * lazy delegate.
         */
        private val instance: TransactionsRequests by lazy { Holder.INSTANCE }

        @Deprecated("Move to API Module")
        fun getTransactions(params: Params): Promise<List<MarketplaceTransaction>, Exception> =
                with(instance) {
                    // pointer and limit come from SuperParams, while storeType and status default
                    // to "all" unless the init lambda changed them.
                    val deferred = deferred<TransactionsResponse, Exception>()
                    transactionsRequestsInterface
                            .getTransactions(
                                    pointer = params.pointer,
                                    limit = params.limit,
                                    storeType = params.storeType,
                                    status = params.status
                            )
                            .enqueue(ResponseCallbackV2(deferred))

                    // Each raw entry goes through MarketplaceTransaction.initWith, and mapNotNull
                    // drops any entry for which it returns null.
                    deferred.promise.map { result -> result.transactions.mapNotNull { MarketplaceTransaction.initWith(it) } }
                }

        fun getTransaction(params: Params): Promise<SingleTransactionResponse, Exception> =
                with(instance) {
                    val deferred = deferred<SingleTransactionResponse, Exception>()
                    transactionsRequestsInterface.getTransaction(params.invoiceNumber).enqueue(ResponseCallbackV2(deferred))
                    // The identity map hands back a promise that settles with the same response as
                    // the deferred.
                    deferred.promise.map { it }
                }

        /**
         * The Retrofit Call is created when validateEmail is invoked, but the request runs only
         * once the Single is subscribed, on an io thread.
         */
        fun validateEmail(params: Params): Single<DataMessageV2> = SingleV2Rx.Builder<DataMessageV2>()
                .setRequest(
                        instance.transactionsRequestsInterface
                                .validateEmail(
                                        invoiceNumber = params.invoiceNumber,
                                        email = params.validateEmailParams
                                )
                )
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it }
    }

    /**
     * Paths resolve against the base URL, so the list call hits me/purchases/ while the detail and
     * verify calls have no me/ prefix.
     */
    private interface TransactionsRequestsInterface {

        @GET("me/purchases/")
        fun getTransactions(
                @Query("list_pointer") pointer: Int,
                @Query("list_limit") limit: Int,
                @Query("store_type") storeType: String,
                @Query("status") status: String
        ): Call<DataResponseV2<TransactionsResponse>>

        @GET("purchases/details")
        fun getTransaction(
                @Query(Post.INVOICE_NUMBER) invoiceNumber: String
        ): Call<DataResponseV2<SingleTransactionResponse>>

        /**
         * The invoice number travels as a query parameter, while the email request object is
         * serialized into the body by the Moshi converter.
         */
        @POST("purchases/verify_email")
        fun validateEmail(
                @Query(Post.INVOICE_NUMBER) invoiceNumber: String,
                @Body email: ValidateEmailRequest
        ): Call<DataResponseV2<DataMessageV2>>
    }
}
