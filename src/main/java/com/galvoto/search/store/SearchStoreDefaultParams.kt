package com.galvoto.search.store

import com.galvoto.api.algolia.AlgoliaRequests

/**
 * The params a SearchStore gets when none are given: the first page of an empty search.
 */
internal object SearchStoreDefaultParams : (AlgoliaRequests.SearchParams) -> Unit {
    override fun invoke(params: AlgoliaRequests.SearchParams) {
        params.searchKeyword = ""
        params.page = 0
    }
}
