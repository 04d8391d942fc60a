/*
 * Adapts Apollo GraphQL wallet and account requests to the WalletCallbacks interface, turning each
 * raw response into a wallet model inside an RxJava Single map. Several methods pass the response
 * to a factory's initWithSafe and throw ParsingException.decodingException when it yields null.
 * Throwing inside map makes the Single fail instead of emitting null. The class holds no state, so
 * calls are independent and need no order.
 */
package com.galvoto.mobile.creation.wallet

import com.apollographql.apollo3.api.Optional
import com.galvoto.PaginationContent
import com.galvoto.api.app.Pagination
import com.galvoto.api.wallet.response.OffsetContent
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.account.MeRequestsApollo
import com.galvoto.marketplaceapi.wallet.WalletRequestsApollo
import com.galvoto.mobile.creation.wallet.extensions.getWalletInput
import com.galvoto.mobile.creation.wallet.factories.PaymentOrderFactory
import com.galvoto.mobile.creation.wallet.factories.PrimaryAccountFactory
import com.galvoto.mobile.creation.wallet.factories.WalletFactory
import com.galvoto.mobile.creation.wallet.factories.WalletTransactionFactory
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.type.Currency
import com.galvoto.type.Product
import com.galvoto.wallet.activity.models.WalletActivity
import com.galvoto.wallet.activity.models.WalletInvoice
import com.galvoto.wallet.models.PaymentOrder
import com.galvoto.wallet.models.PrimaryAccount
import com.galvoto.wallet.models.Wallet
import com.galvoto.wallet.models.WalletTransaction
import com.galvoto.wallet.store.WalletCallbacks
import com.galvoto.wallet.store.WalletTxType

import io.reactivex.rxjava3.core.Single

class WalletRequestImplementation : WalletCallbacks {
    override fun postSetPaymentOrder(
        amount: Double,
        currency: String
    ): Single<PaymentOrder> {
        return WalletRequestsApollo.postSetPaymentOrder(
            totalStr = amount,
            currencyStr = Currency.safeValueOf(currency)
        ).map {
            // A null result from the factory becomes an onError on the returned Single, carrying
            // the raw response text so the decoding failure can be traced.
            PaymentOrderFactory.initWithSafe(it)
                ?: throw ParsingException.decodingException(
                    it.toString(),
                    "PaymentOrder is null"
                )
        }
    }

    override fun postAuthorizeOperation(
        password: String,
        orderId: String,
        paymentId: String
    ): Single<PaymentOrder> {
        // The password and both ids are forwarded unchanged, and the response is decoded with the
        // same factory and null-to-error rule as postSetPaymentOrder.
        return WalletRequestsApollo.postAuthorizeOperation(password, orderId, paymentId).map {
            PaymentOrderFactory.initWithSafe(it)
                ?: throw ParsingException.decodingException(
                    it.toString(),
                    "PaymentOrderFactory is null"
                )
        }
    }

    override fun getWallet(): Single<Wallet> {
        return WalletRequestsApollo.getWallet().map {
            WalletFactory.initWithSafe(it)
                ?: throw ParsingException.decodingException(
                    it.toString(),
                    "Wallet is null"
                )
        }
    }

    // The identity check that gates a withdrawal is the one for the WALLET product.
    override fun getVeriffStatus(): Single<VeriffStatusType> =
        MeRequestsApollo.getVeriffStatusByProductUrl(Product.WALLET).map {
            // An unrecognised rawValue, for which initWith yields null, fails the Single with that
            // raw string instead of emitting an unknown status.
            VeriffStatusType.initWith(it.rawValue)
                ?: throw ParsingException.decodingException(it.rawValue, "getVeriffStatusByProductUrl is invalid")
        }

    /**
     * The session URL is emitted exactly as the Apollo call returns it, with no mapping or null
     * check here.
     */
    override fun getVeriffUrl(): Single<String> = MeRequestsApollo.getSessionVeriffByProductUrl(Product.WALLET)

    override fun getPrimaryAccount(): Single<PrimaryAccount> {
        return WalletRequestsApollo.getPrimaryAccount().map {
            PrimaryAccountFactory.initWithSafe(it)
                ?: throw ParsingException.decodingException(
                    it.toString(),
                    "PrimaryAccountFactory is null"
                )
        }
    }

    override fun postCancelPaymentOrder(id: String): Single<Boolean> {
        return WalletRequestsApollo.postCancelPaymentOrder(id).map {
            // A failed parse gives false rather than an error, because po?.orderId is then null
            // and never equals id. Cancelling "A" and getting back order "B" also gives false.
            PaymentOrderFactory.initWithSafe(it).let<PaymentOrder?, Boolean> { po ->
                id == po?.orderId
            }
        }
    }

    override fun getWalletTransactions(
        walletTxType: WalletTxType?,
        page: Int,
        size: Int
    ): Single<PaginationContent<WalletTransaction>> {
        // presentIfNotNull sends Optional.Absent when walletTxType is null, so the type argument
        // is left out of the query instead of being sent as null.
        return WalletRequestsApollo.getWalletTransactions(
            type = Optional.presentIfNotNull(walletTxType?.getWalletInput()),
            page = page,
            size = size,
        ).map {
            // The page index comes from the response's number field, not from the requested page,
            // so it reflects what the server returned.
            val pagination = Pagination.initWith(
                page = it.number,
                numberOfElements = it.numberOfElements,
                totalPage = it.totalPages,
                last = it.last
            )
            // A null content yields an empty list, and null items or items the factory cannot
            // build are dropped. For example, three items with one null give a list of two, so
            // listContent can be shorter than numberOfElements.
            val list = it.content?.mapNotNull { it2 ->
                WalletTransactionFactory.initWithSafe(it2?.walletTransactionFragment)
            } ?: listOf()

            PaginationContent(
                pagination = pagination,
                listContent = list
            )
        }
    }

    override fun getActivity(size: Int, offset: String?): Single<OffsetContent<WalletActivity>> {
        throw ParsingException.decodingException(
            "getActivity",
            "getActivity not handle"
        )
    }

    override fun getActivityInvoice(id: String): Single<WalletInvoice> {
        throw ParsingException.decodingException(
            "getActivityInvoice",
            "getActivityInvoice not handle"
        )
    }

    override fun getProKitBalanceCredit(): Single<Int> {
        // The Int balance is passed through directly, with no factory step or null-to-error
        // mapping.
        return WalletRequestsApollo.getProKitBalance()
    }

}
