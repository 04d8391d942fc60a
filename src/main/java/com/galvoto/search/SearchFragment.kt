/*
 * The search screen, built on SuperSearchFragment. onCreate reads an optional search result, type
 * and facet from the arguments into one shared SearchParams (superParams) and a SearchStore built
 * from it. It also sets up a paged results adapter whose pages arrive through getData and become
 * list rows by item type. Typed text goes through onTextChanged to showSuggestions, which fills
 * autoCompleteAdapter with recent searches or Algolia suggestions and cancels any earlier
 * suggestion request. A category picked in the bottom sheet resets the params and reloads from
 * page 0. getQueue builds a play queue from the shown playables, with new params so that further
 * pages can be fetched for playback.
 */
package com.galvoto.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.ads.models.AdModel
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.search.models.SearchType
import com.galvoto.api.search.models.SortType
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.Placeholder
import com.galvoto.models.SizeView
import com.galvoto.models.musician.Member
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.search.databinding.FragmentSearchBinding
import com.galvoto.search.holders.SearchResultHolder
import com.galvoto.search.holders.SearchTitleActionHeaderHolder
import com.galvoto.search.models.AlbumSearch
import com.galvoto.search.models.Facet
import com.galvoto.search.models.NewDefaultSearch
import com.galvoto.search.models.PlaylistSearch
import com.galvoto.search.models.SearchResult
import com.galvoto.search.models.SoundKitSearch
import com.galvoto.search.models.TrackSearch
import com.galvoto.search.sheets.SearchCategorySheetFragment
import com.galvoto.search.store.SearchManager
import com.galvoto.search.store.SearchStore
import com.galvoto.search.store.SearchStoreCallbacks
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.extensions.handleObsError
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.AlbumHolder
import com.galvoto.views.holders.media.MusicianHolder
import com.galvoto.views.holders.media.PlaylistHolder
import com.galvoto.views.holders.media.SoundKitHolder
import com.galvoto.views.holders.media.TrackHolder
import com.galvoto.views.holders.media.ad.TrackAdHolder
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

/**
 * The search screen: the search bar in the toolbar, a category button, the suggestions for the
 * word typed (recent searches while it is empty) and the results of the chosen category.
 */
class SearchFragment : SuperSearchFragment(), QueueCallbacks {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false
    override val mainLayout: Layouts = Layouts.CUSTOM
    /**
     * The layouts of the result rows. getData's error path passes this list to handleObsError.
     */
    override val mainLayoutIDs: Array<Int> = arrayOf(
        TrackHolder.LAYOUT_ID, AlbumHolder.LAYOUT_ID, MusicianHolder.LAYOUT_ID, PlaylistHolder.LAYOUT_ID,
        SoundKitHolder.LAYOUT_ID, R.layout.recyclerview_track_view_ad_holder
    )

    override var superParams: AlgoliaRequests.SearchParams? = null
    override var dataStore: SearchStoreCallbacks<Identifiable>? = null

    /**
     * The suggestion list, kept apart from the results adapter. Only showSuggestions, the
     * recent-search header action and the search actions change it.
     */
    val autoCompleteAdapter = GalvoToAdapter<IFlexible<*>>(mutableListOf())

    private var binding: FragmentSearchBinding? = null

    /**
     * The single suggestion request in flight. It is disposed before a new one starts, so a late
     * reply for an older word cannot replace newer suggestions.
     */
    private var suggestionsDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every argument is optional. The type falls back to TRACK, and a facet is added to
        // currentFacetList before the filters are computed below.
        val searchResult = arguments?.getParcelable<SearchResult>(KEY_SEARCH_RESULT)
        val searchType = arguments?.getParcelable<SearchType>(KEY_SEARCH_TYPE) ?: SearchType.TRACK
        arguments?.getParcelable<Facet>(KEY_FACET)?.let { currentFacetList.add(it) }

