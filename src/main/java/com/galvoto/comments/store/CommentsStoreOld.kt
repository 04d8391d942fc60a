/*
 * Loads, creates and deletes comments through CommentsRequests and turns raw results into Comment
 * models. Pagination starts as null, and clearPagination sets it back to null.
 */
package com.galvoto.comments.store

import com.galvoto.api.app.Pagination
import com.galvoto.api.comments.CommentsRequests
import com.galvoto.api.comments.CommentsRequests.Params
import com.galvoto.comments.models.Comment
import com.galvoto.models.interfaces.StoreCallbacks
import io.reactivex.rxjava3.core.Single

class CommentsStoreOld(override val params: Params? = null) : StoreCallbacks<Comment, Params> {

    companion object {
        const val TAG = "COMMENT_STORE"
    }

    override var pagination: Pagination? = null

    override fun clearPagination() {
        pagination = null
    }

    override fun fetchDataAsyncSingle(): Single<List<Comment>> {

        // Without params, no request is made and a single empty list is emitted.
        val p = params ?: return Single.just(listOf())

        return CommentsRequests.getComments(p).map {
            val list = mutableListOf<Comment>()
            // Entries that Comment.initWithSafe rejects with null are dropped, so the list can be
            // shorter than the response.
            it.forEach { comment ->
                Comment.initWithSafe(comment)?.let { realComment ->
                    list.add(realComment)
                }
            }

            list.toList()
        }
    }

    fun deleteComment(params: Params): Single<Boolean>{
        return CommentsRequests.deleteComment(params)
    }

    fun createComment(params: Params): Single<Comment>{
        // This uses initWith rather than initWithSafe, so the created result is not filtered for
        // null.
        return CommentsRequests.createComment(params).map {
            Comment.initWith(it)
        }
    }

}
