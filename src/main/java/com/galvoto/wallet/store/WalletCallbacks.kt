/*
 * Declares the wallet requests that WalletStore forwards through
 * WalletWrapper.walletRequestCallbacks, each returned as an RxJava Single. Implementers must
 * supply transactions, wallet, primary account, payment orders, activity and invoices. The Veriff
 * calls and the ProKit credit have defaults that return fixed values, and getVeriffStatus by
 * default gives no Single at all, so callers must handle null.
 */
package com.galvoto.wallet.store

import com.galvoto.PaginationContent
import com.galvoto.api.wallet.response.OffsetContent
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.wallet.activity.models.WalletActivity
import com.galvoto.wallet.activity.models.WalletInvoice
import com.galvoto.wallet.models.PaymentOrder
import com.galvoto.wallet.models.PrimaryAccount
import com.galvoto.wallet.models.Wallet
import com.galvoto.wallet.models.WalletTransaction
import io.reactivex.rxjava3.core.Single

interface WalletCallbacks {
    fun getWalletTransactions(walletTxType: WalletTxType?, page: Int, size: Int): Single<PaginationContent<WalletTransaction>>
    fun getWallet(): Single<Wallet>
    fun getPrimaryAccount(): Single<PrimaryAccount>
    fun getVeriffStatus(): Single<VeriffStatusType>? = null
    fun getVeriffUrl(): Single<String> = Single.just("")
    fun postSetPaymentOrder(amount: Double, currency: String): Single<PaymentOrder>
    fun postCancelPaymentOrder(orderId: String): Single<Boolean>
    fun postRegisterAcceptanceVeriffTermsAndConditions(): Single<String> = Single.just("")

    fun getActivity(size: Int, offset: String?): Single<OffsetContent<WalletActivity>>
    fun getActivityInvoice(id: String): Single<WalletInvoice>
    fun getProKitBalanceCredit(): Single<Int> = Single.just(0)
    fun postAuthorizeOperation(password: String, orderId: String, paymentId: String): Single<PaymentOrder>
}
