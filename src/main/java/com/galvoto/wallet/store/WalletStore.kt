/*
 * Fetches wallet data by passing each request to WalletWrapper.walletRequestCallbacks, and keeps
 * the paging position between calls. Transaction fetches read the type, page and size from params
 * and store the returned pagination. Activity fetches send the stored offset and then replace
 * offsetContent, so repeated getActivity calls move forward through the feed. allWalletListData
 * pairs the wallet with the current page of transactions.
 */
package com.galvoto.wallet.store

import com.galvoto.api.app.Pagination
import com.galvoto.api.wallet.response.OffsetContent
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.wallet.WalletWrapper
import com.galvoto.wallet.activity.models.WalletActivity
import com.galvoto.wallet.activity.models.WalletInvoice
import com.galvoto.wallet.models.PaymentOrder
import com.galvoto.wallet.models.PrimaryAccount
import com.galvoto.wallet.models.Wallet
import com.galvoto.wallet.models.WalletTransaction
import com.galvoto.wallet.models.WalletTransactionType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Observables
import kotlin.Pair

class WalletStore(override val params: WalletParams? = null): StoreCallbacks<WalletTransaction, WalletParams> {

    companion object {
        const val TAG = "WALLET_STORE"

        /**
         * Returns a new list each call, always in the order REVENUE, PROMO, BEATCOINS.
         */
        fun fetchTransactionTypeFilters(): List<WalletTransactionType> =
            listOf(
                WalletTransactionType.REVENUE,
                WalletTransactionType.PROMO,
                WalletTransactionType.BEATCOINS
            )
    }

    /**
     * Replaced by the server's pagination each time a transaction fetch succeeds.
     */
    override var pagination: Pagination? = Pagination(-1, 20, 1, false)
    /**
     * Cursor for getActivity: its offset is sent on the next call, and the whole value is then
     * replaced by the response.
     */
    var offsetContent: OffsetContent<WalletActivity> = OffsetContent("", false, listOf())

    /**
     * Without params this yields an empty list at once and leaves pagination untouched; pagination
     * is updated inside map, so only after a successful response to a subscribed call.
     */
    override fun fetchDataAsyncSingle(): Single<List<WalletTransaction>> =
        if (params == null) Single.just(listOf()) else
            WalletWrapper.walletRequestCallbacks.getWalletTransactions(params.type.getOrNull(), params.page, params.size)
                .map{
                    pagination = it.pagination
                    it.list
                }

    /**
     * Each read of this property starts new requests; both sources are Singles, so combineLatest
     * emits a single pair once both succeed, and an error from either one ends the stream.
     */
    val allWalletListData: Observable<Pair<Wallet, List<WalletTransaction>>>
        get() {
            val walletObservable = getWallet().toObservable()
            val walletTransactionsObservable = fetchDataAsyncSingle().toObservable()

            return Observables.combineLatest(walletObservable, walletTransactionsObservable)
        }

    fun postSetPaymentOrder(amount: Double, currency: String): Single<PaymentOrder> =
        WalletWrapper.walletRequestCallbacks.postSetPaymentOrder(amount, currency)

    fun postAuthorizeOperation(password: String, orderId: String, paymentId: String): Single<PaymentOrder> =
        WalletWrapper.walletRequestCallbacks.postAuthorizeOperation(password, orderId, paymentId)

    fun getWallet(): Single<Wallet> = WalletWrapper.walletRequestCallbacks.getWallet()

    fun getPrimaryAccount(): Single<PrimaryAccount> = WalletWrapper.walletRequestCallbacks.getPrimaryAccount()

    fun getVeriffStatus(): Single<VeriffStatusType>? = WalletWrapper.walletRequestCallbacks.getVeriffStatus()

    fun getVeriffUrl(): Single<String> = WalletWrapper.walletRequestCallbacks.getVeriffUrl()

    fun postCancelPaymentOrder(orderId: String): Single<Boolean> = WalletWrapper.walletRequestCallbacks.postCancelPaymentOrder(orderId)

    /**
     * The page size is fixed at 20. A call started before the previous one finishes sends the same
     * offset, because the offset is stored only inside map.
     */
    fun getActivity(): Single<List<WalletActivity>> =
        WalletWrapper.walletRequestCallbacks.getActivity(20, offsetContent.offset)
            .map {
                offsetContent = it
                it.list
            }

    fun getActivityInvoice(id: String): Single<WalletInvoice> =
        WalletWrapper.walletRequestCallbacks.getActivityInvoice(id).map {
            it
        }

    private fun getWalletTransactions(): Single<List<WalletTransaction>> =
        if (params == null) Single.just(listOf()) else
            WalletWrapper.walletRequestCallbacks.getWalletTransactions(params.type.getOrNull(), params.page, params.size)
                .map{
                    pagination = it.pagination
                    it.list
                }

    fun postRegisterAcceptanceVeriffTermsAndConditions(): Single<String> =
        WalletWrapper.walletRequestCallbacks.postRegisterAcceptanceVeriffTermsAndConditions()

    fun getProKitBalanceCredit(): Single<Int> = WalletWrapper.walletRequestCallbacks.getProKitBalanceCredit()
}
