/*
 * Builds Algolia search requests for tracks, members, albums, playlists and sound kits, and runs
 * them as RxJava Singles subscribed on the io scheduler. Three parameter classes are configured
 * through a receiver lambda that runs in their init block. The companion functions turn those
 * values into Query objects and pick an index name by joining the "public_prod" prefix with a path
 * from AlgoliaIndexType. They pass both to the SingleAlgoliaRx or MultipleQueriesSingleAlgoliaRx
 * builders. Every function except searchFacet collects hit ids containing "TK" and passes them to
 * GlobalWrapper.applyPurchasedVerifiedItems, then returns the response unchanged.
 */
package com.galvoto.api.algolia

import android.util.Log
import com.algolia.search.saas.IndexQuery
import com.algolia.search.saas.Query
import com.galvoto.api.APIWrapper
import com.galvoto.api.SearchSuperParams
import com.galvoto.api.SuperParams
import com.galvoto.api.search.models.AlgoliaIndexType
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.api.search.models.SortType
import com.galvoto.global.GlobalWrapper
import com.galvoto.global.extensions.capitalize
import com.galvoto.global.extensions.sanitizeQueryParam
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AlgoliaRequests {
    /**
     * Options for a facet-value search. The init block sits after the property initializers, so
     * values assigned in the lambda replace the defaults below rather than being overwritten by
     * them.
     */
    class FacetParams(private val init: FacetParams.() -> Unit) {
        var filterType = FilterType.TRACK_TYPE
        /**
         * Text that facet values must match, passed to setMatchingValue in searchFacet.
         */
        var matchingValue = ""
        var searchType = SearchType.TRACK
        /**
         * searchFacet uses this single number for both the maximum facet hits and the maximum
         * values per facet.
         */
        var numberOfFacets = 20

        init {
            init()
        }

        companion object {
            fun build(init: FacetParams.() -> Unit) =
                FacetParams(init)
        }
    }

    /**
     * Parameters for searchRelatedTracks. searchType is a fixed val, so these queries always
     * target the track index path. size and page come from SuperParams.
     */
    class TrackSearchParams(private val init: TrackSearchParams.() -> Unit) :
        SuperParams() {
        val searchType = SearchType.TRACK
        /**
         * Inserted after "TK" in the objectID exclusion. When it is null, format writes "null",
         * giving "NOT objectID:TKnull".
         */
        var trackID: Int? = null
        /**
         * When non-null, this is used as the filter string verbatim and genres and tags are
         * ignored.
         */
        var filter: String? = null
        var genres: List<String> = listOf()
        var tags: List<String> = listOf()

        /**
         * Computed on every read. Tag and genre clauses are OR-groups joined with AND, and the
         * given track is excluded. With tags ["rock"], genres ["pop","jazz"] and trackID 7, the
         * result is "(T:rock<score=3>) AND (G:pop<score=2> OR G:jazz<score=2>) AND NOT
         * objectID:TK7". Here T and G are the metadata of FilterType.TAGS and FilterType.GENRE,
         * and each value has been passed through sanitizeQueryParam. With no filter, tags or
         * genres the result is "", so the track is not excluded either.
         */
        val filters: String
            get() {
                // An explicit filter always wins over the tag/genre based one
                return filter ?: when {
                    // Both lists present: a hit must match one of the tags and one of the genres.
                    // The <score=3> and <score=2> suffixes weight tag matches above genre matches.
                    tags.isNotEmpty() && genres.isNotEmpty() -> {
                        val tagsString =
                            tags.joinToString(" OR ", "(", ")") { "${FilterType.TAGS.metadata}:" + "${it.sanitizeQueryParam()}<score=3>" }
                        val genresString =
                            genres.joinToString(" OR ", "(", ")") { "${FilterType.GENRE.metadata}:" + "${it.sanitizeQueryParam()}<score=2>" }
                        "%s AND %s AND NOT objectID:TK%s".format(tagsString, genresString, trackID)
                    }
                    // Only tags present: a hit must match one tag, and the track itself is still
                    // excluded.
                    tags.isNotEmpty() -> {
                        val tagsString =
                            tags.joinToString(" OR ", "(", ")") { "${FilterType.TAGS.metadata}:" + "${it.sanitizeQueryParam()}<score=3>" }
                        "%s AND NOT objectID:TK%s".format(tagsString, trackID)
                    }
                    // Only genres present: a hit must match one genre, and the track itself is
                    // still excluded.
                    genres.isNotEmpty() -> {
                        val genresString =
                            genres.joinToString(" OR ", "(", ")") { "${FilterType.GENRE.metadata}:" + "${it.sanitizeQueryParam()}<score=2>" }
                        "%s AND NOT objectID:TK%s".format(genresString, trackID)
                    }
                    else -> ""
                }
            }

        init {
            init()
        }

        companion object {
            fun build(init: TrackSearchParams.() -> Unit) =
                TrackSearchParams(init)
        }
    }

    /**
     * General search parameters. Only the init lambda is a constructor parameter, and all other
     * values are set inside it. SearchSuperParams supplies the searchKeyword, size and page read
     * below.
     */
    data class SearchParams(private val init: SearchParams.() -> Unit) :
        SearchSuperParams() {
        /**
         * "*" asks for every facet. It is spread into setFacets by getQuery, searchAllCategories
         * and searchByCategory.
         */
        var facets = listOf("*")
        /**
         * Applied by getQuery, getTrackSearch, searchByCategory and the first discover query. It
         * is not applied by searchAllCategories.
         */
        var filters = ""
        var searchType = SearchType.TRACK
        var sortType = SortType.RELEVANT
        /**
         * Chooses the index path family. getDiscoverList overrides it with NOTABLE for its first
         * query only.
         */
        var algoliaIndexType = AlgoliaIndexType.GENERAL
        /**
         * Used in place of searchKeyword when searchAllCategories or searchByCategory is called
         * with isSearching = false.
         */
        var currentSearchWord: String? = null
        var userToken: String? = null
        var musicianIdV2: Int? = null
        /**
         * Passed to setRuleContexts only in searchByCategory, and only when non-null.
         */
        var ruleContext: String? = null
        /**
         * Read only by getCarouselSearch and searchByCategory. Every other function either sets
         * personalization explicitly or leaves it to AlgoliaQueriesType.getQuery.
         */
        var isEnabledPersonalization = false

        init {
            init()
        }

        /**
         * Returns a new Query on every call, so each IndexQuery in getProfileList gets its own
         * object. The this@SearchParams qualifiers make page, facets and filters read from these
         * params rather than from the Query's own properties.
         */
        fun getQuery(word: String = "") = Query(word).apply {
            setHitsPerPage(size)
            setPage(this@SearchParams.page)
            set("clickAnalytics", true)
            setAnalytics(true)
            setFacets(*this@SearchParams.facets.toTypedArray())
            setFilters(this@SearchParams.filters)
        }

        companion object {
            fun build(init: SearchParams.() -> Unit) =
                SearchParams(init)
        }
    }

    private object Holder {
        val INSTANCE = AlgoliaRequests()
    }

    /**
     * Every index name is built by appending an AlgoliaIndexType path to this prefix.
     */
    object Index {
        const val index = "public_prod"
    }

    companion object {
        private const val TAG = "ALGOLIA_REQUESTS"
        private val instance: AlgoliaRequests by lazy { Holder.INSTANCE }

        /**
         * Always uses the TRACK path of the params' index type, whatever searchParams.searchType
         * holds. The query comes from AlgoliaQueriesType.RECOMMENDED, with an empty word when
         * searchKeyword is null.
         */
        fun searchRecommendedCategory(searchParams: SearchParams): Single<PagedResponseAlgolia> {
            return SingleAlgoliaRx.Builder()
                .setIndex(APIWrapper.API.algoliaClient.getIndex(Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.TRACK)))
                .setQuery(
                    AlgoliaQueriesType.RECOMMENDED.getQuery(
                        searchParams.searchKeyword
                            ?: "", searchParams
                    )
                )
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    // Hits without a "TK" in their "id" are dropped, so only those ids reach the
                    // purchase check.
                    val ids = it.hits.map { hit -> hit.optString("id") }.filter { id ->
                        id.contains("TK")
                    }
                    // This is a side effect only; the response object is passed on untouched.
                    GlobalWrapper.applyPurchasedVerifiedItems(ids)
                    it
                }
        }

        /**
         * Searches values of one facet in the GENERAL index for facetParams.searchType. The facet
         * name is derived from filterType for that search type. Emits the matched values passed
         * through capitalize and then sorted, so the sort order follows the capitalized form.
         */
        fun searchFacet(facetParams: FacetParams): Single<List<String>> {
            return SingleAlgoliaRx.Builder()
                .setIndex(APIWrapper.API.algoliaClient.getIndex(Index.index + AlgoliaIndexType.GENERAL.getPathIndex(facetParams.searchType)))
                .setQuery(Query().apply {
                    setMaxFacetHits(facetParams.numberOfFacets)
                    setMaxValuesPerFacet(facetParams.numberOfFacets)
                    // Only the first page of facet hits is requested.
                    setPage(0)
                })
                .setCategoryFacet(facetParams.filterType.getFilterTypeValue(facetParams.searchType))
                .setMatchingValue(facetParams.matchingValue)
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    // A null facetsHitsJson yields an empty list instead of an error.
                    it.facetsHitsJson?.map { hit ->
                        hit.optString("value").capitalize()
                    }?.sorted() ?: listOf()
                }
        }

        /**
         * Finds tracks sharing the given tags or genres, with personalization off so that ranking
         * depends on the filter and the index. Paging comes from size and page.
         */
        fun searchRelatedTracks(trackSearchParams: TrackSearchParams): Single<PagedResponseAlgolia> {
            return SingleAlgoliaRx.Builder()
                .setIndex(APIWrapper.API.algoliaClient.getIndex(Index.index + AlgoliaIndexType.GENERAL.getPathIndex(trackSearchParams.searchType)))
                .setQuery(Query().apply {
                    // Reads the computed filters getter once, and the following debug log shows
                    // the value just stored on the query.
                    setFilters(trackSearchParams.filters)
                    Log.d(TAG, "Filters: ${filters}")
                    setHitsPerPage(trackSearchParams.size)
                    setPage(trackSearchParams.page)
                    set("enablePersonalization", false)
                })
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    val ids = it.hits.map { hit -> hit.optString("id") }.filter { id ->
                        id.contains("TK")
                    }
                    GlobalWrapper.applyPurchasedVerifiedItems(ids)
                    it
                }
        }

        /**
         * The caller picks the query type. Personalization follows
         * searchParams.isEnabledPersonalization, and this function adds no setFilters call of its
         * own.
         */
        fun getCarouselSearch(
            AlgoliaQueryType: AlgoliaQueriesType,
            searchParams: SearchParams
        ): Single<PagedResponseAlgolia> {
            return SingleAlgoliaRx.Builder()
                .setIndex(APIWrapper.API.algoliaClient.getIndex(Index.index + searchParams.algoliaIndexType.getPathIndex(searchParams.searchType)))
                .setQuery(
                    AlgoliaQueryType.getQuery(
                        searchParams.searchKeyword ?: "",
                        searchParams
                    ).apply {
                        set("enablePersonalization", searchParams.isEnabledPersonalization)
                    }
                )
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    val ids = it.hits.map { hit -> hit.optString("id") }.filter { id ->
                        id.contains("TK")
                    }
                    GlobalWrapper.applyPurchasedVerifiedItems(ids)
                    it
                }
        }

        /**
         * Same as getCarouselSearch except that searchParams.filters is applied, and the query's
         * personalization setting is not changed here.
         */
        fun getTrackSearch(
            AlgoliaQueryType: AlgoliaQueriesType,
            searchParams: SearchParams
        ): Single<PagedResponseAlgolia> {
            return SingleAlgoliaRx.Builder()
                .setIndex(APIWrapper.API.algoliaClient.getIndex(Index.index + searchParams.algoliaIndexType.getPathIndex(searchParams.searchType)))
                .setQuery(
                    AlgoliaQueryType.getQuery(searchParams.searchKeyword ?: "", searchParams).apply {
                        // Set after getQuery returns, so it replaces any filter string the query
                        // type may have set.
                        setFilters(searchParams.filters)
                    }
                )
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    val ids = it.hits.map { hit -> hit.optString("id") }.filter { id ->
                        id.contains("TK")
                    }
                    GlobalWrapper.applyPurchasedVerifiedItems(ids)
                    it
                }
        }

        /**
         * Sends seven queries in one multi-query request. The "*" index only satisfies the
         * builder; each IndexQuery names its own index. The queries cover notable tracks, top
         * chart, free beats, recommended tracks, members, albums and sound kits, in that order.
         */
        fun getDiscoverList(searchParams: SearchParams): Single<List<PagedResponseAlgolia>> {
            return MultipleQueriesSingleAlgoliaRx.Builder()
                .setIndex(APIWrapper.API.algoliaClient.getIndex("*"))
                .setQueries(
                    listOf(
                        IndexQuery(
                            Index.index + AlgoliaIndexType.NOTABLE.getPathIndex(SearchType.TRACK),
                            AlgoliaQueriesType.GENERAL.getQuery(
                                searchParams.searchKeyword ?: "",
                                searchParams
                            ).apply {
                                set("enablePersonalization", true)
                                // Only this first, NOTABLE query forces personalization on and
                                // applies searchParams.filters. The others rely on getQuery alone.
                                setFilters(searchParams.filters)
                            }
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.TRACK),
                            AlgoliaQueriesType.TOP_CHART.getQuery(
                                searchParams.searchKeyword ?: "",
                                searchParams
                            )
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.TRACK),
                            AlgoliaQueriesType.FREE_BEAT.getQuery(
                                searchParams.searchKeyword ?: "",
                                searchParams
                            )
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.TRACK),
                            AlgoliaQueriesType.RECOMMENDED.getQuery(
                                searchParams.searchKeyword ?: "",
                                searchParams
                            )
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.MEMBER),
                            AlgoliaQueriesType.GENERAL.getQuery(
                                searchParams.searchKeyword ?: "",
                                searchParams
                            )
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.ALBUM),
                            AlgoliaQueriesType.GENERAL.getQuery(
                                searchParams.searchKeyword ?: "",
                                searchParams
                            )
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.SOUND_KIT),
                            AlgoliaQueriesType.GENERAL.getQuery(
                                searchParams.searchKeyword ?: "",
                                searchParams
                            )
                        ))
                )
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    // A result is treated as a track list when its first hit's objectID contains
                    // "TK", falling back to its id. An empty result becomes "" and is skipped.
                    // Only then are the result's "TK" ids sent to the purchase check.
                    it.forEach { item ->
                        if ((item.hits.firstOrNull()
                                ?.optString("objectID") ?: item.hits.firstOrNull()
                            ?.optString("id") ?: "").contains("TK")
                        ) {
                            val ids = item.hits.map { hit -> hit.optString("id") }.filter { id ->
                                id.contains("TK")
                            }
                            GlobalWrapper.applyPurchasedVerifiedItems(ids)
                        }
                    }
                    it
                }
        }

        /**
         * Runs the same word against the track, member, album, playlist and sound kit indexes in
         * one request, and returns results in that order. All five queries share the user token,
         * paging and facets, disable personalization and apply no filters.
         */
        fun searchAllCategories(
            searchParams: SearchParams,
            isSearching: Boolean = true
        ): Single<List<PagedResponseAlgolia>> {
            val word =
                if (isSearching) searchParams.searchKeyword else searchParams.currentSearchWord
            // The user id is preferred; otherwise the config uuid is used, and "" when both are
            // null.
            val token =
                APIWrapper.userId ?: (APIWrapper.config?.uuid() ?: "")
            return MultipleQueriesSingleAlgoliaRx.Builder()
                .setIndex(APIWrapper.API.algoliaClient.getIndex("*"))
                .setQueries(
                    listOf(
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.TRACK),
                            Query(
                                word
                            ).apply {
                                set("userToken", token)
                                setHitsPerPage(searchParams.size)
                                setPage(searchParams.page)
                                setFacets(*searchParams.facets.toTypedArray())
                                set("clickAnalytics", true)
                                setAnalytics(true)
                                set("enablePersonalization", false)
                            }
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.MEMBER),
                            Query(
                                word
                            ).apply {
                                set("userToken", token)
                                setHitsPerPage(searchParams.size)
                                setPage(searchParams.page)
                                setFacets(*searchParams.facets.toTypedArray())
                                set("clickAnalytics", true)
                                setAnalytics(true)
                                set("enablePersonalization", false)
                            }
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.ALBUM),
                            Query(
                                word
                            ).apply {
                                set("userToken", token)
                                setHitsPerPage(searchParams.size)
                                setPage(searchParams.page)
                                setFacets(*searchParams.facets.toTypedArray())
                                set("clickAnalytics", true)
                                setAnalytics(true)
                                set("enablePersonalization", false)
                            }
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.PLAYLIST),
                            Query(
                                word
                            ).apply {
                                set("userToken", token)
                                setHitsPerPage(searchParams.size)
                                setPage(searchParams.page)
                                setFacets(*searchParams.facets.toTypedArray())
                                set("clickAnalytics", true)
                                setAnalytics(true)
                                set("enablePersonalization", false)
                            }
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getPathIndex(SearchType.SOUND_KIT),
                            Query(
                                word
                            ).apply {
                                set("userToken", token)
                                setHitsPerPage(searchParams.size)
                                setPage(searchParams.page)
                                setFacets(*searchParams.facets.toTypedArray())
                                set("clickAnalytics", true)
                                setAnalytics(true)
                                set("enablePersonalization", false)
                            }
                        )
                    )
                )
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    // Same first-hit test as in getDiscoverList, so only the result whose hits
                    // carry "TK" ids triggers the purchase check.
                    it.forEach { item ->
                        if ((item.hits.firstOrNull()
                                ?.optString("objectID") ?: item.hits.firstOrNull()
                            ?.optString("id") ?: "").contains("TK")
                        ) {
                            val ids = item.hits.map { hit -> hit.optString("id") }.filter { id ->
                                id.contains("TK")
                            }
                            GlobalWrapper.applyPurchasedVerifiedItems(ids)
                        }
                    }
                    it
                }
        }

        /**
         * Searches one index chosen by searchType and applies the params' filters, paging, facets
         * and personalization flag. The word follows the same isSearching rule as
         * searchAllCategories.
         */
        fun searchByCategory(
            searchParams: SearchParams,
            isSearching: Boolean = true
        ): Single<PagedResponseAlgolia> {
            return SingleAlgoliaRx.Builder()
                .setIndex(APIWrapper.API.algoliaClient.getIndex(Index.index + searchParams.algoliaIndexType.getPathIndex(searchParams.searchType)))
                .setQuery(
                    Query(if (isSearching) searchParams.searchKeyword else searchParams.currentSearchWord).apply {
                        set("userToken", APIWrapper.userId ?: (APIWrapper.config?.uuid() ?: ""))
                        setFilters(searchParams.filters)
                        setHitsPerPage(searchParams.size)
                        setPage(searchParams.page)
                        set("clickAnalytics", true)
                        setAnalytics(true)
                        set("enablePersonalization", searchParams.isEnabledPersonalization)
                        // Rule contexts are added only when ruleContext is set; otherwise the
                        // query carries none.
                        searchParams.ruleContext?.let {
                            setRuleContexts(it)
                        }
                        setFacets(*searchParams.facets.toTypedArray())
                    }
                )
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    // Gated on searchType rather than on the first hit, so non-track searches
                    // never reach the purchase check.
                    if (searchParams.searchType == SearchType.TRACK) {
                        val ids = it.hits.map { hit -> hit.optString("id") }.filter { id ->
                            id.contains("TK")
                        }
                        GlobalWrapper.applyPurchasedVerifiedItems(ids)
                    }
                    it
                }
        }

        /**
         * Queries the track, album, playlist and sound kit indexes, in that order, using
         * getCustomPath instead of getPathIndex. Each query comes from getQuery() with an empty
         * word and carries the params' paging, facets and filters.
         */
        fun getProfileList(searchParams: SearchParams): Single<List<PagedResponseAlgolia>> =
            MultipleQueriesSingleAlgoliaRx.Builder()
                .setIndex(APIWrapper.API.algoliaClient.getIndex("*"))
                .setQueries(
                    listOf(
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getCustomPath(SearchType.TRACK),
                            searchParams.getQuery()
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getCustomPath(SearchType.ALBUM),
                            searchParams.getQuery()
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getCustomPath(SearchType.PLAYLIST),
                            searchParams.getQuery()
                        ),
                        IndexQuery(
                            Index.index + searchParams.algoliaIndexType.getCustomPath(SearchType.SOUND_KIT),
                            searchParams.getQuery()
                        )

                    )
                )
                .build()
                .subscribeOn(Schedulers.io())
                .map {
                    // Same first-hit "TK" test as the other multi-query functions, applied to each
                    // of the four results.
                    it.forEach { item ->
                        if ((item.hits.firstOrNull()
                                ?.optString("objectID") ?: item.hits.firstOrNull()
                            ?.optString("id") ?: "").contains("TK")
                        ) {
                            val ids = item.hits.map { hit -> hit.optString("id") }.filter { id ->
                                id.contains("TK")
                            }
                            GlobalWrapper.applyPurchasedVerifiedItems(ids)
                        }
                    }
                    it
                }
    }
}
