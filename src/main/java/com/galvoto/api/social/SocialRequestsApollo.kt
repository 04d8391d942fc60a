/*
 * Sends six social-interaction GraphQL mutations (like, unlike, repost, unrepost, follow,
 * unfollow) and returns each result as an RxJava Single of a nullable Boolean. Each public
 * function takes a Params, puts its item id and sponsored flag into the matching mutation, and
 * passes the prepared call to ApolloSingleRx with a ResponseApolloCallbackSingleRx as the response
 * handler. Subscription moves to the io scheduler, and the mutation's Data is then mapped to its
 * one boolean field. All functions share one lazily created private instance, whose client getter
 * reads APIWrapper.API.apolloClientV2.
 */
package com.galvoto.api.social

import com.apollographql.apollo.api.Input
import com.apollographql.apollo3.api.Optional
import com.galvoto.api.APIWrapper
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.socialInteraction.FollowMutation
import com.galvoto.socialInteraction.LikeMutation
import com.galvoto.socialInteraction.RepostMutation
import com.galvoto.socialInteraction.UnFollowMutation
import com.galvoto.socialInteraction.UnRepostMutation
import com.galvoto.socialInteraction.UnlikeMutation
import com.galvoto.type.InteractionItemContextInput
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SocialRequestsApollo private constructor() {

    /**
     * Holds the inputs for one request. The init lambda runs against the new object during
     * construction, so Params.build { itemId = "42"; isSponsored = true } returns an object with
     * both fields already set. Because init is the only primary-constructor property, the
     * generated equals and hashCode compare only the lambda, not itemId or isSponsored.
     */
    data class Params(
        private val init: Params.() -> Unit
    ) {

        /**
         * Stays an empty string if the lambda never assigns it, and is passed to the mutation
         * unchanged.
         */
        var itemId: String = ""
        var isSponsored = false

        /**
         * This block must stay below the field declarations. Initializers run in source order, so
         * if it moved above them, the defaults would overwrite whatever the lambda assigned.
         */
        init {
            init()
        }

        companion object {
            fun build(init: Params.() -> Unit) = Params(init)
        }
    }

    /**
     * The client is read again from APIWrapper on every access rather than stored, so a replaced
     * client is picked up by the next request.
     */
    private val apolloClient get() = APIWrapper.API.apolloClientV2

    companion object {
        private const val TAG = "PLAYLIST_REQ_APOLLO"

        /**
         * Created on first use by any request function, through the Holder object.
         */
        private val instance: SocialRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * The sponsored flag is always sent: it is wrapped in Optional.present inside
         * Input.optional, so false is transmitted explicitly rather than left out. The returned
         * Single does nothing until it is subscribed to.
         */
        fun like(params: Params): Single<Boolean?> {
            val builder = ApolloSingleRx.Builder<LikeMutation.Data>()

            return builder
                .setRequest(
                    instance.apolloClient.mutate(
                        LikeMutation(params.itemId, Input.optional(InteractionItemContextInput(Optional.present(params.isSponsored))))
                    ).toBuilder()
                        .build()
                )
                .setResponseHandler {
                    return@setResponseHandler ResponseApolloCallbackSingleRx<LikeMutation.Data>(it)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    // Emits the mutation's like field. Its type is nullable, so subscribers must
                    // handle a null value as well as true and false.
                    it.like
                }
        }

        /**
         * Follows the same steps as like, using UnlikeMutation and reading its unlike field.
         */
        fun unLike(params: Params): Single<Boolean?> {
            val builder = ApolloSingleRx.Builder<UnlikeMutation.Data>()

            return builder
                .setRequest(
                    instance.apolloClient.mutate(
                        UnlikeMutation(params.itemId, Input.optional(InteractionItemContextInput(Optional.present(params.isSponsored))))
                    ).toBuilder()
                        .build()
                )
                .setResponseHandler {
                    return@setResponseHandler ResponseApolloCallbackSingleRx<UnlikeMutation.Data>(it)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.unlike
                }
        }

        /**
         * Follows the same steps as like, using RepostMutation and reading its repost field.
         */
        fun repost(params: Params): Single<Boolean?> {
            val builder = ApolloSingleRx.Builder<RepostMutation.Data>()

            return builder
                .setRequest(
                    instance.apolloClient.mutate(
                        RepostMutation(params.itemId, Input.optional(InteractionItemContextInput(Optional.present(params.isSponsored))))
                    ).toBuilder()
                        .build()
                )
                .setResponseHandler {
                    return@setResponseHandler ResponseApolloCallbackSingleRx<RepostMutation.Data>(it)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.repost
                }
        }

        /**
         * Follows the same steps as like, using UnRepostMutation and reading its unrepost field.
         */
        fun unRepost(params: Params): Single<Boolean?> {
            val builder = ApolloSingleRx.Builder<UnRepostMutation.Data>()

            return builder
                .setRequest(
                    instance.apolloClient.mutate(
                        UnRepostMutation(params.itemId, Input.optional(InteractionItemContextInput(Optional.present(params.isSponsored))))
                    ).toBuilder()
                        .build()
                )
                .setResponseHandler {
                    return@setResponseHandler ResponseApolloCallbackSingleRx<UnRepostMutation.Data>(it)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.unrepost
                }
        }

        /**
         * Follows the same steps as like. Here itemId is sent as the id of the item to follow.
         */
        fun follow(params: Params): Single<Boolean?> {
            val builder = ApolloSingleRx.Builder<FollowMutation.Data>()

            return builder
                .setRequest(
                    instance.apolloClient.mutate(
                        FollowMutation(params.itemId, Input.optional(InteractionItemContextInput(Optional.present(params.isSponsored))))
                    ).toBuilder()
                        .build()
                )
                .setResponseHandler {
                    return@setResponseHandler ResponseApolloCallbackSingleRx<FollowMutation.Data>(it)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.follow
                }
        }

        /**
         * Follows the same steps as like, using UnFollowMutation and reading its unfollow field.
         */
        fun unFollow(params: Params): Single<Boolean?> {
            val builder = ApolloSingleRx.Builder<UnFollowMutation.Data>()

            return builder
                .setRequest(
                    instance.apolloClient.mutate(
                        UnFollowMutation(params.itemId, Input.optional(InteractionItemContextInput(Optional.present(params.isSponsored))))
                    ).toBuilder()
                        .build()
                )
                .setResponseHandler {
                    return@setResponseHandler ResponseApolloCallbackSingleRx<UnFollowMutation.Data>(it)
                }
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    it.unfollow
                }
        }

    }

    /**
     * Holds the single instance. The private constructor keeps any other code from creating one.
     */
    private object Holder {
        val INSTANCE = SocialRequestsApollo()
    }

}
