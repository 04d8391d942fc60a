/*
 * The six companion functions differ only in the mutation they send. Each one passes
 * params.itemId, plus an interaction context built from params.sponsored, through the client held
 * by MarketplaceApiWrapper.API. Callers fill a Params through Params.build and can pass the same
 * Params to any of the six.
 */
package com.galvoto.marketplaceapi.social

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.galvoto.FollowMutation
import com.galvoto.LikeMutation
import com.galvoto.RepostMutation
import com.galvoto.UnFollowMutation
import com.galvoto.UnRepostMutation
import com.galvoto.UnlikeMutation
import com.galvoto.api.SuperParams
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.InteractionItemContextInput
import io.reactivex.rxjava3.core.Single

/**
 * Social interactions with an item (Apollo 3): follow, like and repost and their undoing. Each
 * emits the server's answer, false when it sends none.
 */
class SocialRequestsApollo private constructor() {

    /**
     * This getter runs on each access, so every mutation uses the client MarketplaceApiWrapper.API
     * holds when it is called.
     */
    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    /**
     * Holder builds the only instance; the lazy instance below reads it on first use, and the
     * private constructor blocks other construction.
     */
    private object Holder { val INSTANCE = SocialRequestsApollo() }

    companion object {
        private val instance: SocialRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * Both values are wrapped in Optional.present, so Apollo always sends the context and its
         * isSponsored flag, including when sponsored is false, rather than leaving them out of the
         * request.
         */
        private fun Params.context(): Optional<InteractionItemContextInput> =
            Optional.present(InteractionItemContextInput(isSponsored = Optional.present(sponsored)))

        fun follow(params: Params): Single<Boolean> =
            instance.apolloClient.mutationRx2(FollowMutation(itemId = params.itemId, interactionItemContextInput = params.context())) {
                // The follow field is nullable, and null is emitted as false; the other five
                // mutations map their fields the same way.
                it.follow ?: false
            }

        fun unFollow(params: Params): Single<Boolean> =
            instance.apolloClient.mutationRx2(UnFollowMutation(itemId = params.itemId, interactionItemContextInput = params.context())) {
                it.unfollow ?: false
            }

        fun like(params: Params): Single<Boolean> =
            instance.apolloClient.mutationRx2(LikeMutation(itemId = params.itemId, interactionItemContextInput = params.context())) {
                it.like ?: false
            }

        fun unLike(params: Params): Single<Boolean> =
            instance.apolloClient.mutationRx2(UnlikeMutation(itemId = params.itemId, interactionItemContextInput = params.context())) {
                it.unlike ?: false
            }

        fun repost(params: Params): Single<Boolean> =
            instance.apolloClient.mutationRx2(RepostMutation(itemId = params.itemId, interactionItemContextInput = params.context())) {
                it.repost ?: false
            }

        fun unRepost(params: Params): Single<Boolean> =
            instance.apolloClient.mutationRx2(UnRepostMutation(itemId = params.itemId, interactionItemContextInput = params.context())) {
                it.unrepost ?: false
            }
    }

    /**
     * itemId is the followed, liked or reposted item; sponsored tells the server the interaction
     * came from sponsored content.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        /**
         * This stays an empty string unless the init lambda sets it, and none of the six functions
         * check it before sending.
         */
        var itemId: String = ""
        var sponsored: Boolean = false

        /**
         * The lambda runs after the defaults above are set, since Kotlin runs initializers in
         * order. For example, build { itemId = "a1"; sponsored = true } ends with both values set.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }
}
