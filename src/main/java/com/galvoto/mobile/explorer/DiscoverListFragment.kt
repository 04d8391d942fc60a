/*
 * Shows a filterable, endlessly scrolling list of tracks and ads for one discover view, chosen by
 * the TracksViewType name in the fragment arguments. onCreate resolves the view type, builds the
 * data store, header and adapter, and sets up the search params. onViewCreated then subscribes to
 * filter confirmations and writes the combined filter string into those params. Each getData call
 * fetches from the store and maps results into holders; applying filters rebuilds the params and
 * fetches again. getQueue builds a playback queue from the listed tracks that can load more
 * through a copy of the current params.
 */
package com.galvoto.mobile.explorer

import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.View
import com.galvoto.ads.models.AdModel
import com.galvoto.ads.models.AdsScreenEnableType
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.models.TrackAPI
import com.galvoto.api.search.models.AlgoliaIndexType
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.api.search.models.SortType
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logW
import com.galvoto.global.extensions.toArrayList
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.mobile.R
import com.galvoto.models.Placeholder
import com.galvoto.models.filters.FilterHeader
import com.galvoto.models.interfaces.presentation.FilterActionPresentation
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.models.player.TracksSingleQueue
import com.galvoto.search.filters.FilterFragment
import com.galvoto.search.filters.FilterNavFragment
import com.galvoto.search.models.Facet
import com.galvoto.search.models.Filter
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.models.NewDefaultSearch
import com.galvoto.search.models.TrackSearch
import com.galvoto.search.store.SearchStore
import com.galvoto.search.store.SearchStoreCallbacks
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.extensions.handleObsError
import com.galvoto.views.holders.HeaderCompleteFilterHolder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.TrackHolder
import com.galvoto.views.holders.media.ad.TrackAdHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.UUID

/**
 * Acts as its own QueueCallbacks, so track and ad holders call back into getQueue when playback
 * starts.
 */
