/*
 * Exposes three GraphQL operations as RxJava Singles through a private singleton that callers
 * reach only via companion functions. Each function builds an Apollo query or mutation on the
 * shared client, wraps it with ApolloSingleRx and a ResponseApolloCallbackSingleRx handler, and
 * subscribes on the IO scheduler. It then maps the response data to one non-null field, failing
 * the Single with a ParsingException when that field is missing. PostFileParams carries the two
 * ids the artwork mutation needs and is filled by a receiver lambda.
 */
package com.galvoto.api.content

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.content.GetMetadataPropertiesValuesQuery
import com.galvoto.content.PostAttachArtworkFileMutation
import com.galvoto.content.PostDeleteInventoryMutation
import com.galvoto.fragment.MetadataPropertiesFragment
import com.galvoto.global.exceptions.ParsingException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
GraphQL-API
 */
class ContentRequestsApollo private constructor() {

    /**
    Holder
    0. holder object for the single instance
     */
    private object Holder {
        /**
         * Object initialization is deferred until Holder is first touched, so the instance is
         * created on first use rather than at class load.
         */
        val INSTANCE = ContentRequestsApollo()
    }

    companion object {
        private const val TAG = "CONTENT_REQ_APOLLO"

        /**
        Holder
        0. return instance
         */
        private val instance: ContentRequestsApollo by lazy {
            // The lazy delegate reads Holder once and then returns the cached reference on every
            // later access.
            Holder.INSTANCE
        }

        /**
        Get metadata
        */
        fun getMetadata(): Single<MetadataPropertiesFragment> {
            // NETWORK_FIRST asks the server first and uses Apollo's HTTP cache only when the
            // network request fails.
            val call = instance.apolloClient
                    .query(GetMetadataPropertiesValuesQuery())
                    .toBuilder()
                    .httpCachePolicy(HttpCachePolicy.NETWORK_FIRST)
                    .build()
            // subscribeOn moves the subscription, and so the request start, onto the IO scheduler
            // whatever thread subscribes.
            return ApolloSingleRx.Builder<GetMetadataPropertiesValuesQuery.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // An exception thrown inside map ends the Single with onError, so callers
                        // receive a missing fragment as an error rather than null.
                        it.metadataProperties?.fragments?.metadataPropertiesFragment
                                ?: throw ParsingException.decodingException(
                                        it.toString(),
                                        "Metadata Properties is null"
                                )
                    }
        }

        /**
        Attach content artwork file
         */
        fun attachContentArtworkFile(postFileParams: PostFileParams): Single<String> {
            // Both ids are read from postFileParams here, so they must have been set by its init
            // lambda before this call.
            val call = instance.apolloClient.mutate(
                    PostAttachArtworkFileMutation(
                            postFileParams.itemId,
                            postFileParams.assetId
                    )
            )
            return ApolloSingleRx.Builder<PostAttachArtworkFileMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // The error message and the raw data's toString go into the exception for
                        // diagnosis.
                        it.attachArtwork ?: throw ParsingException.decodingException(
                                it.toString(),
                                "String is null"
                        )
                    }
        }

        /**
        Delete content
         */
        fun deleteContent(itemID: String): Single<String> {
            // The mutation takes a list, so the single id is wrapped in a one-element list.
            val call = instance.apolloClient.mutate(
                    PostDeleteInventoryMutation(listOf(itemID))
            )
            return ApolloSingleRx.Builder<PostDeleteInventoryMutation.Data>()
                    .setRequest(call)
                    .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                    .build()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // bulkArchiveInventoryItem is the only field read from the response; a
                        // null value becomes a ParsingException.
                        it.bulkArchiveInventoryItem ?: throw ParsingException.decodingException(
                                it.toString(),
                                "String is null"
                        )
                    }
        }
    }

    /**
    Params
     */
    object Post {
        const val KEYWORD = "query"
        const val VISIBILITY = "visibility"
        const val STATUS = "status"
        const val CATEGORY = "category"
        const val DIRECTION = ""
    }

    /**
    Post file params
     */
    class PostFileParams(private val init: PostFileParams.() -> Unit) {

        init {
            // The lambda runs with this instance as receiver and is expected to assign both
            // lateinit ids.
            this.init()
        }

        /**
         * Reading either id before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var itemId: String
        lateinit var assetId: String

        companion object {
            /**
             * This is equivalent to calling the constructor and allows the form
             * PostFileParams.build { itemId = ...; assetId = ... }.
             */
            fun build(init: PostFileParams.() -> Unit): PostFileParams {
                return PostFileParams(init)
            }
        }
    }

    /**
    Apollo client of the shared API wrapper
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2
}
