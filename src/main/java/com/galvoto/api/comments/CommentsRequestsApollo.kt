/*
 * Wraps the comment GraphQL operations (add, update, remove, fetch one, fetch a page, attach
 * artwork) as RxJava Singles. Each companion function builds an Apollo call on the client read
 * from APIWrapper, wraps it with ApolloSingleRx and a ResponseApolloCallbackSingleRx handler,
 * subscribes on the io scheduler and maps the response data to a fragment or a string. Callers
 * describe a request through Params.build; the private instance only exists to reach the client
 * property.
 */
package com.galvoto.api.comments

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.galvoto.api.APIWrapper
import com.galvoto.api.SuperParams
import com.galvoto.api.common.callbacks.apollo.ApolloSingleRx
import com.galvoto.api.common.callbacks.apollo.ResponseApolloCallbackSingleRx
import com.galvoto.comments.AddCommentMutation
import com.galvoto.comments.GetCommentQuery
import com.galvoto.comments.GetCommentsQuery
import com.galvoto.comments.RemoveCommentMutation
import com.galvoto.comments.UpdateCommentMutation
import com.galvoto.common.AttachArtworkMutation
import com.galvoto.fragment.CommentFragment
import com.galvoto.fragment.PageCommentFrament
import com.galvoto.type.CommentInput
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CommentsRequestsApollo private constructor() {

    /**
     * The init lambda runs inside the init block, so fields keep their defaults unless the lambda
     * sets them; limit and pointer used by getComments come from SuperParams.
     */
    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        /**
         * Empty unless set in the init lambda; every function sends it unchecked.
         */
        var id: String = ""
        var text: String = ""

        init {
            this.apply(init)
        }

        companion object {
            fun build(init: Params.() -> Unit): Params = Params(init)
        }
    }

    /**
     * The getter has no backing field, so each request reads APIWrapper.API.apolloClientV2 again
     * and picks up whatever client is current.
     */
    private val apolloClient: ApolloClient
        get() = APIWrapper.API.apolloClientV2

    private object Holder {
        val INSTANCE = CommentsRequestsApollo()
    }

    companion object {
        private const val TAG = "COMMENT_REQ_APOLLO"

        /**
         * Created on the first call to any companion function, through the Holder object and a
         * lazy delegate.
         */
        private val instance: CommentsRequestsApollo by lazy { Holder.INSTANCE }

        /**
         * If addComment or its fragment is null, the safe calls yield null, and RxJava's map then
         * emits an error instead of a value.
         */
        fun addComment(params: Params): Single<CommentFragment> {
            val input = CommentInput(params.id, params.text)

            // The subscription happens on the io scheduler; callers add their own observeOn to get
            // results on another thread.
            return ApolloSingleRx.Builder<AddCommentMutation.Data>()
                .setRequest(instance.apolloClient.mutate(AddCommentMutation(input)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it -> it.addComment?.fragments?.commentFragment }
        }

        fun updateComment(params: Params): Single<CommentFragment> {
            return ApolloSingleRx.Builder<UpdateCommentMutation.Data>()
                .setRequest(instance.apolloClient.mutate(UpdateCommentMutation(params.id, params.text)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it -> it.updateComment?.fragments?.commentFragment }
        }

        /**
         * Returns the archiveComment field, so the removal goes through RemoveCommentMutation but
         * reports the server's archive result.
         */
        fun deleteComment(params: Params): Single<String> {
            return ApolloSingleRx.Builder<RemoveCommentMutation.Data>()
                .setRequest(instance.apolloClient.mutate(RemoveCommentMutation(params.id)))
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it -> it.archiveComment }
        }

        /**
         * NETWORK_ONLY bypasses the HTTP cache, so each page reflects the server's state.
         */
        fun getComments(params: Params): Single<PageCommentFrament> {
            return ApolloSingleRx.Builder<GetCommentsQuery.Data>()
                .setRequest(
                    instance.apolloClient
                        .query(GetCommentsQuery(params.id, params.limit, params.pointer))
                        .toBuilder()
                        .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                        .build()
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it -> it.listComments?.fragments?.pageCommentFrament }
        }

        /**
         * Also NETWORK_ONLY, so a single comment is always fetched fresh.
         */
        fun getComment(params: Params): Single<CommentFragment> {
            return ApolloSingleRx.Builder<GetCommentQuery.Data>()
                .setRequest(
                    instance.apolloClient
                        .query(GetCommentQuery(params.id))
                        .toBuilder()
                        .httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                        .build()
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it -> it.getComment?.fragments?.commentFragment }
        }

        /**
         * Takes both ids directly instead of Params and emits the attachArtwork string from the
         * response.
         */
        fun attachArtwork(itemId: String, assetId: String): Single<String> {
            return ApolloSingleRx.Builder<AttachArtworkMutation.Data>()
                .setRequest(
                    instance.apolloClient
                        .mutate(AttachArtworkMutation(itemId, assetId))
                )
                .setResponseHandler { ResponseApolloCallbackSingleRx(it) }
                .build()
                .subscribeOn(Schedulers.io())
                .map { it -> it.attachArtwork }
        }
    }
}
