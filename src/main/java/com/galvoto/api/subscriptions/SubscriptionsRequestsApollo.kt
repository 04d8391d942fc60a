/*
 * Wraps two GraphQL calls about Google subscriptions as RxJava Singles: an eligibility query for a
 * Google promo and a mutation that records an initial purchase. Each builds an Apollo request from
 * the client held by APIWrapper and hands it to ApolloSingleRx with a
 * ResponseApolloCallbackSingleRx handler. It then subscribes on the IO scheduler and maps the
 * response data to a plain value.
 */
package com.galvoto.api.subscriptions

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.subscriptions.GetGalvoToMemberIsEligibleForGoogleQuery
import com.galvoto.subscriptions.PostRecordSubscriptionFromGoogleMutation
import com.galvoto.type.GoogleInitialSubscriptionPurchaseInput
import com.galvoto.type.GooglePromoEligibilityPayloadInput
import com.galvoto.type.MobileSubscriptionStatus

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SubscriptionsRequestsApollo private constructor() {
    /**
     * Reads APIWrapper.API.apolloClientV2 on every access rather than storing it, so each request
     * uses whatever client that holds at call time.
     */
    private val apolloClient: ApolloClient
        get() {
            return APIWrapper.API.apolloClientV2
        }

    companion object {
        private const val TAG = "SUBSCRIPTIONS_REQUESTS_APOLLO"
        /**
         * The constructor is private, so this lazily created Holder instance is the one both
         * functions use.
         */
        private val instance: SubscriptionsRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * NETWORK_ONLY bypasses the HTTP cache. A null member or a null flag maps to false, so
         * missing data yields false instead of an error.
         */
        fun getGoogleSubscriptionsEligibility(googlePromoEligibilityPayloadInput: GooglePromoEligibilityPayloadInput): Single<Boolean> {
            return ApolloSingleRx.Builder<GetGalvoToMemberIsEligibleForGoogleQuery.Data>()
                .setRequest(instance.apolloClient
                    .query(GetGalvoToMemberIsEligibleForGoogleQuery(googlePromoEligibilityPayloadInput))
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build())
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { result ->
                    result.member?.isGalvoToMemberEligibleForGooglePromo
                        ?: false
                }
        }

        /**
         * No cache policy is set here, and recordSubscriptionFromGoogle is passed through
         * unchanged as the emitted status.
         */
        fun recordSubscriptionFromGoogle(googleSubscriptionPurchase: GoogleInitialSubscriptionPurchaseInput): Single<MobileSubscriptionStatus> {
            return ApolloSingleRx.Builder<PostRecordSubscriptionFromGoogleMutation.Data>()
                .setRequest(instance.apolloClient
                    .mutate(PostRecordSubscriptionFromGoogleMutation(googleSubscriptionPurchase)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { result ->
                    result.recordSubscriptionFromGoogle
                }
        }
    }

    /**
     * Holder creates the single instance the first time the lazy delegate reads INSTANCE.
     */
    private object Holder {
        val INSTANCE = SubscriptionsRequestsApollo()
    }
}