        // Results start at page 0 with pages of 20. The keyword is the search name from the
        // arguments, or empty, in which case recent searches show.
        superParams = AlgoliaRequests.SearchParams.build {
            currentSearchWord = searchResult?.searchName ?: ""
            searchKeyword = currentSearchWord
            this.searchType = searchType
            page = 0
            size = PAGE_SIZE
        }
        // The filters are computed after the params exist and after the facet from the arguments
        // has been added.
        superParams?.filters = getFilterQuery()
        // The store is created only when the params exist; otherwise getData returns without
        // loading anything.
        dataStore = superParams?.let { SearchStore(it) }
        messagePlaceholder = MessagePlaceHolder(Placeholder(drawableRes = R.drawable.ic_search_line_24, title = R.string.txt_no_results))
        // The first page is loaded through the endless-scroll path, with LoaderHolder shown while
        // it loads. Further pages are requested when the list scrolls within 10 items of its end,
        // and this fragment is the listener.
        adapter = GalvoToAdapter<IFlexible<*>>(mutableListOf()).apply {
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@SearchFragment, LoaderHolder())
        }
        super.onCreate(savedInstanceState)
        // the trending searches and the facets the filter screen starts from, and the recent searches
        SearchManager.loadTrendingSearches()
        SearchManager.loadLocalSearches(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass is still called, but its return value is replaced by this layout's root.
        super.onCreateView(inflater, container, savedInstanceState)
        return FragmentSearchBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            // The results list serves both as the fragment's list and as the container for
            // messages.
            fragmentRecyclerView = it.searchResultsRecyclerView
            messageMainContainer = it.searchResultsRecyclerView
            it.searchResultsRecyclerView.layoutManager = LinearLayoutManager(context)
            it.searchResultsRecyclerView.adapter = adapter
            it.searchAutoCompleteRecyclerView.layoutManager = LinearLayoutManager(context)
            it.searchAutoCompleteRecyclerView.adapter = autoCompleteAdapter
        }
        // The superclass runs only after both lists have their layout managers and adapters.
        super.onViewCreated(view, savedInstanceState)
        updateNumberOfResultsHeader()
        // An empty initial keyword shows recent searches; otherwise suggestions for it are
        // requested.
        showSuggestions(superParams?.searchKeyword.orEmpty())

        // Category picks are handled on the main thread. The subscription is held in the view's
        // disposable, so it ends with the view.
        SearchCategorySheetFragment.searchCategorySelection
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onCategorySelected(it) }
            .also { onCreateViewCompositeDisposable?.add(it) }
    }

    override fun onDestroyView() {
        // autoCompleteAdapter is a field that outlives the view, so it is detached from the old
        // RecyclerView. binding is then cleared so later callbacks find no views.
        binding?.searchAutoCompleteRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun getData() {
        val store = dataStore ?: return
        // One disposer, bound to the lifecycle, is shared by the holders of this page.
        val rxDisposer = RxDisposer().apply { bind(lifecycle) }
        store.fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                numbersOfResult = store.totalPages
                // Items with no matching row type map to null and are dropped.
                response.handleObsSuccess(adapter, dataIds, messagePlaceholder) { items ->
                    items.mapNotNull { holderOf(it, rxDisposer) }
                }
            }, {
                it.handleObsError(adapter, mainLayoutIDs, messagePlaceholder)
            })
            .also { onCreateCompositeDisposable?.add(it) }
    }

    /**
     * The row is chosen by the item's runtime type, and unknown types give null. For ad rows, a
     * TrackAPI ad result is turned into a TrackSearch, and any other result gives null.
     */
    private fun holderOf(item: Identifiable, rxDisposer: RxDisposer): IFlexible<*>? = when (item) {
        is TrackSearch -> TrackHolder(activity, item, this, rxDisposer = rxDisposer)
        is AlbumSearch -> AlbumHolder(mainCallbacks, item, SizeView.MEDIUM, rxDisposer = rxDisposer)
        is Member -> MusicianHolder(mainCallbacks, item, SizeView.MEDIUM)
        is PlaylistSearch -> PlaylistHolder(mainCallbacks, item, SizeView.MEDIUM)
        is SoundKitSearch -> SoundKitHolder(activity, view, item, SizeView.MEDIUM, rxDisposer = rxDisposer)
        is AdModel -> TrackAdHolder(activity, item, queueCallbacks = this, rxDisposer = rxDisposer) { adResult ->
            if (adResult is TrackAPI) TrackSearch.initWithSafe(adResult) else null
        }
        else -> null
    }

    /**
     * While the word is empty the recent searches show; otherwise the suggestions Algolia has for
     * it.
     */
    private fun showSuggestions(word: String) {
        // The previous request is cancelled and the old suggestions are removed before either
        // branch fills the list.
        suggestionsDisposable?.dispose()
        autoCompleteAdapter.clear()
        if (word.isEmpty()) {
            // The recent searches are copied while holding the lock on SearchManager.instance,
            // then used outside it.
            val lastSearches = synchronized(SearchManager.instance) { SearchManager.instance.lastLocalSearches.toList() }
            if (lastSearches.isNotEmpty()) {
                // "Clear all" deletes the stored searches and empties the list, including this
                // header.
                autoCompleteAdapter.addItem(SearchTitleActionHeaderHolder(R.string.lb_recent_searches, R.string.lb_clear_all) {
                    SearchManager.deleteAll(context)
                    autoCompleteAdapter.clear()
                })
                // The recent searches are appended after the header, in the order SearchManager
                // holds them.
                autoCompleteAdapter.addItems(autoCompleteAdapter.itemCount,
                    lastSearches.map { SearchResultHolder(it, LastSearchSelectHandler(this), false) })
            }
            return
        }
        // Suggestions use the current category with no page or size set.
        val searchType = superParams?.searchType ?: SearchType.TRACK
        val params = AlgoliaRequests.SearchParams.build {
            currentSearchWord = word
            searchKeyword = word
            this.searchType = searchType
        }
        dataStore?.fetchSearch(params)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ results ->
                autoCompleteAdapter.clear()
                val holders = AlgoliaResultsMapper(this).invoke(results)
                autoCompleteAdapter.addItems(autoCompleteAdapter.itemCount, holders)
            }, { autoCompleteAdapter.clear() })
            ?.also { suggestionsDisposable = it; onCreateViewCompositeDisposable?.add(it) }
    }

    /** A picked suggestion or recent search is searched and kept among the recent ones. */
    fun onResultSelected(result: SearchResult) {
        // The pick is saved or updated among the recent searches, then searched as the new word.
        SearchManager.insertOrUpdateSearchResult(result, context)
        clearSearchToolbarText(result.searchName)
    }

    override fun onSearchClicked(word: String) {
        activity?.hideKeyboard()
        // Blank words are not saved. The count saved is numbersOfResult, or -1 before any page has
        // loaded, and the search count is 1.
        if (word.isNotBlank()) SearchManager.insertOrUpdateSearchResult(SearchResult(word, numbersOfResult ?: -1, 1), context)
        suggestionsDisposable?.dispose()
        autoCompleteAdapter.clear()
        // An empty word goes through this class's onTextChanged, which also shows recent searches.
        // Any other word goes to the superclass only, so no suggestions are fetched after a
        // submit.
        if (word.isEmpty()) onTextChanged(word) else super.onTextChanged(word)
    }

    private fun clearSearchToolbarText(word: String) {
        autoCompleteAdapter.clear()
        // currentSearchWord is set before onTextChanged runs.
        superParams?.currentSearchWord = word
        onTextChanged(word)
    }

    fun openFilter() = openFilterScreen()

    fun showSearchCategories() {
        // The sheet opens on the current category, or on TRACK when there are no params.
        mainCallbacks?.showBottomSheet(SearchCategorySheetFragment.newInstance(superParams?.searchType ?: SearchType.TRACK))
    }

    private fun onCategorySelected(searchType: SearchType) {
        // Picking the category already shown does nothing. Otherwise paging is stopped and the
        // data cleared before the params change, then loadStartUp fetches page 0 of the new type.
        val params = superParams ?: return
        if (params.searchType == searchType) return
        adapter.cancelLoadMore()
        clearData()
        params.searchType = searchType
        params.page = 0
        params.filters = getFilterQuery()
        updateNumberOfResultsHeader()
        adapter.loadStartUp()
    }

    override fun updateNumberOfResultsHeader() {
        val params = superParams ?: return
        // With 2 filters applied, the secondary label reads "Filters (2)"; with none, it reads
        // just "Filters".
        val filters = numberOfFiltersApplied(params.searchType)
        binding?.filterItemView?.setItemView(
            label = params.searchType.getTitleLabelRes().idToString(context),
            secondaryLabel = if (filters > 0) "${R.string.lb_filters.idToString(context)} ($filters)" else R.string.lb_filters.idToString(context),
            isModeSticky = false,
            action = ShowCategoriesAction(this)
        )
        // Tapping the secondary label opens the filter screen, while the item's own action shows
        // the categories.
        binding?.filterItemView?.binding?.filterSecondaryLabelTextView?.setOnClickListener { OpenFilterAction(this).invoke() }
    }

    override fun handleNewFilters(result: Pair<Facet, SortType>) {
        // The header is redrawn after the superclass applies the new filters, so its count matches
        // them.
        super.handleNewFilters(result)
        updateNumberOfResultsHeader()
    }

    override fun onTextChanged(text: String) {
        // The superclass handles the text first, then the suggestions follow it.
        super.onTextChanged(text)
        showSuggestions(text)
    }

    override fun getQueue(selectedPlayable: Playable?): Queue? {
        // No queue is built without a selection or without params.
        val selected = selectedPlayable ?: return null
        val current = superParams ?: return null
        // Fresh params carry the current search from page 0 with a size of 20, so the queue pages
        // without moving the screen's own params.
        val params = AlgoliaRequests.SearchParams.build {
            currentSearchWord = current.currentSearchWord
            searchKeyword = current.searchKeyword
            searchType = current.searchType
            sortType = current.sortType
            algoliaIndexType = current.algoliaIndexType
            filters = current.filters
            page = 0
            size = PAGE_SIZE
        }
        // The queue starts from the rows now shown whose model is Playable; other rows are
        // skipped.
        val playables = adapter.currentItems.filterIsInstance<IHolder<*>>().mapNotNull { it.model as? Playable }
        // Each queue gets a random id. Its loader returns an empty list for params that are not
        // SearchParams. Otherwise it fetches the page on the io scheduler and keeps the Playable
        // items, using an empty NewDefaultSearch when the hits cannot be read.
        return TracksSingleQueue("QUEUE_ID" + UUID.randomUUID(), selected, playables, params = params) { queueParams ->
            val searchParams = queueParams as? AlgoliaRequests.SearchParams
            if (searchParams == null) Single.just(emptyList<Playable>())
            else AlgoliaRequests.searchByCategory(searchParams).subscribeOn(Schedulers.io()).map { page ->
                (NewDefaultSearch.initWithSafe(page.hits) ?: NewDefaultSearch()).searchItems.mapNotNull { it as? Playable }
            }
        }
    }

    companion object {
        private const val TAG = "SEARCH_FRAG"
        private const val NAME = "SearchScreen"
        private const val PAGE_SIZE = 20
        private const val KEY_SEARCH_RESULT = "KEY_SEARCH_RESULT"
        private const val KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE"
        private const val KEY_FACET = "KEY_FACET"

        /**
         * Every argument is stored, even when null. onCreate reads a null result or facet back as
         * absent.
         */
        fun newInstance(
            searchResult: SearchResult? = null,
            searchType: SearchType = SearchType.TRACK,
            facet: Facet? = null
        ): SearchFragment = SearchFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_SEARCH_RESULT, searchResult)
                putParcelable(KEY_SEARCH_TYPE, searchType)
                putParcelable(KEY_FACET, facet)
            }
        }
    }
}
