package com.galvoto.models.interfaces

import com.galvoto.api.SuperParams
import com.galvoto.api.app.Pagination
import com.galvoto.global.interfaces.Identifiable
import kotlinx.coroutines.flow.Flow

/**
 * A paged list's data source that loads with coroutines: its request params, where the paging
 * stands and a flow of each loaded page.
 */
interface StoreCoroutineCallbacks<A : Identifiable, T : SuperParams> {

    val params: T?

    var pagination: Pagination

    suspend fun fetchDataCoroutine(): Flow<List<A>>

    fun clearPagination() {
        pagination = Pagination(-1, params?.size ?: 10, -1, false)
    }
}
