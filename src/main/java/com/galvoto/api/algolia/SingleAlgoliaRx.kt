/*
 * Runs one asynchronous Algolia request as an RxJava Single. The Builder checks that an index and
 * a query were set, then hands them to Single.create. Each subscription starts a new request: a
 * facet-value search when a category facet is set, or a plain index search otherwise. Disposing
 * the subscription cancels that request. ResponseHandler turns the completion callback into
 * onSuccess with a parsed page, or onError with a NetworkException.
 */
package com.galvoto.api.algolia

import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.CompletionHandler
import com.algolia.search.saas.Index
import com.algolia.search.saas.Query
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.exceptions.NetworkException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import org.json.JSONObject

/**
 * One Algolia search as a Single: a query on an index, or, with a category facet, a search of that
 * facet's values (matchingValue is the text typed so far). Cancelled with its subscription.
 */
class SingleAlgoliaRx private constructor(
    private val index: Index,
    private val query: Query,
    private val categoryFacet: String?,
    private val matchingValue: String?
) : SingleOnSubscribe<PagedResponseAlgolia> {

    /**
     * Each subscription creates its own handler and request, so subscribing twice runs the search
     * twice.
     */
    override fun subscribe(emitter: SingleEmitter<PagedResponseAlgolia>) {
        val handler = ResponseHandler(emitter)
        val request = if (categoryFacet != null) {
            // A null matchingValue is passed to the facet search as empty text.
            index.searchForFacetValuesAsync(categoryFacet, matchingValue ?: "", query, handler)
        } else {
            index.searchAsync(query, handler)
        }
        // Disposing the subscription cancels the request that is still running.
        emitter.setCancellable { request.cancel() }
    }

    /** Algolia's answer to the Single: a page of hits, or a NetworkException with Algolia's status. */
    private class ResponseHandler(private val emitter: SingleEmitter<PagedResponseAlgolia>) : CompletionHandler {
        override fun requestCompleted(content: JSONObject?, error: AlgoliaException?) {
            // Once the Single is disposed, the result is dropped. Without this check, an onError
            // would be sent to RxJava's global error handler as undeliverable.
            if (emitter.isDisposed) return
            // A callback with no error but also no content is treated as a failure too, using the
            // fallback code and an empty message.
            if (error == null && content != null) {
                emitter.onSuccess(PagedResponseAlgolia.initWith(content))
            } else {
                emitter.onError(
                    NetworkException(
                        code = error?.statusCode ?: -2028,
                        message = error?.message ?: "",
                        method = "SingleAlgoliaRx::requestCompleted",
                        errorMessage = error?.message,
                        throwable = error
                    )
                )
            }
        }
    }

    class Builder {
        private var index: Index? = null
        private var query: Query? = null
        private var categoryFacet: String? = null
        private var matchingValue: String? = null

        fun setIndex(index: Index) = apply { this.index = index }

        fun setQuery(query: Query) = apply { this.query = query }

        fun setCategoryFacet(categoryFacet: String?) = apply { this.categoryFacet = categoryFacet }

        fun setMatchingValue(matchingValue: String?) = apply { this.matchingValue = matchingValue }

        fun build(): Single<PagedResponseAlgolia> {
            // Copying the mutable properties into locals lets the null check smart-cast them to
            // non-null for the constructor call.
            val index = index
            val query = query
            if (index == null || query == null) {
                // A missing index or query throws here, synchronously in build(), not as an error
                // emitted by the Single.
                throw AppExceptions(
                    -2026,
                    "SingleAlgoliaRx.Builder.build()",
                    null,
                    String.format(GalvoToException.ERROR_OBJECT_NOT_INITIALIZED, TAG)
                )
            }
            return Single.create(SingleAlgoliaRx(index, query, categoryFacet, matchingValue))
        }
    }

    companion object {
        const val TAG: String = "SINGLE_ALGOLIA_RX"
    }
}
