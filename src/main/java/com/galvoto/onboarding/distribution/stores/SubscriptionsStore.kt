/*
 * Wraps the Google Play BillingClient in one process-wide store that caches, in a shared
 * SubscriptionInfo, the products, active purchases and purchase history for a configured list of
 * subscription SKUs, plus a trial-eligibility flag fetched from the backend. The companion builds
 * the single instance in initialize, and getInstance throws until that has run. Building the store
 * starts the billing connection. A successful setup fills the three billing lists, and loadData
 * runs all four queries again and emits the filled cache on the main thread. New purchases come in
 * through onPurchasesUpdated, where they are merged into the cache, acknowledged, recorded on the
 * backend and published on the companion subjects. The lookup methods read only the cache, so
 * their answers depend on an earlier fetch.
 */
package com.galvoto.onboarding.distribution.stores

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.apollographql.apollo.api.Input
import com.galvoto.api.subscriptions.SubscriptionsRequestsApollo
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.idToString
import com.galvoto.global.rx.LogAndDisposeSingleObserver
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.onboarding.R
import com.galvoto.onboarding.distribution.models.SubscriptionInfo
import com.galvoto.onboarding.distribution.models.SubscriptionStatus
import com.galvoto.type.GoogleInitialSubscriptionPurchaseInput
import com.galvoto.type.GooglePromoEligibilityPayloadInput

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.Pair

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor is private, so the only instance is the one that initialize creates.
 */
