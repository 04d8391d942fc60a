/*
 * Turns Algolia search responses into screen-ready lists, weaving ads into item lists through the
 * AdManager instances held in managerAd. Each public fetch starts an AlgoliaRequests call, mostly
 * moved to the io scheduler, and then maps the raw pages into NewDefaultSearch or SearchResult
 * values. Several mapping steps write totalPages, pagination and facet as side effects, so those
 * fields reflect whichever of those requests finished last. clearPagination resets both the ad
 * managers and pagination, so it belongs before a fresh run of page loads. fetchDataAsyncSingle
 * picks the recommended or plain search request from screenEnableType.
 */
package com.galvoto.search.store

import com.galvoto.ads.manager.AdManager
import com.galvoto.ads.models.AdsScreenEnableType
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.algolia.PagedResponseAlgolia
import com.galvoto.api.app.Pagination
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.search.models.Facet
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.models.NewDefaultSearch
import com.galvoto.search.models.SearchResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Both arguments are read only at construction. screenEnableType decides whether any ad managers
 * exist and which request fetchDataAsyncSingle uses.
 */
class SearchStore<A : Identifiable>(params: AlgoliaRequests.SearchParams = AlgoliaRequests.SearchParams.build(SearchStoreDefaultParams), screenEnableType:String="") : SearchStoreCallbacks<A> {

    override var params: AlgoliaRequests.SearchParams = params

    override val screenEnableType: String = screenEnableType

    /**
     * Clears every ad manager first, so ad placement starts again along with the reset page state.
     */
    override fun clearPagination() {
        managerAd.values.forEach { it.clearManager() }
        // Reads params.size at call time, so any change to params should come before this call.
        pagination = Pagination.initWith(0, params.size, -1, false)
    }

    /**
     * totalPages becomes the sum over all pages; for example, pages reporting 30 and 12 elements
     * give 42. Each page keeps only its first 10 items before ads are added.
     */
    override fun getDiscoverList(params: AlgoliaRequests.SearchParams): Single<List<NewDefaultSearch>> {
        return AlgoliaRequests.getDiscoverList(params)
            .subscribeOn(Schedulers.io())
            .map { pages ->
                this.totalPages = pages.sumOf { it.numberTotalElements }
                // This is null when screenEnableType did not resolve to an AdsScreenEnableType,
                // and then every page falls back to its plain first 10 items.
                val AD_MANAGER_BY_CATEGORY = managerAd[MANAGER_MULTI_CATEGORY]
                pages.map { page ->
                    val searchItem =    if (page.hits.isNotEmpty()) {
                        NewDefaultSearch.initWithSafe(page.hits) ?: NewDefaultSearch()
                    } else NewDefaultSearch()

                    val items = searchItem.searchItems
                    val listWithAds = AD_MANAGER_BY_CATEGORY?.getListWithAds(items.take(10), searchItem.adsDefaultType)?.toMutableList()
                        ?: items.take(10).toMutableList()
                    searchItem.searchItems = listWithAds
                    // Clears the shared multi-category manager after each page, so the next page
                    // is handled from a cleared manager.
                    AD_MANAGER_BY_CATEGORY?.clearManager()
                    searchItem
                }
            }
    }

    /**
     * Same parsing as fetchByCategoryComplete, but it uses the params argument and keeps the full
     * item list. The single NewDefaultSearch is returned inside a one-element list.
     */
    override fun getProSoundKits(params: AlgoliaRequests.SearchParams): Single<List<NewDefaultSearch>> {
        return AlgoliaRequests.searchByCategory(params, false).subscribeOn(Schedulers.io())
            .map {
                this.totalPages = it.numberTotalElements
                this.pagination = it
                this.facet = Facet.initWithSafe(params.searchType, it.facets)

                val searchItem = if (it.hits.isNotEmpty()) {
                    NewDefaultSearch.initWithSafe(it.hits) ?: NewDefaultSearch()
                } else NewDefaultSearch()

                val items = searchItem.searchItems

                val AD_MANAGER_BY_CATEGORY = managerAd[MANAGER_BY_CATEGORY]
                val listWithAds = AD_MANAGER_BY_CATEGORY?.getListWithAds(items, searchItem.adsDefaultType)?.toMutableList()
                    ?: items.toMutableList()
                searchItem.searchItems = listWithAds

                listOf(searchItem)
            }
    }

    /**
     * For ALL, the result holds up to 2 queries per category. For any other type, it holds up to
     * 10 queries from that one category.
     */
    override fun fetchSearch(params: AlgoliaRequests.SearchParams): Single<List<SearchResult>> {
        return when (params.searchType) {
            SearchType.ALL ->
                fetchAllCategories(params)
            else -> {
                fetchByCategory(params)
            }
        }
    }

