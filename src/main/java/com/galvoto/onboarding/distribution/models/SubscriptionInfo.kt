package com.galvoto.onboarding.distribution.models

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

/**
 * What the store knows of the distribution subscriptions: the products on sale, the member's
 * purchases and purchase history, and whether a free trial is still open to them.
 */
class SubscriptionInfo {
    val availableProductDetails: MutableList<ProductDetails> = mutableListOf()
    val subscriptionsPurchases: MutableList<Purchase> = mutableListOf()
    val subscriptionsHistoryPurchases: MutableList<PurchaseHistoryRecord> = mutableListOf()
    var eligibleForTrial: Boolean = false
}
