/*
 * Declares the contract a search store implements on top of the generic store and testing
 * callbacks, keyed to search parameters for an identifiable item type. Every data call returns an
 * RxJava Single, and implementers also carry mutable, nullable paging and facet state.
 */
package com.galvoto.search.store

import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.global.testing.TestingStoreCallbacks
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.search.models.Facet
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.models.NewDefaultSearch
import com.galvoto.search.models.SearchResult
import io.reactivex.rxjava3.core.Single

interface SearchStoreCallbacks<A : Identifiable> : StoreCallbacks<A, AlgoliaRequests.SearchParams>, TestingStoreCallbacks {

    var totalPages: Int?
    var facet: Facet?

    fun searchFacet(facetParams: AlgoliaRequests.FacetParams): Single<GroupFilter>

    fun getProSoundKits(
        params: AlgoliaRequests.SearchParams
    ): Single<List<NewDefaultSearch>>
    fun getDiscoverList(
        params: AlgoliaRequests.SearchParams
    ): Single<List<NewDefaultSearch>>
    /**
     * Takes no parameters and yields the facet list paired with results grouped by search type.
     */
    fun fetchLocalTrending(): Single<Pair<List<Facet>, Map<SearchType, List<SearchResult>>>>
    fun fetchSearchComplete(
        params: AlgoliaRequests.SearchParams
    ): Single<List<NewDefaultSearch>>

    fun fetchSearch(
        params: AlgoliaRequests.SearchParams
    ): Single<List<SearchResult>>

}