    /**
     * Only the argument's searchType is used here. Both helpers send the stored params property
     * instead.
     */
    override fun fetchSearchComplete(params: AlgoliaRequests.SearchParams): Single<List<NewDefaultSearch>> {
        return when (params.searchType) {
            SearchType.ALL ->
                fetchAllCategoriesComplete()
            else -> {
                fetchByCategoryComplete()
            }
        }
    }

    /**
     * Uses the stored params. Each page's category comes from the first two characters of its
     * first hit's objectID.
     */
    override fun fetchLocalTrending(): Single<Pair<List<Facet>, Map<SearchType, List<SearchResult>>>> {
        return AlgoliaRequests.searchAllCategories(params)
            .subscribeOn(Schedulers.io())
            .map {
                // A page with no hits gives a null type and is left out. A later page with the
                // same type replaces the earlier entry in this map.
                val itemsMap: MutableMap<SearchType, List<SearchResult>> = mutableMapOf()
                it.map { pageIt ->
                    val type = SearchType.initWith(pageIt.hits.firstOrNull()?.optString("objectID")?.substring(0, 2))

                    type?.let { searchType ->
                        val listSearch = getSearchResults(searchType, pageIt) ?: emptyList()

                        itemsMap.put(searchType, listSearch)
                    }
                }

                // Facets are built in a second pass using the same type rule, so pages without a
                // recognised type add no facet.
                val facets = it.mapNotNull { pageIt ->
                    val type = SearchType.initWith(pageIt.hits.firstOrNull()?.optString("objectID")?.substring(0, 2))

                    type?.let { searchType ->
                        Facet.initWithSafe(searchType, pageIt.facets)
                    }
                }

                Pair(facets, itemsMap)
            }
    }

    /**
     * Unlike most requests here, this one gets no subscribeOn, so it runs on whatever scheduler
     * the caller subscribes with.
     */
    override fun searchFacet(facetParams: AlgoliaRequests.FacetParams): Single<GroupFilter> {
        return AlgoliaRequests.searchFacet(facetParams)
            .map(SearchFacetMapper(facetParams))
    }

    // One ad manager for single-category lists and one for multi-category lists
    override val managerAd: Map<String, AdManager> = mutableMapOf<String, AdManager>().apply {
        // If the type does not resolve, the map stays empty and every managerAd lookup returns
        // null, which leaves lists without ads. The multi-category manager is the one built with
        // true.
        AdsScreenEnableType.newInstance(screenEnableType)?.let { enabledType ->
            put(MANAGER_BY_CATEGORY, AdManager(false, enabledType))
            this[MANAGER_MULTI_CATEGORY] = AdManager(true, enabledType)
        }
    }

    /**
     * These are assigned inside map lambdas, which run on an io thread once the request's
     * subscribeOn applies.
     */
    override var pagination: Pagination? = null
    override var totalPages: Int? = null
    override var facet: Facet? = null
    override var testingMethod: String? = null

