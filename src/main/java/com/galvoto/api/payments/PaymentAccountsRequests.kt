/*
 * Exposes a REST API's PayPal and Stripe payment-account endpoints as RxJava Singles. A singleton
 * holds a Retrofit interface built on the OkHttp client and Moshi converter shared through
 * APIWrapper. Each companion function builds a Retrofit Call, wraps it in SingleV2Rx with a
 * ResponseCallbackV2Rx handler, subscribes on the IO scheduler and maps the payload to what
 * callers need. Callers fill a Params object through its builder lambda, and each request reads
 * only the fields it uses.
 */
package com.galvoto.api.payments

import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.ResponseCallbackV2Rx
import com.galvoto.api.common.callbacks.SingleV2Rx
import com.galvoto.api.common.models.DataMessageV2
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.payments.models.PaymentAccount
import com.galvoto.api.payments.requests.DisconnectPaymentRequest
import com.galvoto.api.payments.requests.SetPaypalEmailRequest
import com.galvoto.api.payments.responses.ConnectPaymentResponse
import com.galvoto.api.payments.responses.PaymentAccountsStatusResponse
import com.galvoto.api.payments.responses.PaypalPaymentAccountResponse
import com.galvoto.api.payments.responses.StripePaymentAccountResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The private constructor means only Holder can create an instance, so every request shares the
 * same Retrofit interface.
 */
class PaymentAccountsRequests private constructor() {

    /**
     * REDIRECT_URL and NO_REDIRECT are the query-parameter names that both connect endpoints use.
     */
    object Post {
        val TYPE: PaymentAccount.PaymentAccountType = PaymentAccount.PaymentAccountType.PAYPAL

        const val REDIRECT_URL = "redirect_url"
        const val NO_REDIRECT = "no_redirect"
    }

    /**
     * The init lambda runs in the init block, after the property initializers above it, so
     * anything the caller assigns overrides these defaults.
     */
    data class Params(val init: Params.() -> Unit) : SuperParams() {

        var redirectUrl: String = ""
        /**
         * If the caller does not change it, the value 1 is sent as the no_redirect query value on
         * every connect call.
         */
        var noRedirect: Int = 1
        /**
         * The NULL instances are sent as request bodies whenever a caller does not set these
         * fields before calling setPaypalEmail or a disconnect call.
         */
        var setPaypalEmailRequest: SetPaypalEmailRequest = SetPaypalEmailRequest.NULL
        var disconnectRequest: DisconnectPaymentRequest = DisconnectPaymentRequest.NULL

        init {
            init()
        }

        companion object {
            /**
             * Lets callers write Params.build { redirectUrl = url } rather than calling the
             * constructor with a lambda.
             */
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }

    private val paymentAccountsInterface: PaymentAccountsInterface =
        Retrofit
                .Builder()
                .baseUrl("https://main.v2.api.example/")
                .client(APIWrapper.API.okHttpClient)
                .addConverterFactory(APIWrapper.API.defaultMoshiConverterFactory)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(PaymentAccountsInterface::class.java)

    /**
     * Every method returns a plain Call whose body is a DataResponseV2 envelope, and SingleV2Rx
     * unwraps that envelope into the inner response type.
     */
    private interface PaymentAccountsInterface {
        @GET(ENDPOINT)
        fun getPaymentAccountsStatus(): Call<DataResponseV2<PaymentAccountsStatusResponse>>

        @GET("$ENDPOINT/paypal")
        fun getPaypalStatus(): Call<DataResponseV2<PaypalPaymentAccountResponse>>

        @POST("$ENDPOINT/paypal/paypal_email")
        fun setPaypalEmail(@Body setPaypalEmailRequest: SetPaypalEmailRequest): Call<DataResponseV2<PaypalPaymentAccountResponse>>

        // With the defaults, Retrofit adds ?redirect_url=&no_redirect=1, because it still sends a
        // non-null empty string as a query value.
        @GET("$ENDPOINT/paypal/connect")
        fun connectPaypal(@Query(Post.REDIRECT_URL) redirectUrl: String, @Query(Post.NO_REDIRECT) noRedirect: Int): Call<DataResponseV2<ConnectPaymentResponse>>

