/*
 * Contract for a paged source of Identifiable items, with coroutine, blocking and RxJava fetch
 * variants that by default return an empty list. Pagination state is held by the implementer and
 * reset from params.
 */
package com.galvoto.models.interfaces

import com.galvoto.api.SuperParams
import com.galvoto.api.app.LocalResult
import com.galvoto.api.app.Pagination
import com.galvoto.global.interfaces.Identifiable
import io.reactivex.rxjava3.core.Single

interface StoreCallbacks<A : Identifiable, T : SuperParams?> {

    val params: T?

    var pagination: Pagination?

    suspend fun fetchDataCoroutine(): LocalResult<List<A>> {
        return LocalResult.Success(emptyList())
    }

    fun fetchData(): List<A> {
        // Fetch data synchronously
        return emptyList()
    }

    /**
     * Starts paging over, taking the page size from params and falling back to 10 when params or
     * its size is null.
     */
    fun clearPagination() {
        pagination = Pagination(
            -1, params?.size ?: 10, -1, false
        )
    }

    val screenEnableType: String?
        get() = null

    val managerAd: Map<String, AdManagerInterface>?
        get() = null


    fun fetchDataAsyncSingle(): Single<List<A>> {
        // Fetch data with async library (RX Java)
        return Single.just(emptyList())
    }

    companion object {
        const val TAG = "STORE_CALLBACKS"
    }
}