    /**
     * Only an exact match with RECOMMENDED.value switches to the recommended request.
     */
    override fun fetchDataAsyncSingle(): Single<List<A>> {
        return if (screenEnableType == AdsScreenEnableType.RECOMMENDED.value) {
            fetchRecommendedData()
        } else {
            fetchSearchData()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetchSearchData(): Single<List<A>> {
        return AlgoliaRequests.searchByCategory(params)
            .subscribeOn(Schedulers.io())
            .map {
                this.totalPages = it.numberTotalElements
                this.pagination = it
                this.facet = Facet.initWithSafe(params.searchType, it.facets)

                val searchItem = if (it.hits.isNotEmpty()) {
                    NewDefaultSearch.initWithSafe(it.hits) ?: NewDefaultSearch()
                } else NewDefaultSearch()

                val items = searchItem.searchItems

                val AD_MANAGER_BY_CATEGORY = managerAd[MANAGER_BY_CATEGORY]
                val listWithAds = AD_MANAGER_BY_CATEGORY?.getListWithAds(items, searchItem.adsDefaultType)

                // The ad-woven list is used when the by-category manager exists; otherwise the
                // parsed items are used. Either list is cast element by element to A.
                listWithAds?.mapNotNull { item -> item as? A } ?: items.mapNotNull { item -> item as? A }
            }
    }

    /**
     * Matches fetchSearchData except for the request it sends, so changes to the parsing should be
     * made in both.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fetchRecommendedData(): Single<List<A>> {
        return AlgoliaRequests.searchRecommendedCategory(params)
            .subscribeOn(Schedulers.io())
            .map {
                this.totalPages = it.numberTotalElements
                this.pagination = it
                this.facet = Facet.initWithSafe(params.searchType, it.facets)

                val searchItem = if (it.hits.isNotEmpty()) {
                    NewDefaultSearch.initWithSafe(it.hits) ?: NewDefaultSearch()
                } else NewDefaultSearch()

                val items = searchItem.searchItems

                val AD_MANAGER_BY_CATEGORY = managerAd[MANAGER_BY_CATEGORY]
                val listWithAds = AD_MANAGER_BY_CATEGORY?.getListWithAds(items, searchItem.adsDefaultType)

                listWithAds?.mapNotNull { item -> item as? A } ?: items.mapNotNull { item -> item as? A }
            }
    }

    /**
     * Mirrors getDiscoverList with the stored params and searchAllCategories: 10 items per page,
     * and the manager cleared after each page.
     */
    private fun fetchAllCategoriesComplete(): Single<List<NewDefaultSearch>> {
        return AlgoliaRequests.searchAllCategories(params,false)
            .map { pages ->
                this.totalPages = pages.sumOf { it.numberTotalElements }

                val AD_MANAGER_MULTI_CATEGORY = managerAd[MANAGER_MULTI_CATEGORY]
                pages.map { page ->
                    val searchItem = if (page.hits.isNotEmpty()) {
                        NewDefaultSearch.initWithSafe(page.hits) ?: NewDefaultSearch()
                    } else NewDefaultSearch()

                    val items = searchItem.searchItems

                    val listWithAds = AD_MANAGER_MULTI_CATEGORY?.getListWithAds(items.take(10), searchItem.adsDefaultType)
                        ?.toMutableList() ?: items.take(10).toMutableList()
                    searchItem.searchItems = listWithAds
                    AD_MANAGER_MULTI_CATEGORY?.clearManager()

                    searchItem
                }.toMutableList()
            }
    }

    /**
     * Each of up to 10 hits becomes a SearchResult built from its query string, or from an empty
     * string when that optString returns null.
     */
    private fun fetchByCategory(params: AlgoliaRequests.SearchParams): Single<List<SearchResult>> {
        return AlgoliaRequests.searchByCategory(params)
            .subscribeOn(Schedulers.io())
            .map {
                it.hits.take(10).map { jsonObject ->
                    SearchResult(jsonObject.optString("query") ?: "", -1, -1)
                }
            }
    }

    private fun fetchByCategoryComplete(): Single<List<NewDefaultSearch>> {
        return AlgoliaRequests.searchByCategory(params,false)
            .subscribeOn(Schedulers.io())
            .map {
                this.totalPages = it.numberTotalElements
                this.pagination = it
                this.facet = Facet.initWithSafe(params.searchType, it.facets)

                val searchItem = if (it.hits.isNotEmpty()) {
                    NewDefaultSearch.initWithSafe(it.hits) ?: NewDefaultSearch()
                } else NewDefaultSearch()

                val items = searchItem.searchItems

                val AD_MANAGER_BY_CATEGORY = managerAd[MANAGER_BY_CATEGORY]
                val listWithAds = AD_MANAGER_BY_CATEGORY?.getListWithAds(items, searchItem.adsDefaultType)
                    ?.toMutableList() ?: items.toMutableList()
                searchItem.searchItems = listWithAds
                listOf(searchItem)
            }
    }

    /**
     * Takes up to 2 queries from each category page and flattens them in page order. For example,
     * 3 pages give at most 6 results.
     */
    private fun fetchAllCategories(params: AlgoliaRequests.SearchParams): Single<List<SearchResult>> {
        return AlgoliaRequests.searchAllCategories(params)
            .subscribeOn(Schedulers.io())
            .map {

                it.map {
                            it.hits.take(2).map { jsonObject ->
                                SearchResult(jsonObject.optString("query") ?: "", -1, -1)
                            }
            }.flatten()
        }
    }

    /**
     * Reads at most the first 5 hits. Members are named by profile.displayName, while other types
     * use title.
     */
    private fun getSearchResults(type: SearchType?, page: PagedResponseAlgolia): List<SearchResult>? {
        return when {
            type == SearchType.MEMBER -> {
                page.hits.take(5).map {
                    SearchResult((it.optJSONObject("profile")?.optString("displayName") ?: ""), -1, -1)
                }
            }
            type != null && type != SearchType.MEMBER -> {
                // The filter runs after take(5), so hits with empty titles reduce the count. For
                // example, 5 hits with 2 empty titles give 3 results.
                page.hits.take(5).filter { it.optString("title").isNotEmpty() }.map { SearchResult((it.optString("title")), -1, -1) }
            }
            else -> null
        }
    }

    /**
     * The two manager constants are the keys into managerAd; renaming one without the other breaks
     * the ad lookups.
     */
    companion object {
        const val MANAGER_BY_CATEGORY = "ManagerByCategory"
        const val MANAGER_MULTI_CATEGORY = "ManagerGlobalCategory"
        const val TAG = "SEARCH_STORE"
    }

}
