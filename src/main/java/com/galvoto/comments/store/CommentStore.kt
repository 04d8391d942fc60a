/*
 * Keeps request params and starting pagination for comments, and forwards deletes to
 * CommentsRequestsApollo.
 */
package com.galvoto.comments.store

import com.galvoto.api.app.Pagination
import com.galvoto.comments.models.Comment
import com.galvoto.marketplaceapi.comments.CommentsRequestsApollo
import com.galvoto.models.interfaces.StoreCallbacks
import io.reactivex.rxjava3.core.Single

class CommentStore(override val params: CommentsRequestsApollo.Params? = null) : StoreCallbacks<Comment, CommentsRequestsApollo.Params> {

    /**
     * The second argument is params.size, or 10 when params or its size is null.
     */
    override var pagination: Pagination? = Pagination(-1, params?.size ?: 10, -1, false)

    fun deleteComment(params: CommentsRequestsApollo.Params): Single<String>{
        return CommentsRequestsApollo.deleteComment(params)
    }

}