class SubscriptionsStore private constructor(
    context: Context,
    distributionSubscriptions: List<Int>
) : PurchasesUpdatedListener, BillingClientStateListener, AcknowledgePurchaseResponseListener {

    companion object {

        private const val TAG = "SUBSCRIPTIONS_STORE"

        /**
         * These PublishSubjects are shared across the process and deliver only to current
         * subscribers, so events sent before a screen subscribes are lost. This one carries each
         * purchase paired with the backend status, once recording succeeds.
         */
        val onPurchasesUpdated = PublishSubject.create<Pair<Purchase, SubscriptionStatus>>()
        val onPurchasesError = PublishSubject.create<Throwable>()
        /**
         * Emits true when onPurchasesUpdated receives a null purchase list.
         */
        val onClosePurchaseScreen = PublishSubject.create<Boolean>()

        /**
         * getAndSet lets only the first initialize call build the store. Later calls are ignored,
         * even when they pass a different context or SKU list.
         */
        private val initialized = AtomicBoolean()
        private var store: SubscriptionsStore? = null

        fun initialize(context: Context, distributionSubscriptions: List<Int>) {
            if (!initialized.getAndSet(true)) {
                store = SubscriptionsStore(context, distributionSubscriptions)
            }
        }

        fun getInstance(): SubscriptionsStore {
            // Calling this before initialize throws an AppExceptions with code -2024.
            return store ?: throw AppExceptions(
                -2024,
                location = "SubscriptionsStore.getInstance()",
                message = "Error 2024, You need initialize this Global Store properly."
            )
        }
    }

    /**
     * The shared cache: each fetch method clears and refills one of its lists, and every getter
     * below reads from it.
     */
    val subscriptionInfo = SubscriptionInfo()

    /**
     * setListener(this) sends the results of launchBillingFlow to onPurchasesUpdated on this
     * object.
     */
    private val billingClient = BillingClient.newBuilder(context).setListener(this)
        .enablePendingPurchases()
        .build()

    var groupDistributionSkuList = emptyList<String>()

    init {
        // The connection result arrives later through onBillingSetupFinished, which reads
        // groupDistributionSkuList to query products.
        billingClient.startConnection(this)
        // Converts each configured Int id into a SKU string and keeps their order.
        // getGoogleSubscriptionsEligibility sends the first entry without ".trial".
        groupDistributionSkuList = distributionSubscriptions.map {
            it.idToString(context)
        }
    }

    /**
     * Nothing runs until a subscriber arrives. combineLatest emits only after all four Singles
     * have succeeded, and each emits once, so the result emits at most once. The combined values
     * are ignored because each map step has already written into subscriptionInfo. An error from
     * any single query ends the stream with that error.
     */
    fun loadData(): Observable<SubscriptionInfo> {
        val skuAvailableObservable = fetchSubscriptionsAvailable().toObservable()
        val purchasesObservable = fetchSubscriptionsPurchases().toObservable()
        val historyObservable = fetchSubscriptionsPurchasesHistory().toObservable()
        val eligibilityObservable = getGoogleSubscriptionsEligibility().toObservable()

        return Observables.combineLatest(
            skuAvailableObservable,
            purchasesObservable,
            historyObservable,
            eligibilityObservable
        ) { _, _, _, _ -> subscriptionInfo }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the first cached product whose SKU contains ".trial", or null when there is none or
     * nothing has been fetched yet.
     */
    fun getTrialSkuDetails(): SkuDetails? = subscriptionInfo.availableSkuDetails.firstOrNull {
        it.run {
            Log.d(TAG, "SKU: $sku")
            sku.contains(".trial")
        }
    }

    /**
     * A null sku never matches, so the result is null for it.
     */
    fun getSkuDetails(sku: String?): SkuDetails? =
        subscriptionInfo.availableSkuDetails.firstOrNull { it.sku == sku && sku != null }

    /**
     * A purchase counts only if its SKU is in the group list and it is acknowledged. A purchase
     * added by onPurchasesUpdated keeps the acknowledged state it arrived with, so it counts here
     * only after fetchSubscriptionsPurchases reloads it.
     */
    fun getAnyValidSubscription(): Purchase? =
        subscriptionInfo.subscriptionsPurchases.firstOrNull {
            it.run {
                Log.d(TAG, "SKU: $sku")
                Log.d(TAG, "isAcknowledged: $isAcknowledged")
                (sku in groupDistributionSkuList) && isAcknowledged
            }
        }

    fun hasAnyValidSubscription(): Boolean = getAnyValidSubscription() != null

    /**
     * Unlike getAnyValidSubscription, this does not check the group list; only an exact SKU match
     * that is acknowledged counts.
     */
    fun getValidSubscription(skuDetails: SkuDetails): Purchase? =
        subscriptionInfo.subscriptionsPurchases.firstOrNull {
            it.run {
                (sku == skuDetails.sku) && isAcknowledged
            }
        }

    fun hasValidSubscription(skuDetails: SkuDetails): Boolean = getValidSubscription(skuDetails) != null

    /**
     * If a trial has been purchased before, returns false.
     * Otherwise returns whether the user is eligible for a trial.
     */
    fun hasTrialPeriodRight(): Boolean {
        // all() is true for an empty history, so a user with no records counts as never having
        // bought a trial.
        val trialNotPurchasedBefore = subscriptionInfo.subscriptionsHistoryPurchases.all {
            !(it.sku.contains(".trial"))
        }

        // The && short-circuits: when no trial was bought, the right side runs and returns
        // isEligibleForTrial. For example, a history holding "x.trial" skips it and reaches return
        // false.
        trialNotPurchasedBefore && return subscriptionInfo.isEligibleForTrial

        return false
    }

    fun launchPurchaseSubscription(skuDetails: SkuDetails, activity: Activity?) {
        // With no activity the purchase flow is silently not started.
        if (activity == null) return

        val flowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)

        // When the user already holds another SKU of the group, the flow becomes a replacement of
        // it. Under this proration mode the change takes effect at once and the unused time is
        // credited.
        getPreviousSubscription(skuDetails)?.let {
            flowParamsBuilder.setOldSku(it.sku, it.purchaseToken)
                .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
        }

        // The outcome is not returned here; it arrives through onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, flowParamsBuilder.build())
    }

    fun acknowledgeSubscription(newPurchase: Purchase) {
        // Purchases that are already acknowledged are skipped. The response goes to
        // onAcknowledgePurchaseResponse, which only logs it.
        if (!newPurchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(newPurchase.purchaseToken)
                .build()

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
        }
    }

    fun recordSubscriptionFromGoogle(
        packageName: String,
        productId: String,
        token: String
    ): Single<SubscriptionStatus> {
        // The request runs on the io scheduler once subscribed, and the backend response is mapped
        // into a SubscriptionStatus.
        return SubscriptionsRequestsApollo.recordSubscriptionFromGoogle(
            GoogleInitialSubscriptionPurchaseInput(
                packageName = Input.optional(packageName),
                subscriptionId = Input.optional(productId),
                token = Input.optional(token)
            )
        ).subscribeOn(Schedulers.io())
            .map { SubscriptionStatus.initWith(it) }
    }

    private fun getGoogleSubscriptionsEligibility(): Single<Boolean> {
        // Sends the group name and the first non-trial SKU. If every SKU contains ".trial", find
        // returns null and that null is wrapped.
        return SubscriptionsRequestsApollo.getGoogleSubscriptionsEligibility(
            GooglePromoEligibilityPayloadInput(
                productGroup = Input.optional(SubscriptionsGroups.DISTRIBUTION),
                productId = Input.optional(groupDistributionSkuList.find { !it.contains(".trial") })
            )
        ).subscribeOn(Schedulers.io()).map {
            // Stores the answer as a side effect, because hasTrialPeriodRight reads it from the
            // cache rather than from this Single.
            subscriptionInfo.isEligibleForTrial = it
            it
        }
    }

    private fun updateSubscriptionsPurchases(newPurchase: Purchase) {
        // Removes the first cached purchase with the same SKU before adding the new one, so a
        // repeat update replaces its entry instead of adding a second one.
        subscriptionInfo.subscriptionsPurchases.find { it.sku == newPurchase.sku }
            ?.let { subscriptionInfo.subscriptionsPurchases.remove(it) }

        subscriptionInfo.subscriptionsPurchases.add(newPurchase)
    }

    // Another subscription of the distribution group, which the new one replaces.
    private fun getPreviousSubscription(skuDetails: SkuDetails): Purchase? = subscriptionInfo.subscriptionsPurchases.find {
        groupDistributionSkuList.contains(it.sku) && (it.sku != skuDetails.sku)
    }

    /**
     * Turns the asynchronous product query into a Single. The isDisposed checks skip emitting once
     * the subscriber has gone.
     */
    private fun fetchSubscriptionsAvailable(): Single<List<SkuDetails>> =

        Single.create<List<SkuDetails>> { observable ->

            val params = SkuDetailsParams.newBuilder()
                .setSkusList(
                    mutableListOf<String>().also {
                        // Copies the group SKUs into a fresh mutable list for the query
                        // parameters.
                        it.addAll(groupDistributionSkuList)
                    }
                )
                .setType(BillingClient.SkuType.SUBS)
                .build()

            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                //Process the result.
                Log.e(TAG, "Reached here;")
                // An OK result with a null or empty list succeeds with an empty list. Any other
                // code fails with a GalvoToException -2029 whose message carries that code.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!observable.isDisposed) observable.onSuccess(if (skuDetailsList.isNullOrEmpty()) emptyList() else skuDetailsList.toList())
                } else {
                    if (!observable.isDisposed) observable.onError(
                        GalvoToException(
                            -2029,
                            R.string.txt_something_went_wrong,
                            "Error on fetchSubscriptionsAvailable, ${billingResult.responseCode}"
                        )
                    )
                }
            }
        }

            .subscribeOn(Schedulers.io())
            .map {
                // Replaces the cached products and emits the cache list itself, not a copy.
                subscriptionInfo.availableSkuDetails.apply {
                    clear()
                    addAll(it)
                }
            }

    /**
     * Fills the purchase history that hasTrialPeriodRight scans for an earlier trial. Errors are
     * handled the same way as in fetchSubscriptionsAvailable.
     */
    private fun fetchSubscriptionsPurchasesHistory(): Single<List<PurchaseHistoryRecord>> =

        Single.create<List<PurchaseHistoryRecord>> { observable ->
            billingClient.queryPurchaseHistoryAsync(
                BillingClient.SkuType.SUBS
            ) { billingResult, purchaseHistoryList ->

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!observable.isDisposed) observable.onSuccess(if (purchaseHistoryList.isNullOrEmpty()) emptyList() else purchaseHistoryList.toList())
                } else {
                    if (!observable.isDisposed) observable.onError(
                        GalvoToException(
                            -2029,
                            R.string.txt_something_went_wrong,
                            "Error on fetchSubscriptionsPurchasesHistory, ${billingResult.responseCode}"
                        )
                    )
                }
            }
        }

            .subscribeOn(Schedulers.io())
            .map {
                subscriptionInfo.subscriptionsHistoryPurchases.apply {
                    clear()
                    addAll(it)
                }
            }

    /**
     * queryPurchases is called synchronously inside create, so subscribeOn(io) keeps it off the
     * subscribing thread. A null purchasesList counts as empty.
     */
    private fun fetchSubscriptionsPurchases(): Single<List<Purchase>> =
        Single.create<List<Purchase>> { observable ->
            val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)

            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                if (!observable.isDisposed) observable.onSuccess(result.purchasesList ?: emptyList())
            } else {
                if (!observable.isDisposed) observable.onError(
                    GalvoToException(
                        -2029,
                        R.string.txt_something_went_wrong,
                        "Error on fetchSubscriptionsPurchases, ${result.responseCode}"
                    )
                )
            }
        }
            .subscribeOn(Schedulers.io())
            .map {
                subscriptionInfo.subscriptionsPurchases.apply {
                    clear()
                    addAll(it)
                }
            }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.d(TAG, "p0: ${billingResult.debugMessage} and p1: ${purchases?.map { "Sku: ${it.sku}" }?.joinToString(separator = "::")}}")
        // Only whether purchases is null picks the branch; the billing result is only logged.
        if (purchases == null) onClosePurchaseScreen.onNext(true)
        else purchases.forEach { newPurchase ->
            updateSubscriptionsPurchases(newPurchase)
            // For each purchase the order is: update the cache, acknowledge it, then record it on
            // the backend. Each purchase gets its own backend call and its own emission.
            acknowledgeSubscription(newPurchase)
            // Backend failures are not thrown; they go to onPurchasesError for observers.
            recordSubscriptionFromGoogle(
                packageName = newPurchase.packageName,
                productId = newPurchase.sku,
                token = newPurchase.purchaseToken
            ).subscribe(
                SuccessAndDisposeSingleObserver(
                    TAG,
                    "recordSubscriptionFromGoogle",
                    onSuccess = { subscriptionStatus ->

                        onPurchasesUpdated.onNext(Pair(newPurchase, subscriptionStatus))

                    },
                    onError = { onPurchasesError.onNext(it) }
                )
            )
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d(TAG, "responseCode: ${billingResult.responseCode}")
    }

    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected::executed")

        // Retries the connection after 5000 ms in GlobalScope, which is not tied to any screen.
        // Every new disconnect schedules another retry.
        GlobalScope.launch {
            delay(5000)
            billingClient.startConnection(this@SubscriptionsStore)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished::executed::${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "responseCode::BillingClient.BillingResponseCode.OK")
            // These three fetches fill the cache in the background, with results only logged.
            // Trial eligibility is not fetched here; only loadData fetches it.
            fetchSubscriptionsAvailable().subscribe(
                LogAndDisposeSingleObserver(
                    TAG,
                    "fetchSubscriptionsAvailable"
                )
            )
            fetchSubscriptionsPurchasesHistory().subscribe(
                LogAndDisposeSingleObserver(
                    TAG,
                    "fetchSubscriptionsPurchasesHistory"
                )
            )
            fetchSubscriptionsPurchases().subscribe(
                LogAndDisposeSingleObserver(
                    TAG,
                    "fetchSubscriptionsPurchases"
                )
            )
        }
    }

    object SubscriptionsGroups {
        /**
         * Sent as productGroup in the eligibility request.
         */
        const val DISTRIBUTION = "distribution"
    }
}
