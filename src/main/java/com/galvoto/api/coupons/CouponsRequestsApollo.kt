/*
 * Fetches one page of coupons through GraphQL as an RxJava Single. Callers build Params with a
 * configuration lambda. getCoupons passes its pointer, limit and filters into the query, runs it
 * network-only on the io scheduler and unwraps the page fragment from the response.
 */
package com.galvoto.api.coupons

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.coupons.GetCouponsQuery
import com.galvoto.fragment.PageCouponFragment
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CouponsRequestsApollo private constructor() {

    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    /**
     * The caller's lambda runs in init, after filters has received its empty default, so
     * assignments made in the lambda win.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        var filters: Map<String, String> = mapOf()
        init { init() }

        companion object {
            fun build (init: Params.() -> Unit) = Params(init)
        }
    }

    private object Holder { val INSTANCE = CouponsRequestsApollo() }

    @Suppress("LocalVariableName", "PrivatePropertyName")
    companion object {

        private const val TAG = "COUPONS_REQ_APOLLO"

        private val instance: CouponsRequestsApollo by lazy { Holder.INSTANCE }

        fun getCoupons (params: Params): Single<PageCouponFragment> {
            // If coupons or its fragment is null, the final map returns null, which RxJava signals
            // as an error instead of emitting a value.
            return ApolloSingleRx.Builder<GetCouponsQuery.Data>()
                .setRequest(instance.apolloClient.query(
                    GetCouponsQuery(params.pointer, params.limit, params.filters)
                    )
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                    .build()
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it.coupons?.fragments?.pageCouponFragment }
        }

    }
}
