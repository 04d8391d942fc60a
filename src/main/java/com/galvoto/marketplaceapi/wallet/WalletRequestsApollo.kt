/*
 * Each companion function sends one Apollo query or mutation through the client held by
 * MarketplaceApiWrapper.API and maps the answer to what its Single emits. The three payment-order
 * calls share PaymentOrderFragment: postSetPaymentOrder opens an order, while
 * postAuthorizeOperation and postCancelPaymentOrder each take an order id. Every null fragment
 * field throws a ParsingException with the response text. Only getProKitBalance falls back to a
 * default.
 */
package com.galvoto.marketplaceapi.wallet

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.galvoto.GetPrimaryAccountQuery
import com.galvoto.GetProKitBalanceQuery
import com.galvoto.GetWalletQuery
import com.galvoto.GetWalletTransactionsQuery
import com.galvoto.PostAuthorizeOperationMutation
import com.galvoto.PostCancelPaymentOrderMutation
import com.galvoto.PostSetPaymentOrderMutation
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.PageWalletTransactionFragment
import com.galvoto.fragment.PaymentOrderFragment
import com.galvoto.fragment.PrimaryAccountFragment
import com.galvoto.fragment.WalletFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.Currency
import com.galvoto.type.WalletTxType
import io.reactivex.rxjava3.core.Single

/**
 * The member's wallet (Apollo 3): balance, primary account, transactions, payment orders and the
 * pro kit credit.
 */
class WalletRequestsApollo private constructor() {

    /**
     * This getter runs on each access, so every request reads the current client from
     * MarketplaceApiWrapper.API.
     */
    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    private object Holder { val INSTANCE = WalletRequestsApollo() }

    companion object {
        /**
         * The instance is created once, through Holder, on first use of this lazy property.
         */
        private val instance: WalletRequestsApollo by lazy { Holder.INSTANCE }

        fun getWallet(): Single<WalletFragment> =
            instance.apolloClient.querySingleRx2(GetWalletQuery()) {
                // The chain walks member and then wallet. Either one being null throws the same
                // wallet is null message.
                it.member?.wallet?.walletFragment
                    ?: throw ParsingException.decodingException(it.toString(), "wallet is null")
            }

        fun getPrimaryAccount(): Single<PrimaryAccountFragment> =
            instance.apolloClient.querySingleRx2(GetPrimaryAccountQuery()) {
                // A null member or primaryAccount throws the primaryAccount is null message, so
                // the two cases share one error.
                it.member?.primaryAccount?.primaryAccountFragment
                    ?: throw ParsingException.decodingException(it.toString(), "primaryAccount is null")
            }

        /**
         * One page of wallet transactions; an absent type lists every kind.
         */
        fun getWalletTransactions(type: Optional<WalletTxType?>, page: Int, size: Int): Single<PageWalletTransactionFragment> =
            instance.apolloClient.querySingleRx2(GetWalletTransactionsQuery(page = page, size = size, type = type)) {
                // type is passed on unchanged. Optional.Absent leaves the argument out of the
                // request, while Optional.present(null) sends an explicit null, which the server
                // may treat differently.
                it.listWalletTx?.pageWalletTransactionFragment
                    ?: throw ParsingException.decodingException(it.toString(), "listWalletTx is null")
            }

        /**
         * Opens a payment order of totalStr in currencyStr (names kept from the callers).
         */
        fun postSetPaymentOrder(totalStr: Double, currencyStr: Currency): Single<PaymentOrderFragment> =
            instance.apolloClient.mutationRx2(PostSetPaymentOrderMutation(amount = totalStr, currency = currencyStr)) {
                // A null setPaymentOrder throws, so subscribers only ever receive an order the
                // server actually returned.
                it.setPaymentOrder?.paymentOrderFragment
                    ?: throw ParsingException.decodingException(it.toString(), "setPaymentOrder is null")
            }

        /**
         * password, orderId and paymentId go unchanged into one mutation. The call emits the order
         * the server returns, or throws ParsingException when the server sends none.
         */
        fun postAuthorizeOperation(password: String, orderId: String, paymentId: String): Single<PaymentOrderFragment> =
            instance.apolloClient.mutationRx2(
                PostAuthorizeOperationMutation(password = password, orderId = orderId, paymentId = paymentId)
            ) {
                it.authorizeOperation?.paymentOrderFragment
                    ?: throw ParsingException.decodingException(it.toString(), "authorizeOperation is null")
            }

        /**
         * The order with this id is cancelled, and the call emits the order as the server returns
         * it.
         */
        fun postCancelPaymentOrder(id: String): Single<PaymentOrderFragment> =
            instance.apolloClient.mutationRx2(PostCancelPaymentOrderMutation(orderId = id)) {
                it.cancelPaymentOrder?.paymentOrderFragment
                    ?: throw ParsingException.decodingException(it.toString(), "cancelPaymentOrder is null")
            }

        /**
         * Pro kit uses still available; 0 when the server sends no balance.
         */
        fun getProKitBalance(): Single<Int> =
            instance.apolloClient.querySingleRx2(GetProKitBalanceQuery()) {
                // A missing proKitBalance and a missing availableUses both read as 0, the same
                // value as a real zero balance.
                it.proKitBalance?.availableUses ?: 0
            }
    }
}
