package com.galvoto.onboarding.distribution

import com.galvoto.onboarding.distribution.models.SubscriptionStatus
import io.reactivex.rxjava3.core.Single

/**
 * The backend side of the distribution subscription purchase: record a store purchase and ask
 * whether the member may still start a free trial.
 */
interface OnboardingSubscriptionRequestInitialization {
    fun recordSubscriptionFromGoogle(packageName: String, productId: String, token: String): Single<SubscriptionStatus>
    fun getGoogleSubscriptionsEligibility(productIds: List<String>): Single<Boolean>
}
