/*
 * A process-wide singleton holding in-memory search state: trending results grouped by SearchType,
 * their facets, and the recent local searches mirrored in the database. The companion functions
 * forward to a lazily created instance. Trending and local lists are filled by asynchronous loads.
 * insertOrUpdate adds a search to memory first, then inserts it into the database and falls back
 * to an update when the insert reports false. Writes to lastLocalSearches are guarded by
 * synchronized(this), and results are observed on the io scheduler, so every callback runs on a
 * background thread.
 */
package com.galvoto.search.store

import android.content.Context
import android.util.Log
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.extensions.logD
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.tracks.SearchItem
import com.galvoto.search.R
import com.galvoto.search.models.Facet
import com.galvoto.search.models.SearchResult
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SearchManager private constructor() {

    /**
     * Empty until the first trending load succeeds; loadTrendingSearches fetches only while this
     * is empty, so a non-empty map is never refreshed.
     */
    private var trendingSearches: Map<SearchType, List<SearchResult>> = mutableMapOf()

    /**
     * Public and mutable; loadLocalSearches replaces the whole list, while addSearchIfNew and
     * deleteAll change it in place.
     */
    var lastLocalSearches: MutableList<SearchResult> = mutableListOf()

    var facetList: List<Facet> = mutableListOf()

    private var disposables = CompositeDisposable()

    /**
     * An injected store is used when given; otherwise a SearchStore is built with an empty
     * keyword, page 0 and size 20.
     */
    private fun loadTrendingSearches(store: SearchStoreCallbacks<SearchItem>? = null) {
        if (trendingSearches.isEmpty()) {
            AlgoliaRequests.SearchParams.build {
                searchKeyword = ""
                page = 0
                size = 20
            }.also { params ->
                (store ?: SearchStore(params))
                        .fetchLocalTrending()
                        .observeOn(Schedulers.io())
                        .subscribe(SuccessAndDisposeSingleObserver(SearchManager.TAG, ::updateResult.name, { result ->
                            facetList = result.first.toMutableList()
                            // The result pair carries the facets first and the map of results by
                            // type second.
                            trendingSearches = result.second
                        }))
            }
        }
    }

    private fun loadLocalSearches(context: Context?) {
        SearchDatabaseStore(context).getLocalSearches()
                .observeOn(Schedulers.io())
                .subscribe(SuccessAndDisposeSingleObserver(TAG, ::loadLocalSearches.name, { result ->
                    synchronized(this@SearchManager) {
                        // Replaces the list as a whole, so a search added in memory before this
                        // load finishes is dropped unless the database also returned it.
                        lastLocalSearches = result.toMutableList()
                    }
                }, { error ->
                    context?.let {
                        logD(TAG, "${it.getString(R.string.txt_something_went_wrong)} ${error.message}")
                    }
                }))
    }

    private fun insertOrUpdate(result: SearchResult, context: Context?) {
        // Names that are empty or only whitespace, such as "  ", which trims to "", leave both
        // memory and the database untouched.
        if (result.searchName.trim().isEmpty()) {
            return
        }
        // Memory is updated before the database write, so the search appears in lastLocalSearches
        // even if the write later fails.
        addSearchIfNew(result)

        SearchDatabaseStore(context).insert(result)
                .observeOn(Schedulers.io())
                .subscribe(SuccessAndDisposeSingleObserver(TAG, ::insertOrUpdate.name, { inserted ->
                    when(inserted) {
                        true -> Log.d(TAG, "Result inserted:")
                        false -> {
                            // A false insert result means the DAO returned something other than
                            // 1L, and the row is written again through update.
                            updateResult(result, context)
                        }
                    }
                }, { error ->
                    context?.let {
                        logD(TAG, "${it.getString(R.string.txt_something_went_wrong)} ${error.message}")
                    }
                }))
    }

    /**
     * On success this calls addSearchIfNew again, which does nothing when insertOrUpdate has
     * already listed the same name.
     */
    private fun updateResult(result: SearchResult, context: Context?) : Disposable {
        return SearchDatabaseStore(context).update(result)
                .observeOn(Schedulers.io())
                .subscribe({ updated ->
                    when(updated) {
                        true -> {
                            logD(TAG, "Result updated:")
                            addSearchIfNew(result)
                        }
                        false -> {
                            logD(TAG, "Result updated fail")
                        }
                    }
                }, { error ->
                    context?.let {
                        logD(TAG, "${it.getString(R.string.txt_something_went_wrong)} ${error.message}")
                    }
                }
        )
    }

    /**
     * Matches on exact, case-sensitive searchName equality, so "Drum" and "drum" are kept as two
     * entries; the list is appended only when no match is found.
     */
    private fun addSearchIfNew(searchResult : SearchResult) {
        synchronized(this) {
            lastLocalSearches.firstOrNull { item -> item.searchName == searchResult.searchName }
                    ?: lastLocalSearches.apply { add(searchResult) }
        }
    }

    private fun deleteAll(context: Context?) {
        synchronized(this) {
            // The in-memory list is cleared at once, before the database delete finishes and
            // whether or not it succeeds.
            lastLocalSearches.clear()
        }
        SearchDatabaseStore(context).deleteAll()
                .observeOn(Schedulers.io())
                .subscribe(
                        SuccessAndDisposeSingleObserver(TAG, ::deleteAll.name, {
                            Log.d(TAG, "Delete all: ")
                        }, { error ->
                            context?.let {
                                logD(TAG, "${it.getString(R.string.txt_something_went_wrong)} ${error.message}")
                            }
                        })
                )
    }

    companion object {
        /**
         * Both the lazy delegate and the nested object create the instance once, in a thread-safe
         * way.
         */
        val instance: SearchManager by lazy { Holder.INSTANCE }

        const val TAG = "SEARCH_MAN"

        /**
         * Evaluates to 86400 seconds.
         */
        const val UPDATE_TIME_SECONDS = 60 * 60 * 24

        const val LAST_DAYS = 14

        fun loadTrendingSearches(store: SearchStoreCallbacks<SearchItem>? = null) {
            instance.loadTrendingSearches(store)
        }

        fun loadLocalSearches(context: Context?) {
            instance.loadLocalSearches(context)
        }

        fun insertOrUpdateSearchResult(searchResult : SearchResult, context: Context?) {
            instance.insertOrUpdate(searchResult, context)
        }

        fun deleteAll(context: Context?) {
            instance.deleteAll(context)
        }

        fun dispose() {
            // clear() disposes everything the composite holds but leaves it usable for later
            // additions, unlike dispose().
            instance.disposables.clear()
        }
    }

    private object Holder { val INSTANCE = SearchManager() }
}
