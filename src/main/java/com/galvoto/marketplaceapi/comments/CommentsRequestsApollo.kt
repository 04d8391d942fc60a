/*
 * Wraps the marketplace API's comment GraphQL operations as RxJava Singles, called through
 * companion functions without an instance. Each function builds a generated query or mutation from
 * a Params object or raw ids and sends it through the shared Apollo client. It then maps the
 * response to a fragment or a string. Callers fill Params with a receiver lambda, as in
 * Params.build { id = "x"; text = "y" }.
 */
package com.galvoto.marketplaceapi.comments

import com.apollographql.apollo3.ApolloClient
import com.galvoto.AddCommentMutation
import com.galvoto.AttachArtworkMutation
import com.galvoto.GetCommentQuery
import com.galvoto.GetCommentsQuery
import com.galvoto.RemoveCommentMutation
import com.galvoto.UpdateCommentMutation
import com.galvoto.api.SuperParams
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.CommentFragment
import com.galvoto.fragment.PageCommentFrament
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.marketplaceapi.MarketplaceApiWrapper
import com.galvoto.type.CommentInput
import io.reactivex.rxjava3.core.Single

class CommentsRequestsApollo private constructor() {

    /**
     * Read on every access, not stored, so each request uses whichever client
     * MarketplaceApiWrapper.API holds at that moment.
     */
    private val apolloClient: ApolloClient
        get() = MarketplaceApiWrapper.API.apolloClient

    companion object {
        private const val TAG = "COMMENT_REQ_APOLLO"
        /**
         * Taken lazily from Holder, so the one instance is created on the first request.
         */
        private val instance: CommentsRequestsApollo by lazy { Holder.INSTANCE }
        fun getComments(params: Params): Single<PageCommentFrament> {
            return instance.apolloClient.querySingleRx2(
                GetCommentsQuery(
                    id = params.id,
                    size = params.size,
                    page = params.page
                )) {
                // A null listComments or fragment throws ParsingException from the mapping block,
                // carrying the response's text.
                it.listComments?.pageCommentFrament ?: throw ParsingException.decodingException(it.toString(), "pageCommentFrament is null")
            }
        }
        fun getComment(params: Params): Single<CommentFragment> {
            return instance.apolloClient.querySingleRx2(
                GetCommentQuery(
                    id = params.id
                )) {
                it.getComment?.commentFragment ?: throw ParsingException.decodingException(it.toString(), "commentFragment is null")
            }
        }
        /**
         * params.id is sent as the item the new comment belongs to, not as a comment id.
         */
        fun addComment(params: Params): Single<CommentFragment> {
            return instance.apolloClient.mutationRx2(
                AddCommentMutation(
                    comment = CommentInput(
                        itemId = params.id,
                        text = params.text
                    )
                )) {
                it.addComment?.commentFragment ?: throw ParsingException.decodingException(it.toString(), "commentFragment is null")
            }
        }
        /**
         * Here params.id is the comment's own id.
         */
        fun updateComment(params: Params): Single<CommentFragment> {
            return instance.apolloClient.mutationRx2(
                UpdateCommentMutation(
                    id = params.id,
                    text = params.text
                )) {
                it.updateComment?.commentFragment ?: throw ParsingException.decodingException(it.toString(), "commentFragment is null")
            }
        }
        fun deleteComment(params: Params): Single<String> {
            return instance.apolloClient.mutationRx2(
                RemoveCommentMutation(
                    id = params.id,
                )) {
                // A null archiveComment gives an empty string instead of a ParsingException,
                // unlike the calls that return fragments.
                it.archiveComment ?: ""
            }
        }
        fun attachArtwork(itemId: String, assetId: String): Single<String> {
            return instance.apolloClient.mutationRx2(
                AttachArtworkMutation(
                    itemId = itemId,
                    assetId = assetId)) {
                // As in deleteComment, a null result becomes an empty string rather than an error.
                it.attachArtwork ?: ""
            }
        }
    }

    private object Holder { val INSTANCE = CommentsRequestsApollo() }

    data class Params(private val init: Params.() -> Unit) : SuperParams() {
        /**
         * These defaults are set before the init block below, because property initializers and
         * init blocks run in declaration order. Moving init() above them would let the defaults
         * overwrite the lambda's values.
         */
        var id = ""
        var text = ""

        init { init()}

        companion object {
            fun build(init: Params.() -> Unit): Params {
                return Params(init)
            }
        }
    }
}
