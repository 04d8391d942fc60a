/*
 * Runs Algolia profile and category searches on the io scheduler and maps the hits into
 * NewDefaultSearch or Identifiable lists. The category search also saves pagination, totalItem
 * and, for searches without a keyword, facetRequest on the store. Callers should read these only
 * after the Single emits. Both public methods use the params argument they receive, not the
 * constructor's params property.
 */
package com.galvoto.mobile.feed.store

import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.app.Pagination
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.search.models.Facet
import com.galvoto.search.models.NewDefaultSearch

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ProfileAlgoliaDataStore(override var params: AlgoliaRequests.SearchParams): StoreCallbacks<Identifiable, AlgoliaRequests.SearchParams> {
    companion object{
        const val TAG = "SEARCH_RELATED_TRACK_STORE"
    }

    /**
     * Starts non-null, so callers can read it before any search has run.
     */
    override var pagination: Pagination? = Pagination(-1, 20, 1, false)
    var totalItem = 0

    var facetRequest: Facet? = null

    fun getProfileDataList(params: AlgoliaRequests.SearchParams): Single<List<NewDefaultSearch>>{
        return AlgoliaRequests.getProfileList(params)
            .subscribeOn(Schedulers.io())
            .map { responses ->
                responses.map { response ->
                    if (response.hits.isNotEmpty()) {
                        // When initWithSafe returns null, an empty result with the response's
                        // total is used instead. Each response therefore maps to exactly one
                        // entry, and the output list is as long as responses.
                        NewDefaultSearch.initWithSafe(response.hits, response.numberTotalElements) ?: NewDefaultSearch(
                            mutableListOf(),
                            response.numberTotalElements
                        )
                    }else{
                        NewDefaultSearch(mutableListOf(), response.numberTotalElements)
                    }
                }
            }
    }

    /**
     * Returns the same Single as the private search, so it has the same side effects on
     * pagination, totalItem and facetRequest.
     */
    fun getSingleProfileContent(params: AlgoliaRequests.SearchParams): Single<List<Identifiable>> {
        return getProfileContentByAlgolia(params)
    }

    private fun getProfileContentByAlgolia(params: AlgoliaRequests.SearchParams): Single<List<Identifiable>> {
        return AlgoliaRequests.searchByCategory(params)
            .subscribeOn(Schedulers.io())
            .map { response ->
                val responseTracks: MutableList<Identifiable> = mutableListOf()
                response.facets
                // The response object itself becomes the store's pagination.
                pagination = response
                totalItem = response.numberTotalElements
                // Facets are rebuilt only when there is no keyword. A keyword search keeps the
                // previous facetRequest.
                if(params.searchKeyword.isNullOrEmpty()) {
                    facetRequest = Facet.initWithSafe(params.searchType, response.facets)
                }
                // Empty hits, or hits that initWithSafe rejects, give an empty list.
                if (response.hits.isNotEmpty()) {
                    val tracks = NewDefaultSearch.initWithSafe(response.hits)?.searchItems
                    if (tracks != null) {
                        return@map tracks
                    }
                }
                responseTracks
            }
    }
}