        @POST("$ENDPOINT/paypal/disconnect")
        fun disconnectPaypal(@Body disconnectRequest: DisconnectPaymentRequest): Call<DataResponseV2<DataMessageV2>>

        @GET("$ENDPOINT/stripe")
        fun getStripeStatus(): Call<DataResponseV2<StripePaymentAccountResponse>>

        @GET("$ENDPOINT/stripe/connect")
        fun connectStripe(@Query(Post.REDIRECT_URL) redirectUrl: String, @Query(Post.NO_REDIRECT) noRedirect: Int): Call<DataResponseV2<ConnectPaymentResponse>>

        @POST("$ENDPOINT/stripe/disconnect")
        fun disconnectStripe(@Body disconnectRequest: DisconnectPaymentRequest): Call<DataResponseV2<DataMessageV2>>
    }

    /**
     * The JVM creates INSTANCE when Holder is first touched, and the lazy delegate below defers
     * that touch until the first request.
     */
    private object Holder {
        val INSTANCE = PaymentAccountsRequests()
    }

    companion object {
        private val instance: PaymentAccountsRequests by lazy { Holder.INSTANCE }

        private const val ENDPOINT = "me/payment_accounts"
        private const val TAG = "PaymentAccountsRequests"

        /**
         * The Call is created when this function is invoked, and the PayPal-specific response is
         * turned into the shared PaymentAccount model.
         */
        fun getPaypalStatus(): Single<PaymentAccount> = SingleV2Rx
                .Builder<PaypalPaymentAccountResponse>()
                .setRequest(instance.paymentAccountsInterface.getPaypalStatus())
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.toPaymentAccount() }

        /**
         * The caller must set params.setPaypalEmailRequest, or the NULL default is posted.
         */
        fun setPaypalEmail(params: Params): Single<PaymentAccount> = SingleV2Rx
                .Builder<PaypalPaymentAccountResponse>()
                .setRequest(instance.paymentAccountsInterface.setPaypalEmail(params.setPaypalEmailRequest))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.toPaymentAccount() }

        /**
         * Emits only the redirect URL from the connect response, and the no_redirect query value
         * comes from params.noRedirect.
         */
        fun connectPaypal(params: Params): Single<String> = SingleV2Rx
                .Builder<ConnectPaymentResponse>()
                .setRequest(instance.paymentAccountsInterface.connectPaypal(params.redirectUrl, params.noRedirect))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.redirectUrl }

        /**
         * Emits the server's message text instead of a typed result.
         */
        fun disconnectPaypal(params: Params): Single<String> = SingleV2Rx
                .Builder<DataMessageV2>()
                .setRequest(instance.paymentAccountsInterface.disconnectPaypal(params.disconnectRequest))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.message }

        /**
         * Same flow as getPaypalStatus, so callers get one PaymentAccount type for either
         * provider.
         */
        fun getStripeStatus(): Single<PaymentAccount> = SingleV2Rx
                .Builder<StripePaymentAccountResponse>()
                .setRequest(instance.paymentAccountsInterface.getStripeStatus())
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.toPaymentAccount() }

        fun connectStripe(params: Params): Single<String> = SingleV2Rx
                .Builder<ConnectPaymentResponse>()
                .setRequest(instance.paymentAccountsInterface.connectStripe(params.redirectUrl, params.noRedirect))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.redirectUrl }

        fun disconnectStripe(params: Params): Single<String> = SingleV2Rx
                .Builder<DataMessageV2>()
                .setRequest(instance.paymentAccountsInterface.disconnectStripe(params.disconnectRequest))
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.message }

        /**
         * Emits true when either provider is connected; for example paypal=false and stripe=true
         * gives true, and it is false only when both are false.
         */
        fun getPaymentAccountsStatus(): Single<Boolean> = SingleV2Rx
                .Builder<PaymentAccountsStatusResponse>()
                .setRequest(instance.paymentAccountsInterface.getPaymentAccountsStatus())
                .setResponseHandler { ResponseCallbackV2Rx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.paypal || it.stripe }
    }
}
