/*
 * Two calls share one pattern: each sends a GraphQL operation through the Apollo client held by
 * MarketplaceApiWrapper.API and maps the response data to an ImpactDataFragment, which the
 * returned Single emits. When the expected field is null, the mapping lambda throws a
 * ParsingException that carries the response text.
 */
package com.galvoto.marketplaceapi.impact

import com.apollographql.apollo3.ApolloClient
import com.galvoto.GetImpactDataQuery
import com.galvoto.PostCollectImpactDataMutation
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.ImpactDataFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import io.reactivex.rxjava3.core.Single

/**
 * The member's impact summary (Apollo 3): read it, or ask the server to collect it anew.
 */
class ImpactRequestsApollo private constructor() {

    /**
     * This getter runs on each access, so every request uses whatever client
     * MarketplaceApiWrapper.API holds at that moment rather than one captured when the instance
     * was built.
     */
    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    /**
     * Holder builds the only instance, and the lazy instance below reads it on first use; the
     * private constructor keeps other code from making more.
     */
    private object Holder { val INSTANCE = ImpactRequestsApollo() }

    companion object {
        private val instance: ImpactRequestsApollo by lazy { Holder.INSTANCE }

        fun getImpactData(): Single<ImpactDataFragment> =
            instance.apolloClient.querySingleRx2(GetImpactDataQuery()) {
                it.impactData?.impactDataFragment
                    ?: throw ParsingException.decodingException(it.toString(), "impactData is null")
            }

        fun postCollectImpactData(): Single<ImpactDataFragment> =
            instance.apolloClient.mutationRx2(PostCollectImpactDataMutation()) {
                it.collectImpactData?.impactDataFragment
                    ?: throw ParsingException.decodingException(it.toString(), "collectImpactData is null")
            }
    }
}
