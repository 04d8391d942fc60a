/*
 * Shows a pull-to-refresh, endlessly scrolling list of track search results mixed with ads, in one
 * of several modes chosen by a type stored in the arguments, and lets the user narrow it with
 * filters. onCreate reads the mode, builds the data store, header and adapter, and onViewCreated
 * sets the initial filter string and listens for filter confirmations. Each confirmation, refresh
 * or load resets or advances the shared superParams and calls getData, which turns fetched items
 * into holders. Filter confirmations are applied only while the screen is resumed, and getQueue
 * builds a play queue from the tracks currently listed.
 */
package com.galvoto.mobile.explorer

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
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
import com.galvoto.global.extensions.toArrayList
import com.galvoto.global.helpers.LifecycleBinder
import com.galvoto.global.helpers.LifecycleEvent
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.mobile.R
import com.galvoto.models.Placeholder
import com.galvoto.models.filters.FilterHeader
import com.galvoto.models.interfaces.presentation.FilterActionPresentation
import com.galvoto.models.player.Playable
import com.galvoto.models.player.Queue
import com.galvoto.models.player.QueueCallbacks
import com.galvoto.search.TracksSingleQueue
import com.galvoto.search.filters.FilterFragment
import com.galvoto.search.filters.FilterNavFragment
import com.galvoto.search.models.Facet
import com.galvoto.search.models.Filter
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.models.NewDefaultSearch
import com.galvoto.search.models.TrackSearch
import com.galvoto.search.store.SearchStore
import com.galvoto.search.store.SearchStoreCallbacks
import com.galvoto.views.extensions.handleObsError
import com.galvoto.views.holders.HeaderCompleteFilterHolder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.TrackHolder
import com.galvoto.views.holders.media.ad.TrackAdHolder
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class TopChartFragment : FilteredFragment<Identifiable<*>, AlgoliaRequests.SearchParams>(), QueueCallbacks {
    override val tagName = TAG
    override val propertyName = NAME
    /**
     * Starting request: empty keyword, track search, first page (pointer 0) of 20 results; refresh
     * and filter confirmation reset pointer to 0 and rewrite filters.
     */
    override var superParams = AlgoliaRequests.SearchParams.build {
        currentSearchWord = ""
        searchKeyword = ""
        searchType = SearchType.TRACK
        pointer = 0
        limit = 20
        ruleContext = "top_charts"
    }
    override var dataStore: SearchStoreCallbacks<Identifiable<*>>? = null

    override val headerLayoutIDs = arrayOf(HeaderCompleteFilterHolder.LAYOUT_ID)
    override val mainLayoutIDs = arrayOf(TrackHolder.LAYOUT_ID)
    override val mainLayout = Layouts.PULL_REFRESH
    /**
     * Resets reload through getData, so they reuse the current superParams rather than rebuilding
     * them.
     */
    override val resetCallback: () -> Unit = ::getData

    private var viewType: TracksViewType? = null
    private lateinit var searchFilterHeader: FilterHeader

    /**
     * Replaced by each confirmed filter event; in FREE_BEATS mode it also holds a free-download
     * group appended by addFreeDownloadFilterIfIsNeeded.
     */
    private var currentFacet: Facet = Facet(SearchType.TRACK, arrayListOf())
    /**
     * Passed to the filter screen; FREE_DOWNLOAD is added here in FREE_BEATS mode.
     */
    private val filtersToIgnore = mutableListOf<FilterType>()

    /**
     * True only between onResume and onPause; filter events that arrive while this is false are
     * dropped.
     */
    private var screenToUpdate = false

    override val isPrivate: Boolean
        get() = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments ?: Bundle()).run {
            // Stays null when no type was passed, which selects the top-charts title and the
            // FREE_BEATS ad setting; valueOf throws on a name that matches no constant.
            viewType = getString(KEY_TYPE)?.let { TracksViewType.valueOf(it) }

            // RECOMMENDED gets its own ad setting; every other type, and a missing type, falls
            // back to FREE_BEATS.
            val adScreenEnable = viewType?.let {
                if (it == TracksViewType.RECOMMENDED) AdsScreenEnableType.RECOMMENDED else AdsScreenEnableType.FREE_BEATS
            }?.value ?: AdsScreenEnableType.FREE_BEATS.value

            // A parcel under this key that is not a SearchStoreCallbacks casts to null, leaving no
            // store, so getData returns without loading anything.
            dataStore = if (containsKey("TESTING_STORE_KEY")) {
                getParcelable<Parcelable>("TESTING_STORE_KEY") as? SearchStoreCallbacks<Identifiable<*>>
            } else {
                SearchStore(superParams, adScreenEnable)
            }
        }

        // GENRES, PROFILE_TRACKS and a missing type all get the top-charts title here, not their
        // titleRes.
        val title = when (viewType) {
            TracksViewType.FREE_BEATS -> R.string.lb_free_beats.idToString(context)
            TracksViewType.RECOMMENDED -> R.string.lb_recommended_for_you.idToString(context)
            else -> R.string.lb_top_charts.idToString(context)
        }

        messagePlaceholder = MessagePlaceHolder(
            Placeholder(R.drawable.ic_search_60, R.string.txt_no_results),
            R.dimen.placeholderFullscreenHeight
        )

        searchFilterHeader = FilterHeader(
            resultTitle = title,
            filtersTitle = R.string.lb_filters,
            filtersIcon = R.drawable.ic_filter_solid_12,
            onFiltersCallback = ::openFilter
        )

        // The header sits at position 0; with loading at startup enabled, the endless-scroll
        // listener is asked for data as soon as the list appears, and again when 10 items remain
        // below the visible area.
        adapter = GalvoToAdapter(mutableListOf<IFlexible<*>>()).apply {
            addItem(0, HeaderCompleteFilterHolder(searchFilterHeader))
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@TopChartFragment, LoaderHolder())
        }

        // Needs context for the filter label, so it runs in onCreate after the arguments set
        // viewType.
        addFreeDownloadFilterIfIsNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageMainContainer = fragmentPullRefresh
        super.onViewCreated(view, savedInstanceState)

        fragmentPullRefresh?.enablePullToRefresh(this)

        // Registered in the view-scoped disposable, so the subscription ends with the view and is
        // recreated on the next onViewCreated.
        addOnActionConfirmFiltersObservable()

        // FREE_BEATS starts with a fixed free-only filter string; the other modes build it from
        // the facet, which is empty at this point.
        superParams.filters = if (viewType != TracksViewType.FREE_BEATS) {
            currentFacet.getFilterFormatRequest(context, SearchType.TRACK)
        } else {
            "metadata.free:true"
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
     * mainLayoutIDs always holds one entry, so this branch always runs: items are cleared and
     * paging restarts from the first page.
     */
    override fun onRefresh() {
        if (mainLayoutIDs.isNotEmpty()) {
            clearData()
            superParams.pointer = 0

            getData()
        }
    }

    override fun getData() {
        // With no store there is nothing to fetch and the refresh spinner is left as it is.
        val store = dataStore ?: return
        val disposable = store.fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                adapter?.let {
                    // TrackSearch items become TrackHolders, AdModels become TrackAdHolders whose
                    // converter turns a TrackAPI into a TrackSearch or yields null, and any other
                    // item is dropped; every holder is bound to the lifecycle until the view is
                    // destroyed.
                    list.handleObsSuccess(it, dataIds, messagePlaceholder) { holders ->
                        holders.mapNotNull { identifiable ->
                            when (identifiable) {
                                is TrackSearch -> TrackHolder(
                                    activity = activity,
                                    model = identifiable,
                                    queueCallbacks = this@TopChartFragment,
                                    lifeCycleObserver = LifecycleBinder.subscribeUtilEvent(
                                        this@TopChartFragment,
                                        LifecycleEvent.ON_VIEW_DESTROYED
                                    )
                                )
                                is AdModel -> TrackAdHolder(
                                    activity = activity,
                                    model = identifiable,
                                    queueCallbacks = this@TopChartFragment,
                                    lifeCycleObserver = LifecycleBinder.subscribeUtilEvent(
                                        this@TopChartFragment,
                                        LifecycleEvent.ON_VIEW_DESTROYED
                                    )
                                ) { ad ->
                                    if (ad is TrackAPI) TrackSearch.initWithSafe(ad) else null
                                }
                                else -> null
                            }
                        }
                    }
                }
                // Runs even when the adapter is null, so the spinner stops on every successful
                // response.
                fragmentPullRefresh?.stopRefreshing()
            }, { e ->
                fragmentPullRefresh?.stopRefreshing()
                Log.w(TAG, "error ${e.message}")
                e.handleObsError(adapter, mainLayoutIDs, messagePlaceholder)
            })

        // Kept in the onCreate-scoped disposable, so an in-flight fetch is not cancelled when only
        // the view is destroyed.
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun openFilter() {

        // The free-download group is hidden from the filter screen so the user cannot remove it;
        // only the other groups are shown.
        val freeDownloadFilter = currentFacet.groupFilters.filter { filter ->
            filter.filterType != FilterType.FREE_DOWNLOAD
        }

        val facetToOpen = Facet(currentFacet.searchType, freeDownloadFilter.toArrayList())

        // Only FREE_BEATS passes its current sort and the fixed free-download query fragment; in
        // other modes both are null and listOfNotNull yields an empty list.
        val defaultSortType = if (viewType == TracksViewType.FREE_BEATS) {
            superParams.sortType
        } else null

        val queryStringFragment = if (viewType == TracksViewType.FREE_BEATS) {
            "${FilterType.FREE_DOWNLOAD.getFilterTypeValue(SearchType.TRACK)}:${true}"
        } else null

        mainCallbacks?.showFragment(
            FilterNavFragment.newInstance(
                superParams.searchType,
                facetToOpen,
                superParams.currentSearchWord.orEmpty(),
                dataStore?.totalPages ?: 0,
                defaultSortType,
                filtersToIgnore,
                listOfNotNull(queryStringFragment)
            )
        )
    }

    /**
     * Adds a single group holding one enabled "show only free downloads" filter with value true;
     * other modes are left unchanged.
     */
    private fun addFreeDownloadFilterIfIsNeeded() {
        if (viewType == TracksViewType.FREE_BEATS) {
            filtersToIgnore.add(FilterType.FREE_DOWNLOAD)
            currentFacet.groupFilters.add(
                GroupFilter(
                    FilterType.FREE_DOWNLOAD, mutableListOf(
                        Filter(
                            name = R.string.lb_show_only_free_downloads.idToString(context),
                            value = true
                        ).apply {
                            enable = true
                        }
                    )
                )
            )
        }
    }

    private fun updateNumberOfResultsHeader() {
        // Updates both the header model kept here and the model of the first header holder in the
        // adapter, then redraws only that row.
        searchFilterHeader.numberOfFilters = numberOfFiltersApplied()
        adapter?.let {
            val headerHolder = it.currentItems.filterIsInstance<HeaderCompleteFilterHolder>().firstOrNull()
            headerHolder?.let { holder ->
                (holder.model as FilterActionPresentation).numberOfFilters = numberOfFiltersApplied()
                it.notifyItemChanged(it.getGlobalPositionOf(holder))
            }
        }
    }

    // The free-download filter is not counted as a user-applied filter.
    private fun numberOfFiltersApplied() = currentFacet.run {
        // For example, groups whose selections() return 2 and 1, plus the free-download group,
        // give 3.
        groupFilters.filter { filter -> filter.filterType != FilterType.FREE_DOWNLOAD }.sumOf { filter -> filter.selections() }
    }

    /**
     * Each event carries the confirmed facet and sort type.
     */
    private fun addOnActionConfirmFiltersObservable() {
        val disposable = FilterFragment.onApplyFiltersAction.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (facet, sortType) ->
                if (screenToUpdate) {
                    currentFacet = facet
                    clearData()
                    // The facet is replaced first, so the free-download group lands in the new
                    // facet before the filter string below is built from it.
                    addFreeDownloadFilterIfIsNeeded()
                    superParams.apply {
                        // Only NEWEST switches the index; every other sort, including null, uses
                        // the general index.
                        algoliaIndexType = if (sortType == SortType.NEWEST) AlgoliaIndexType.NEWEST else AlgoliaIndexType.GENERAL
                        this.sortType = sortType
                        pointer = 0
                        filters = facet.getFilterFormatRequest(context, SearchType.TRACK)
                    }

                    // The header count excludes the free-download group, so it shows only the
                    // user's own selections.
                    updateNumberOfResultsHeader()

                    getData()
                }
            }
        // Tied to the view, matching the lifetime of the subscription.
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Returns null when no playable is selected; otherwise the queue starts at the selection and
     * holds the models of all listed holders that are Playable.
     */
    override fun getQueue(selectedPlayable: Playable?): Queue? {
        return selectedPlayable?.let { track ->
            val items = adapter?.currentItems?.filterIsInstance<IHolder<*>>()?.mapNotNull {
                it.model as? Playable
            }
            // A random UUID gives each queue a distinct id, and the params passed in are from
            // superParams.copy() rather than the live object.
            TracksSingleQueue(
                "QUEUE_ID${UUID.randomUUID()}",
                track,
                items.orEmpty(),
                superParams = superParams.copy()
            ) { params ->
                if (params !is AlgoliaRequests.SearchParams) {
                    // The loader returns an empty page for params of any other type.
                    Single.just(listOf())
                } else {
                    AlgoliaRequests.searchByCategory(params).subscribeOn(Schedulers.io()).map {
                        // Parsed hits keep only Playable items; when parsing yields null, the page
                        // is empty.
                        NewDefaultSearch.initWithSafe(it.hits)?.searchItems?.mapNotNull { search ->
                            search as? Playable
                        }.orEmpty()
                    }
                }
            }
        }
    }

    /**
     * getBundle stores the constant's name, and onCreate reads it back with valueOf.
     */
    enum class TracksViewType(val value: String) {
        FREE_BEATS("lb_free_beats"),
        GENRES("lb_top_charts"),
        PROFILE_TRACKS("lb_tracks"),
        RECOMMENDED("lb_recommended");

        /**
         * RECOMMENDED maps to the "recommended for you" string even though its value is
         * "lb_recommended".
         */
        val titleRes get() = when (this) {
            FREE_BEATS     -> R.string.lb_free_beats
            GENRES         -> R.string.lb_top_charts
            PROFILE_TRACKS -> R.string.lb_tracks
            RECOMMENDED    -> R.string.lb_recommended_for_you
        }
    }

    companion object {
        /**
         * A null bundle leaves viewType null, giving the top-charts title.
         */
        fun newInstance(bundle: Bundle? = null) = TopChartFragment().apply {
            arguments = bundle
        }

        private const val TAG = "TRACKS_FRAG"
        private const val NAME = "TracksScreen"
        private const val QUEUE_ID = "TOP_QUEUE"

        const val KEY_TYPE = "TYPE_KEY"

        /**
         * Stores the enum name under KEY_TYPE, the key onCreate reads to choose the mode.
         */
        fun getBundle(viewType: TracksViewType) = Bundle().apply {
            putString(KEY_TYPE, viewType.name)
        }
    }
}
