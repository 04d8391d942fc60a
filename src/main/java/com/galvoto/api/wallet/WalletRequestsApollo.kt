/*
 * Wraps the wallet GraphQL queries and mutations as RxJava Singles that run on the io scheduler.
 * Each companion function builds an Apollo call from the shared client and hands it to
 * ApolloSingleRx with a ResponseApolloCallbackSingleRx handler. It then maps the response data
 * down to one fragment through a chain of safe calls. Callers fill a Params object through its
 * builder lambda, and each function reads only the fields its operation needs.
 */
package com.galvoto.api.wallet

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.fragment.PageWalletTransactionFragment
import com.galvoto.fragment.PaymentOrderFragment
import com.galvoto.fragment.PrimaryAccountFragment
import com.galvoto.fragment.WalletFragment
import com.galvoto.type.Currency
import com.galvoto.type.WalletTxType
import com.galvoto.wallet.GetPrimaryAccountQuery
import com.galvoto.wallet.GetWalletQuery
import com.galvoto.wallet.GetWalletTransactionsQuery
import com.galvoto.wallet.PostAuthorizeOperationMutation
import com.galvoto.wallet.PostCancelPaymentOrderMutation
import com.galvoto.wallet.PostSetPaymentOrderMutation

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class WalletRequestsApollo private constructor() {
    /**
     * Params is filled by a receiver lambda, so a caller writes Params.build { orderId = id } and
     * leaves every other field at its default.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }

        /**
         * These defaults apply to any field the builder lambda does not set. For example,
         * postSetPaymentOrder sends 0.0 and Currency.USD unless amount and currency are assigned.
         */
        var type: Input<WalletTxType> = Input.optional(null)
        var amount: Double = 0.0
        var currency: Currency = Currency.USD
        var password: String = ""
        var orderId: String = ""
        var paymentId: String = ""

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so the defaults
         * above are set first and the lambda then overrides them. If this block were moved above
         * the properties, their initializers would reset the values the lambda set.
         */
        init {
            init()
        }
    }

    /**
     * The getter reads APIWrapper.API.apolloClientV2 on every access instead of storing it, so
     * each request uses whatever client is current at call time.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    companion object {
        private const val TAG = "WALLET_REQ_APOLLO"
        /**
         * Holder.INSTANCE is created the first time Holder is touched, and this lazy delegate
         * defers that until the first request function runs.
         */
        private val instance: WalletRequestsApollo by lazy {
            Holder.INSTANCE
        }

        fun getWallet(): Single<WalletFragment?> {
            val call = instance.apolloClient.query(GetWalletQuery())
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
            return ApolloSingleRx.Builder<GetWalletQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler {
                        ResponseApolloCallbackSingleRx(it)

                    }.build().subscribeOn(Schedulers.io())
                    .map {
                        it.member?.wallet?.fragments?.walletFragment
                    }
        }

        fun getPrimaryAccount(): Single<PrimaryAccountFragment?> {
            val call = instance.apolloClient.query(GetPrimaryAccountQuery())
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
            return ApolloSingleRx.Builder<GetPrimaryAccountQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler {
                        ResponseApolloCallbackSingleRx(it)

                    }.build().subscribeOn(Schedulers.io())
                    .map {
                        it.member?.primaryAccount?.fragments?.primaryAccountFragment
                    }
        }

        fun getWalletTransactions(params: Params): Single<PageWalletTransactionFragment?> {
            // pointer and limit are not declared in Params, so they come from SuperParams. type
            // stays Input.optional(null) unless the caller sets a filter.
            val call = instance.apolloClient.query(GetWalletTransactionsQuery(params.pointer, params.limit, params.type))
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
            return ApolloSingleRx.Builder<GetWalletTransactionsQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler {
                        ResponseApolloCallbackSingleRx(it)

                    }.build().subscribeOn(Schedulers.io())
                    .map {
                        it.listWalletTx?.fragments?.pageWalletTransactionFragment
                    }
        }

        fun postSetPaymentOrder(params: Params): Single<PaymentOrderFragment?> {
            val call = instance.apolloClient.mutate(PostSetPaymentOrderMutation(params.amount, params.currency))
            return ApolloSingleRx.Builder<PostSetPaymentOrderMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler {
                        ResponseApolloCallbackSingleRx(it)

                    }.build().subscribeOn(Schedulers.io())
                    .map {
                        it.setPaymentOrder?.fragments?.paymentOrderFragment
                    }
        }

        fun postAuthorizeOperation(params: Params): Single<PaymentOrderFragment?> {
            // Only password, orderId and paymentId are sent. The amount and currency in the same
            // Params object are ignored here.
            val call = instance.apolloClient.mutate(PostAuthorizeOperationMutation(params.password, params.orderId, params.paymentId))
            return ApolloSingleRx.Builder<PostAuthorizeOperationMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler {
                        ResponseApolloCallbackSingleRx(it)

                    }.build().subscribeOn(Schedulers.io())
                    .map {
                        it.authorizeOperation?.fragments?.paymentOrderFragment
                    }
        }

        fun postCancelPaymentOrder(params: Params): Single<PaymentOrderFragment?> {
            // Cancelling needs only orderId, and every other Params field is left out of the
            // mutation.
            val call = instance.apolloClient.mutate(PostCancelPaymentOrderMutation(params.orderId))
            return ApolloSingleRx.Builder<PostCancelPaymentOrderMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler {
                        ResponseApolloCallbackSingleRx(it)

                    }.build().subscribeOn(Schedulers.io())
                    .map {
                        it.cancelPaymentOrder?.fragments?.paymentOrderFragment
                    }
        }
    }

    /**
     * Holder's private constructor call is the only place an instance is created, which keeps a
     * single instance for all companion functions.
     */
    private object Holder {
        val INSTANCE = WalletRequestsApollo()
    }
}
