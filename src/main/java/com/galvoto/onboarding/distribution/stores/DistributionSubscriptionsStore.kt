/*
 * Keeps a process-wide store of Google Play subscription data for a fixed group of distribution
 * products, backed by one BillingClient that reconnects itself. Three async billing queries
 * (product details, active purchases and purchase history) and a server eligibility check each
 * write their result into the shared subscriptionInfo. loadData merges them for the UI. Purchase
 * results arrive through the listener callbacks: new purchases are acknowledged, merged into the
 * cache and recorded on the server, and the outcome is pushed through the companion's subjects.
 * initialize must run once before getInstance, and the query methods rely on the connection
 * started in the constructor.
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
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.rx.LogAndDisposeSingleObserver
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.distribution.models.SubscriptionInfo
import com.galvoto.onboarding.distribution.models.SubscriptionStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DistributionSubscriptionsStore private constructor(context: Context, distributionSubscriptions: List<Int>) :
    PurchasesUpdatedListener, BillingClientStateListener, AcknowledgePurchaseResponseListener {

    /**
     * The store itself handles purchase updates, so every purchase flow launched through this
     * client reports back to onPurchasesUpdated.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Mutable cache shared by all fetches and listener callbacks; its lists are cleared and
     * refilled in place, so callers holding a reference see later updates.
     */
    val subscriptionInfo: SubscriptionInfo = SubscriptionInfo()
    /**
     * Resource ids are resolved to product id strings once, at construction; every
     * group-membership check compares against these strings.
     */
    var groupDistributionProductIdList: List<String> = emptyList()

    init {
        // The connection starts right away; onBillingSetupFinished then prefetches data without
        // waiting for loadData.
        billingClient.startConnection(this)
        groupDistributionProductIdList = distributionSubscriptions.map { res ->
            res.idToString(context)
        }
    }

    object SubscriptionsGroups {
        const val DISTRIBUTION = "distribution"
    }

    /**
     * Each source is a Single, so combineLatest emits exactly once, after all four have succeeded.
     * Any single failure errors the whole stream. The combiner ignores the values and returns the
     * shared subscriptionInfo, which the fetches have already filled by then.
     */
    fun loadData(): Observable<SubscriptionInfo> {
        val ada = fetchSubscriptionsAvailable().toObservable()
        val sp = fetchSubscriptionsPurchases().toObservable()
        val shp = fetchSubscriptionsPurchasesHistory().toObservable()
        val ges = getGoogleSubscriptionsEligibility().toObservable()
        return Observable.combineLatest(ada, sp, shp, ges) { _, _, _, _ ->
            subscriptionInfo
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Searches only the cached product details, so it returns null until
     * fetchSubscriptionsAvailable has succeeded.
     */
    fun getProductDetails(productId: String): ProductDetails? {
        return subscriptionInfo.availableProductDetails.find { productDetail ->
            productDetail.productId == productId
        }
    }

    /**
     * A purchase qualifies only when its first product id belongs to the group and it has been
     * acknowledged. Purchases whose acknowledgement is still pending therefore do not count yet.
     */
    fun getAnyValidSubscription(): Purchase? {
        return subscriptionInfo.subscriptionsPurchases.find {
            // Runs inside the predicate, so it logs once for every purchase checked until a match
            // is found.
            logD(TAG, "isAcknowledged: ${it.isAcknowledged}")
            groupDistributionProductIdList.any { id -> id == it.products.firstOrNull() }
                    && it.isAcknowledged
        }
    }

    fun hasAnyValidSubscription(): Boolean {
        return getAnyValidSubscription() != null
    }

    /**
     * Returns silently when there is no activity or no offer token, so the caller gets no error
     * callback in those cases.
     */
    fun launchPurchaseSubscription(productDetails: ProductDetails, activity: Activity?) {
        if (activity == null) {
            return
        }

        // Always uses the first offer's token, so the other offers of the product are never chosen
        // here.
        val offerToken: String = productDetails.subscriptionOfferDetails?.first()?.offerToken ?: return
        val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                mutableListOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )

        // An existing group subscription for a different product turns this into a replacement.
        // The old token is swapped out immediately and the full price is charged. Buying the same
        // product again is not treated as a replacement.
        val previousSubscription = getPreviousSubscription(productDetails)
        if (previousSubscription != null) {
            billingFlowParamsBuilder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams
                    .newBuilder()
                    .setOldPurchaseToken(previousSubscription.purchaseToken)
                    .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                    .build()
            )

        }

        billingClient.launchBillingFlow(activity, billingFlowParamsBuilder.build())
    }

    /**
     * Already-acknowledged purchases are skipped. The result arrives in
     * onAcknowledgePurchaseResponse, which only logs it, so the cached Purchase keeps its old
     * isAcknowledged value.
     */
    fun acknowledgeSubscription(newPurchase: Purchase) {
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
        // Delegates to the onboarding request store; nothing happens until the returned Single is
        // subscribed.
        return OnBoardingWrapper.onboardingSubscriptionRequestStore.recordSubscriptionFromGoogle(packageName, productId, token)
    }

    // region private functions
    private fun getGoogleSubscriptionsEligibility(): Single<Boolean> {
        // Sends the whole product group and stores the server's boolean as trial eligibility
        // before passing it on.
        return OnBoardingWrapper.onboardingSubscriptionRequestStore.getGoogleSubscriptionsEligibility(groupDistributionProductIdList)
            .map { res ->
                subscriptionInfo.eligibleForTrial = res
                res
            }
    }

    /**
     * Replaces any cached purchase with the same first product id, so a renewed or upgraded
     * purchase does not leave a stale copy behind. Only the first match is removed.
     */
    private fun updateSubscriptionsPurchases(newPurchase: Purchase) {
        val purchase = subscriptionInfo.subscriptionsPurchases.find {
            it.products.firstOrNull() == newPurchase.products.firstOrNull()
        }

        if (purchase != null) {
            subscriptionInfo.subscriptionsPurchases.remove(purchase)
        }

        subscriptionInfo.subscriptionsPurchases.add(newPurchase)
    }

    /**
     * Finds a group purchase for a product other than the one being bought; its token becomes the
     * old token in the replacement parameters.
     */
    private fun getPreviousSubscription(productDetails: ProductDetails): Purchase? {
        return subscriptionInfo.subscriptionsPurchases.find {
            val isDistributionSubscription = groupDistributionProductIdList.contains(it.products.firstOrNull())
            val isNewProduct = it.products.firstOrNull() == productDetails.productId
            isDistributionSubscription && !isNewProduct
        }
    }

    /**
     * Queries details for the first group id only. If the group list is empty, first() throws
     * inside Single.create, which turns the exception into onError.
     */
    private fun fetchSubscriptionsAvailable(): Single<List<ProductDetails>> {
        return Single.create<List<ProductDetails>> { emitter ->
            val firstProduct: String = this.groupDistributionProductIdList
                .first()
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .setProductId(firstProduct)
                    .build()
            )
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
            // The listener fires on a billing thread; the disposed checks stop emissions to a
            // subscriber that has already gone away.
            billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { billingResult, productDetailsList ->
                Log.e(TAG, "Reached here;")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(productDetailsList)
                    }
                } else {
                    if (!emitter.isDisposed) {
                        val errorDescription = "Error on fetchSubscriptionsAvailable, ${billingResult.responseCode}"
                        emitter.onError(
                            GalvoToException(
                                -2029,
                                R.string.txt_something_went_wrong,
                                errorDescription
                            )
                        )
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
            .map { result ->
                subscriptionInfo.availableProductDetails.clear()
                // The cache is refilled in the map step, so it is only replaced after a successful
                // response; on error the previous details stay.
                subscriptionInfo.availableProductDetails.addAll(result)
                subscriptionInfo.availableProductDetails
            }
    }

    /**
     * History covers all subscription products in the account and is not filtered to the
     * distribution group.
     */
    private fun fetchSubscriptionsPurchasesHistory(): Single<List<PurchaseHistoryRecord>> {
        return Single.create<List<PurchaseHistoryRecord>> { emitter ->
            val queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

            billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams) { billingResult, purchasesHistory ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!emitter.isDisposed) {
                        // A null or empty history becomes an empty list, so later code never
                        // receives null.
                        emitter.onSuccess(if (purchasesHistory.isNullOrEmpty()) emptyList() else purchasesHistory.toList())
                    }
                } else {
                    if (!emitter.isDisposed) {
                        val errorDescription = "Error on fetchSubscriptionsPurchasesHistory, ${billingResult.responseCode}"
                        emitter.onError(
                            GalvoToException(
                                -2029,
                                R.string.txt_something_went_wrong,
                                errorDescription
                            )
                        )
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
            .map { result ->
                subscriptionInfo.subscriptionsHistoryPurchases.clear()
                // Cleared and refilled together, so after a success the cache holds exactly the
                // latest history.
                subscriptionInfo.subscriptionsHistoryPurchases.addAll(result)
                subscriptionInfo.subscriptionsHistoryPurchases
            }
    }

    private fun fetchSubscriptionsPurchases(): Single<List<Purchase>> {
        // Returns the currently owned subscriptions. Unlike history, the result is passed through
        // unchanged.
        return Single.create<List<Purchase>> { emitter ->
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(purchases)
                    }
                } else {
                    if (!emitter.isDisposed) {
                        val errorDescription = "Error on fetchSubscriptionsPurchases, ${billingResult.responseCode}"
                        emitter.onError(
                            GalvoToException(
                                -2029,
                                R.string.txt_something_went_wrong,
                                errorDescription
                            )
                        )
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
            .map { result ->
                subscriptionInfo.subscriptionsPurchases.clear()
                // This overwrites any entries added earlier by updateSubscriptionsPurchases with
                // the query's snapshot.
                subscriptionInfo.subscriptionsPurchases.addAll(result)
                subscriptionInfo.subscriptionsPurchases
            }
    }
    //endregion private functions

    /**
     * Billing client listener section
     */

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        logD(
            TAG,
            "billingResult: ${
                billingResult.debugMessage
            } and purchases: ${purchases?.joinToString("::") { purchase -> purchase.products.toString() }}}"
        )
        // A null purchase list is taken to mean the purchase screen closed without a result, and
        // listeners are told to close it.
        if (purchases == null) {
            onClosePurchaseScreen.onNext(true)
            return
        }
        for (purchase in purchases) {
            // Only purchases in the PURCHASED state go on; pending ones are left until a later
            // update.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    // Acknowledgement starts before the group check, so purchases outside the
                    // group are also acknowledged.
                    acknowledgeSubscription(purchase)
                }
                val productId = purchase.products.firstOrNull()
                if (!groupDistributionProductIdList.contains(productId)) return
                if (productId != null) {
                    // The cache is updated before the server call, so hasAnyValidSubscription sees
                    // the purchase as soon as it is acknowledged, not only after the server
                    // replies.
                    updateSubscriptionsPurchases(purchase)
                    // The server outcome is paired with its purchase on onPurchasesUpdated, and
                    // failures go to onPurchasesError. Each purchase gets its own subscription,
                    // which the observer disposes once it finishes.
                    recordSubscriptionFromGoogle(
                        purchase.packageName,
                        productId, purchase.purchaseToken
                    )
                        .subscribe(
                            SuccessAndDisposeSingleObserver(
                                TAG,
                                "recordSubscriptionFromGoogle",
                                { status: SubscriptionStatus -> onPurchasesUpdated.onNext(Pair(purchase, status)) },
                                { error: Throwable -> onPurchasesError.onNext(error) }
                            )
                        )
                }
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        logD(TAG, "responseCode: ${billingResult.responseCode}")
    }

    override fun onBillingServiceDisconnected() {
        logD(TAG, "onBillingServiceDisconnected::executed")
        // Each disconnect schedules one reconnect attempt five seconds later. The attempt is not
        // tied to any lifecycle and keeps running after the screen that caused it is gone.
        GlobalScope.launch {
            delay(5_000L)
            billingClient.startConnection(this@DistributionSubscriptionsStore)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        logD(TAG, "onBillingSetupFinished::executed::${billingResult.debugMessage}")
        // On a failed setup the cache stays empty, and later queries run against a client that is
        // not connected.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "responseCode::BillingClient.BillingResponseCode.OK")
            // These three warm the cache with fire-and-forget subscriptions that only log;
            // loadData runs the same queries again independently.
            fetchSubscriptionsAvailable()
                .subscribe(LogAndDisposeSingleObserver(TAG, "fetchSubscriptionsAvailable"))

            fetchSubscriptionsPurchasesHistory()
                .subscribe(LogAndDisposeSingleObserver(TAG, "fetchSubscriptionsPurchasesHistory"))
            fetchSubscriptionsPurchases()
                .subscribe(LogAndDisposeSingleObserver(TAG, "fetchSubscriptionsPurchases"))
        }
    }

    companion object {
        /**
         * These subjects are static and have no replay, so subscribers only receive events emitted
         * after they subscribe.
         */
        val onPurchasesUpdated = PublishSubject.create<Pair<Purchase, SubscriptionStatus>>()
        val onPurchasesError = PublishSubject.create<Throwable>()
        val onClosePurchaseScreen = PublishSubject.create<Boolean>()

        /**
         * Written once by initialize and never cleared, so the store and its BillingClient live as
         * long as the process.
         */
        private var storeInstance: DistributionSubscriptionsStore? = null
        private val initialized = AtomicBoolean()
        private const val TAG = "DISTRO_SUBSCRIPTIONS_STORE"

        /**
         * Throws AppExceptions with code -2024 when called before initialize.
         */
        fun getInstance(): DistributionSubscriptionsStore {
            return storeInstance ?: throw AppExceptions(
                -2024,
                "DistributionSubscriptionsStore.getInstance()",
                message = "Error 2024, You need initialize this Global Store properly."
            )
        }

        /**
         * This function initializes the object and setup all the dependencies
         */
        fun initialize(context: Context, distributionSubscriptions: List<Int>) {
            // getAndSet lets only the first call construct the store, even when calls race. Later
            // calls are ignored, including their context and product list.
            if (!initialized.getAndSet(true)) {
                storeInstance = DistributionSubscriptionsStore(context, distributionSubscriptions)
            }
        }
    }
}
