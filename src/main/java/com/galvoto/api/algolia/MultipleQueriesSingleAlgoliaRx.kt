/*
 * Wraps an Algolia multiple-queries request in an RxJava Single. Builder collects the index and
 * queries, and build() creates the Single. No request is sent until subscription; each subscribe
 * call sends a new request. The MultipleResponseCallbackAlgoliaRx handler later completes the
 * emitter, and disposing the subscription cancels the pending request.
 */
package com.galvoto.api.algolia

import com.algolia.search.saas.Client
import com.algolia.search.saas.Index
import com.algolia.search.saas.IndexQuery
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class MultipleQueriesSingleAlgoliaRx private constructor(private val index: Index, private val queries: List<IndexQuery>) : SingleOnSubscribe<List<PagedResponseAlgolia>> {
//region Static Fields

companion object {
    //region Public Static Fields

    const val TAG: String = "ALGOLIA_RX"

    //endregion
}

//endregion

//region Override Vars

override fun subscribe(e: SingleEmitter<List<PagedResponseAlgolia>>) {
    // Strategy NONE asks Algolia to run every query, and the reply reaches the emitter only
    // through the callback object.
    val request = index.client.multipleQueriesAsync(queries, Client.MultipleQueriesStrategy.NONE, MultipleResponseCallbackAlgoliaRx(e))

    // Disposing before the reply arrives cancels the underlying request.
    e.setCancellable { request.cancel() }
}

//endregion

class Builder {
    //region Private Vars

    private var _index: Index? = null
    /**
     * The fields are nullable so build() can test for presence, while the public getters throw
     * when a field is read before it is set.
     */
    private var _queries: List<IndexQuery>? = null

    //endregion

    //region Public Vars

    val index: Index
        get() = _index ?: throw UninitializedPropertyAccessException("lateinit property index has not been initialized")
    val queries: List<IndexQuery>
        get() = _queries ?: throw UninitializedPropertyAccessException("lateinit property queries has not been initialized")

    //endregion

    //region Public Functions

    fun setIndex(index: Index) = apply { _index = index }

    /**
     * apply returns the builder itself, allowing setIndex and setQueries to be chained in either
     * order.
     */
    fun setQueries(queries: List<IndexQuery>) = apply { _queries = queries }

    fun build(): Single<List<PagedResponseAlgolia>> {
        // If either value is missing, build() throws AppExceptions with code -2026 at once, rather
        // than returning a Single that errors later.
        return if (_index != null && _queries != null) {
            Single.create(MultipleQueriesSingleAlgoliaRx(index, queries))
        } else
            "SingleAlgoliaRx.Builder.build()".run {
                throw AppExceptions(-2026, this, null, String.format(GalvoToException.ERROR_OBJECT_NOT_INITIALIZED, TAG))
            }
    }

    //endregion
}
}
