/*
 * Fetches the metadata values the filters offer as one RxJava Single. It goes through a lazily
 * created instance that reads the Apollo client from MarketplaceApiWrapper each time.
 */
package com.galvoto.marketplaceapi.content

import com.apollographql.apollo3.ApolloClient
import com.galvoto.GetMetadataPropertiesValuesQuery
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.MetadataPropertiesFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import io.reactivex.rxjava3.core.Single

/**
 * Content metadata (Apollo 3): the values the filters offer (moods, genres, keys...).
 */
class ContentRequestsApollo private constructor() {

    /**
     * Read anew on every call.
     */
    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    private object Holder { val INSTANCE = ContentRequestsApollo() }

    companion object {
        private val instance: ContentRequestsApollo by lazy { Holder.INSTANCE }

        fun getMetadata(): Single<MetadataPropertiesFragment> =
            instance.apolloClient.querySingleRx2(GetMetadataPropertiesValuesQuery()) {
                // A response without metadataProperties throws a ParsingException carrying the
                // response text, rather than emitting an empty result.
                it.metadataProperties?.metadataPropertiesFragment
                    ?: throw ParsingException.decodingException(it.toString(), "metadataProperties is null")
            }
    }
}