class DiscoverListFragment : FilteredFragment<Identifiable, AlgoliaRequests.SearchParams>(),
        QueueCallbacks {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val headerLayoutIDs: Array<Int> = arrayOf(HeaderCompleteFilterHolder.LAYOUT_ID)
    override val mainLayoutIDs: Array<Int> = arrayOf(TrackHolder.LAYOUT_ID)
    override val mainLayout: Layouts = Layouts.PULL_REFRESH
    /**
     * Defaults are page 0 with 20 items per page; onCreate overwrites ruleContext, keeping
     * "top_charts" only for GENRES.
     */
    override var superParams: AlgoliaRequests.SearchParams = AlgoliaRequests.SearchParams.build {
            currentSearchWord = ""
            searchKeyword = ""
            searchType = SearchType.TRACK
            page = 0
            size = 20
            ruleContext = "top_charts"
    }
    override val resetCallback: () -> Unit = ::getData

    override val isPrivate: Boolean = false
    override var dataStore: SearchStoreCallbacks<Identifiable>? = null

    private lateinit var searchFilterHeader: FilterHeader
    /**
     * Starts empty; for FREE_BEATS a preselected free-download group is added in onCreate and
     * again after every filter confirmation.
     */
    private var currentFacet: Facet = Facet(SearchType.TRACK, arrayListOf())

    private var viewType: TracksViewType? = null
    /**
     * Passed to the filter screen; FREE_BEATS adds FREE_DOWNLOAD here.
     */
    private var filtersToIgnore: MutableList<FilterType> = mutableListOf()
    /**
     * True only between onResume and onPause; filter confirmations arriving while this is false
     * are ignored.
     */
    private var screenToUpdate = false

    /**
     * Holds zero or one fixed clause from getFilterFixedQuery; it is never changed by user
     * filters.
     */
    private var filtersFixed: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments ?: Bundle()).let { bundle ->
            viewType = bundle.getString(KEY_TYPE)?.let { TracksViewType.valueOf(it) }
            // If the parcelable under the testing key is not a SearchStoreCallbacks, dataStore
            // stays null and getData does nothing.
            dataStore = if (bundle.containsKey("TESTING_STORE_KEY")) {
                bundle.getParcelable<Parcelable>("TESTING_STORE_KEY") as? SearchStoreCallbacks<Identifiable>
            } else {
                // GENRES, PROFILE_TRACKS and a null view type all fall back to the FREE_BEATS ad
                // setting.
                val adsScreenType = when (viewType) {
                    TracksViewType.RECOMMENDED -> AdsScreenEnableType.RECOMMENDED.value
                    TracksViewType.NOTABLE -> AdsScreenEnableType.NOTABLE.value
                    else -> AdsScreenEnableType.FREE_BEATS.value
                }
                SearchStore(superParams, adsScreenType)
            }
        }

        filtersFixed = getFilterFixedQuery()?.let { listOf(it) } ?: emptyList()

        // Only NOTABLE takes its title from the enum; a null type, GENRES and PROFILE_TRACKS show
        // the top charts title.
        val title = when(viewType) {
            TracksViewType.RECOMMENDED -> R.string.lb_recommended_for_you.idToString(context)
            TracksViewType.NOTABLE -> TracksViewType.NOTABLE.titleRes.idToString(context)
            TracksViewType.FREE_BEATS -> R.string.lb_free_beats.idToString(context)
            else -> R.string.lb_top_charts.idToString(context)
        }
        searchFilterHeader = FilterHeader(
                title = title,
                actionTitleRes = R.string.lb_filters,
                textEndIconDrawable = R.drawable.ic_filter_line_24,
                action = { openFilter() }
        )
        messagePlaceholder = MessagePlaceHolder(placeholder = Placeholder(
            drawableRes = R.drawable.ic_search_line_24,
            title = R.string.txt_no_results
        ), minHeight = R.dimen.placeholderFullscreenHeight)
        val initItems = arrayListOf<IFlexible<*>>()
        // The filter header is inserted at position 0 before any data arrives; endless scrolling
        // starts at startup and shows a LoaderHolder while the next page loads.
        adapter = GalvoToAdapter(initItems).apply{
            addItem(0, HeaderCompleteFilterHolder(searchFilterHeader))
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@DiscoverListFragment, LoaderHolder())
        }
        // Runs before the filter string is built in onViewCreated, so the FREE_BEATS free-download
        // group is already part of the facet.
        addFreeDownloadFilterIfIsNeeded()
        // apply changes the existing params object in place, so the reassignment keeps the same
        // instance.
        superParams = superParams.apply {
            isEnabledPersonalization = viewType == TracksViewType.NOTABLE
            algoliaIndexType = if (viewType == TracksViewType.NOTABLE) AlgoliaIndexType.NOTABLE else AlgoliaIndexType.GENERAL
            // Only GENRES keeps the "top_charts" rule context; every other type clears it.
            ruleContext = if (viewType == TracksViewType.GENRES) "top_charts" else null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, which is the point where the base class can first use
        // the container.
        messageMainContainer = fragmentPullRefresh
        super.onViewCreated(view, savedInstanceState)
        fragmentPullRefresh?.let { it.enablePullToRefresh(this) }
        addOnActionConfirmFiltersObservable()
        // For FREE_BEATS with no user filters, this holds the facet clause from the free-download
        // group together with the fixed free-download clause.
        superParams = superParams.apply{ filters = getFilterQuery() }
    }

    /**
     * With a facet part F and a fixed part R, the result is "F AND R"; if only one is present it
     * is returned alone, and with neither it is empty.
     */
    private fun getFilterQuery(): String {
        val type = superParams.searchType
        val filterQuery = filtersFixed.joinToString(separator = " AND ") { it }
        val filterFacetQuery = currentFacet.getFilterFormatRequest(context, type)
        return when {
            filterQuery.isNotEmpty() && filterFacetQuery.isNotEmpty() -> "$filterFacetQuery AND $filterQuery"
            filterQuery.isNotEmpty() -> filterQuery
            filterFacetQuery.isNotEmpty() -> filterFacetQuery
            else -> ""
        }
    }

    override fun onResume() {
        screenToUpdate = true
        super.onResume()
    }

    override fun onPause() {
        screenToUpdate = false
        super.onPause()
    }

    /**
     * mainLayoutIDs always has one entry here, so a refresh always clears the list, rewinds to
     * page 0 and fetches again.
     */
    override fun onRefresh() {
        if (mainLayoutIDs.isNotEmpty()) {
            clearData()
            superParams.page = 0
            getData()
        }
    }

    override fun getData() {
        dataStore?.let { initData(it) }
    }

    /**
     * A new RxDisposer bound to the lifecycle is created on each fetch and shared by every holder
     * built from that response.
     */
    private fun initData(searchStore: SearchStoreCallbacks<Identifiable>) {
        val rxDisposer = RxDisposer()
        rxDisposer.bind(lifecycle)
        searchStore
                .fetchDataAsyncSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    adapter?.let { currentAdapter ->
                        response.handleObsSuccess(currentAdapter, dataIds, messagePlaceholder) { search ->
                            search.mapNotNull { searchItem ->
                                when (searchItem) {
                                    is TrackSearch -> TrackHolder(activity, searchItem, this, rxDisposer = rxDisposer)
                                    is AdModel -> TrackAdHolder(activity, searchItem, queueCallbacks = this, rxDisposer = rxDisposer) { adResult ->
                                        if (adResult is TrackAPI) TrackSearch.initWithSafe(adResult)
                                        else null
                                    }
                                    else -> null
                                } as? IFlexible<*>
                            }
                        }
                    }
                    // The refresh spinner is stopped on both success and error so a
                    // pull-to-refresh never stays stuck.
                    fragmentPullRefresh?.stopRefreshing()
                }, {
                    fragmentPullRefresh?.stopRefreshing()
                    logW(tagName, "error " + it.message)
                    it.handleObsError(adapter, mainLayoutIDs, messagePlaceholder)
                })
                .also {
                    // Disposed with the onCreate-scoped disposable, so a fetch can outlive the
                    // view but not the fragment.
                    onCreateCompositeDisposable?.add(it)
                }
    }

    /**
     * Returns null with no selected item; otherwise the queue starts from every adapter holder
     * whose model is Playable, in list order.
     */
    override fun getQueue(selectedPlayable: Playable?): Queue? {
        val playableSelected = selectedPlayable ?: return null
        val playables = adapter?.currentItems?.filterIsInstance<IHolder<*>>()?.mapNotNull {
            it.model as? Playable
        }
        val currentSuperParams = superParams
        // A random UUID gives each queue built here a distinct identifier.
        val queueIdentifier = "QUEUE_ID" + UUID.randomUUID()
        val safePlayables = playables ?: emptyList()
        // Filters, personalization and index are set explicitly on the copy so the queue's paging
        // matches the view that created it.
        val queueSuperParams = currentSuperParams.copy().apply {
            filters = currentSuperParams.filters
            isEnabledPersonalization = viewType == TracksViewType.NOTABLE
            algoliaIndexType = if (viewType == TracksViewType.NOTABLE) AlgoliaIndexType.NOTABLE else AlgoliaIndexType.GENERAL
        }
        return TracksSingleQueue(
            queueIdentifier, playableSelected, safePlayables, params = queueSuperParams
        ) { params ->
            val qParams = params as? AlgoliaRequests.SearchParams
            // Params that are not SearchParams yield an empty page instead of an error.
            if (qParams == null) Single.just(emptyList<Playable>())
            else AlgoliaRequests.searchByCategory(qParams).subscribeOn(Schedulers.io()).map { resultSearch ->
                val defaultSearch = if (resultSearch.hits.isNotEmpty()) NewDefaultSearch.initWithSafe(resultSearch.hits) ?: NewDefaultSearch(arrayListOf()) else NewDefaultSearch(arrayListOf())
                defaultSearch.searchItems.mapNotNull { item ->
                    item as? Playable
                }
            }
        }
    }

    /**
     * The free-download group is removed from the facet sent to the filter screen, so FREE_BEATS
     * users cannot unselect the fixed restriction; the sort is passed only for FREE_BEATS.
     */
    fun openFilter() {
        val searchFilterActive = superParams.searchType
        val filters = currentFacet.groupFilters
        val filterFacetActive = Facet(currentFacet.searchType, filters.filter { filter -> filter.filterType != FilterType.FREE_DOWNLOAD }.toArrayList())

        val sort = if(viewType == TracksViewType.FREE_BEATS) superParams.sortType else null
        val fixedQuery = getFilterFixedQuery()
        mainCallbacks?.showFragment(FilterNavFragment.newInstance(searchFilterActive, filterFacetActive, superParams.currentSearchWord ?: "", dataStore?.totalPages ?:0, sortType = sort, filtersToIgnore = filtersToIgnore,
            filtersFixed = fixedQuery?.let { listOf(it) } ?: listOf(), algoliaIndexType = superParams.algoliaIndexType))
    }

    /**
     * NOTABLE limits results by release timestamp, FREE_BEATS adds a "key:true" clause built from
     * the free-download filter type, and every other type has no fixed clause.
     */
    private fun getFilterFixedQuery(): String? {
        return when(viewType) {
            TracksViewType.NOTABLE -> "releaseTimestamp >= ${getNotableDate()}"
            TracksViewType.FREE_BEATS -> {
                String.format("%s:%s", FilterType.FREE_DOWNLOAD.getFilterTypeValue(SearchType.TRACK), true)
            }
            else -> null
        }
    }

    // Remote config holds how many days back the notable releases start
    private fun getNotableDate(): Long {
        val notableDaysDecrement = FirebaseRemoteConfig.getInstance().getLong("new_and_notable_date_decrement") * DateUtils.DAY_IN_MILLIS
        // Returns a cutoff in epoch milliseconds; for example, a setting of 30 moves the cutoff 30
        // × 86,400,000 = 2,592,000,000 ms before now.
        return Date().time - notableDaysDecrement
    }

    /**
     * Needed again after each confirmation because the facet returned by the filter screen lacks
     * the free-download group that openFilter removed.
     */
    private fun addFreeDownloadFilterIfIsNeeded() {
        viewType?.let { typeToEvaluate ->
            when(typeToEvaluate) {
                TracksViewType.FREE_BEATS -> {
                    filtersToIgnore.add(FilterType.FREE_DOWNLOAD)
                    currentFacet.groupFilters.add(
                            GroupFilter(
                                    FilterType.FREE_DOWNLOAD,
                                    mutableListOf(Filter(R.string.lb_show_only_free_downloads.idToString(context), true).apply { isEnable = true })
                            )
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * The count is written to the stored header and to the holder's model, then only that header
     * row is redrawn.
     */
    private fun updateNumberOfResultsHeader() {
        searchFilterHeader.numberOfFilters = numberOfFiltersApplied()
        adapter?.let {
            val headerFilter = it.currentItems.filterIsInstance<HeaderCompleteFilterHolder>().firstOrNull()
            headerFilter?.let { holder ->
                (holder.model as FilterActionPresentation).numberOfFilters = numberOfFiltersApplied()
                it.notifyItemChanged(it.getGlobalPositionOf(holder))
            }
        }
    }

    /**
     * Sums selections across groups but leaves out the free-download group, so the fixed
     * FREE_BEATS filter is not counted as a user filter.
     */
    private fun numberOfFiltersApplied(): Int {
        return currentFacet.groupFilters
                .filter { it.filterType != FilterType.FREE_DOWNLOAD }
                .sumBy { it.selections() }
    }

    /**
     * The action stream is shared across instances, which is why the screenToUpdate check is
     * needed; the subscription is disposed with the view.
     */
    private fun addOnActionConfirmFiltersObservable() {
        FilterFragment.onApplyFiltersAction
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (facetResponse, sort) ->
                    if(!screenToUpdate) return@subscribe
                    currentFacet = facetResponse
                    // The old results are cleared before the params change, so the new page-0
                    // response does not mix with the earlier list.
                    clearData()
                    addFreeDownloadFilterIfIsNeeded()
                    superParams = superParams.apply {
                        // NOTABLE always uses its own index; otherwise the NEWEST sort picks the
                        // NEWEST index, and any other sort uses GENERAL.
                        algoliaIndexType = when {
                            viewType == TracksViewType.NOTABLE -> AlgoliaIndexType.NOTABLE
                            sort == SortType.NEWEST -> AlgoliaIndexType.NEWEST
                            else -> AlgoliaIndexType.GENERAL
                        }
                        sortType = sort
                        page = 0
                        filters = getFilterQuery()
                    }
                    updateNumberOfResultsHeader()
                    getData()
                }.also {
                    onCreateViewCompositeDisposable?.add(it)
                }
    }

    /**
     * The constant's name is what getBundle stores and onCreate reads back with valueOf.
     */
    enum class TracksViewType(val value: String) {
        FREE_BEATS("lb_free_beats"),
        GENRES("lb_top_charts"),
        PROFILE_TRACKS("lb_tracks"),
        NOTABLE("lb_new_and_notable"),
        RECOMMENDED("lb_recommended");

        /**
         * Maps each type to its string resource; onCreate uses it only for the NOTABLE title.
         */
        val titleRes: Int
            get() = when (this) {
                FREE_BEATS -> R.string.lb_free_beats
                GENRES -> R.string.lb_top_charts
                PROFILE_TRACKS -> R.string.lb_tracks
                NOTABLE -> R.string.lb_new_and_notable
                RECOMMENDED -> R.string.lb_recommended_for_you
            }
    }

    companion object {

        private const val NAME = "DiscoverListScreen"
        private const val TAG = "DISCOVER_LIST_FRAG"

        const val KEY_TYPE = "TYPE_KEY"

        /**
         * A null bundle is allowed; onCreate then uses an empty Bundle, which leaves the view type
         * null and shows top charts.
         */
        fun newInstance(bundle: Bundle? = null): DiscoverListFragment {
            return DiscoverListFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Stores the constant's name under KEY_TYPE, the only argument onCreate reads besides the
         * testing store.
         */
        fun getBundle(viewType: TracksViewType): Bundle {
            return Bundle().apply {
                putString(KEY_TYPE, viewType.name)
            }
        }
    }


}
