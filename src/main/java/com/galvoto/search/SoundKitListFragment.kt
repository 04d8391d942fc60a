/*
 * Displays search results as a two-column grid of sound-kit cards, with a full-width header row
 * that shows how many filters are applied and opens the filter screen. onCreate reads the search
 * type and fixed filters from the arguments that newInstance packs, and writes them into
 * superParams. It then builds the adapter with the header pinned at position 0 and endless
 * scrolling switched on. getData loads one page through the data store, turns only the
 * SoundKitSearch items into holders for the adapter, and refreshes the header's filter count.
 */
package com.galvoto.search

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.app.Pagination
import com.galvoto.api.search.models.SearchType
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.toArrayList
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.Placeholder
import com.galvoto.models.SizeView
import com.galvoto.models.filters.FilterHeader
import com.galvoto.models.forms.LabelData
import com.galvoto.models.interfaces.presentation.FilterActionPresentation
import com.galvoto.search.decorators.SearchGridSpaceDecoration
import com.galvoto.search.filters.FilterNavFragment
import com.galvoto.search.models.Facet
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.models.SoundKitSearch
import com.galvoto.search.store.SearchStore
import com.galvoto.search.store.SearchStoreCallbacks
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.holders.HeaderCompleteFilterHolder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.media.AlbumHolder
import com.galvoto.views.holders.media.PlaylistHolder
import com.galvoto.views.holders.media.SoundKitHolder
import com.galvoto.views.holders.media.TrackCarouselHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Shows a grid of sound kits with a filter header.
 */
class SoundKitListFragment : SuperSearchFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayoutIDs: Array<Int> = arrayOf(SoundKitHolder.LAYOUT_ID)
    override val headerLayoutIDs: Array<Int> = arrayOf(HeaderCompleteFilterHolder.LAYOUT_ID)
    override val mainLayout: Layouts = Layouts.SIMPLE
    override var isPrivate: Boolean = false
    /**
     * Filled from the arguments in onCreate; when it stays null, superParams keeps its own search
     * type.
     */
    private var searchType: SearchType? = null
    private lateinit var searchFilterHeader: FilterHeader
    private var groupFilters: ArrayList<GroupFilter>? = null
    /**
     * The action clears the query by sending an empty string through onTextChanged.
     */
    override var placeholder: Placeholder = Placeholder(
        drawableRes = R.drawable.ic_search_line_24,
        title = R.string.txt_no_results,
        subtitle = R.string.txt_try_tapping_another_keyword,
        actionLabelData = LabelData(R.string.lb_clear_search),
        action = { onTextChanged("") }
    )
    override var superParams: AlgoliaRequests.SearchParams = AlgoliaRequests.SearchParams.build { }
    /**
     * The store is built from superParams while the fragment is being constructed, so it exists
     * before onCreate sets the search type and filters on superParams.
     */
    var searchStore: SearchStoreCallbacks<Identifiable>? =
        SearchStore<Identifiable>(superParams).apply {
            // clearData replaces this with Pagination.initWith(-1, 20, -1, false), which differs
            // only in the third argument.
            pagination = Pagination(-1, 20, 1, false)
        }
    /**
     * Holds the same reference as searchStore at construction; getData, clearData and the header
     * count all go through dataStore, so later reassigning searchStore alone does not change them.
     */
    override var dataStore: SearchStoreCallbacks<Identifiable>? = searchStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emptyPlaceholder = placeholder
        arguments?.run {
            searchType = getParcelable(KEY_SEARCH_TYPE)
            // A missing list becomes an empty one, which also covers getBundle storing null when
            // no filters were passed.
            filtersFixed = getStringArrayList(KEY_FILTER_LIST)?.toMutableList() ?: arrayListOf()
        }
        // Runs after searchType is read, since addFilters adds a Facet only when both searchType
        // and groupFilters are non-null.
        addFilters()
        superParams.run {
            // An explicit argument wins; otherwise the type already in superParams is kept.
            this.searchType = this@SoundKitListFragment.searchType ?: superParams.searchType
            this.filters = filterQuery
        }
        // Built after superParams.searchType is settled, because the header title comes from that
        // type.
        searchFilterHeader = FilterHeader(
            resId = superParams.searchType.titleLabelRes,
            filterLb = R.string.lb_filters,
            isApplicable = true,
            actionIco = R.drawable.ic_filter_line_24,
            clickAction = ::openFilterScreen,
        )
        adapter = GalvoToAdapter<Identifiable>(arrayListOf()).apply {
            // The header sits at index 0, and the span lookup in onViewCreated stretches it across
            // both columns.
            addItem(0, HeaderCompleteFilterHolder(searchFilterHeader))
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@SoundKitListFragment, LoaderHolder())
        }
        messagePlaceholder = MessagePlaceHolder(placeholder, isFullScreen = true)
    }

    private fun addFilters() {
        searchType?.let { type ->
            groupFilters?.let { currentFacetList.add(Facet(type, it)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerView?.run {
            addItemDecoration(SearchGridSpaceDecoration(context, R.dimen.searchContainerPadding, R.dimen.appDefaultMargins, 1))
            adapter = this@SoundKitListFragment.adapter
            // getSpanSize returns 1 for media holders and 2 for everything else, so the header at
            // position 0 takes a full row and sound kits sit two per row.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val type = this@SoundKitListFragment.adapter?.getItem(position)
                        return if (type is TrackCarouselHolder || type is AlbumHolder || type is PlaylistHolder || type is SoundKitHolder) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
            // With clipToPadding false, items scroll through this top and bottom padding instead
            // of being cut off at it.
            setPadding(0, R.dimen.defaultMargins.idToDimen(context), 0, R.dimen.defaultMargins.idToDimen(context))
            clipToPadding = false
        }
    }

    override fun getData() {
        val dataStore = dataStore ?: return
        // Every holder created from this page shares one disposer, and that disposer is tied to
        // the fragment lifecycle.
        val rxDisposer = RxDisposer().apply { bind(lifecycle) }
        logD(TAG, "getData")
        // Results are observed on the main thread because the callbacks change the adapter and the
        // views. If the subscription is disposed, CancelLoadMore stops the adapter's pending
        // load-more.
        dataStore.fetchDataAsyncSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(CancelLoadMore(adapter))
            .subscribe(OnSuccessResponse<List<Identifiable>>(fragmentPullRefresh, dataIds, this) { response ->
                updateNumberOfResultsHeader()
                logD(TAG, "OnSuccessResponse")
                // mapNotNull keeps only SoundKitSearch items. For example, a page of three kits
                // and one other item adds three cards.
                adapter?.onLoadMoreComplete(response.mapNotNull { item ->
                    when (item) {
                        is SoundKitSearch -> SoundKitHolder(
                            activity,
                            parentFragment?.view,
                            item,
                            SizeView.MEDIUM,
                            disposer = rxDisposer
                        )
                        else -> null
                    }
                })
            }, { response ->
                handleError(Exception(response))
                // Error path: the exception is reported, then the loader is hidden so the screen
                // does not stay in a loading state.
                logD(TAG, "OnErrorResponse")
                hideFragmentLoader()
            }).also { onCreateViewCompositeDisposable?.add(it) }
    }

    override fun clearData() {
        super.clearData()
        // Resets paging so the next getData starts again instead of continuing from the old page.
        dataStore?.pagination = Pagination.initWith(-1, 20, -1, false)
    }

    override fun updateNumberOfResultsHeader() {
        // Copies the store's totalPages value, or null when there is no store.
        numbersOfResult = dataStore?.totalPages
        // The count is written both to the header model field and to the model of the first header
        // holder in the adapter. notifyItemChanged then redraws that holder at its global
        // position.
        searchFilterHeader.numberOfFilters = numberOfFiltersApplied(superParams.searchType)
        adapter?.run {
            currentItems.filterIsInstance<HeaderCompleteFilterHolder>().firstOrNull()?.run {
                (model as FilterActionPresentation).numberOfFilters = numberOfFiltersApplied(superParams.searchType)
                notifyItemChanged(getGlobalPositionOf(this))
            }
        }
    }

    override fun onSearchClicked(word: String) {
        activity?.hideKeyboard()
        // Focusable-in-touch-mode is briefly turned off so that clearFocus actually drops focus.
        // It is then turned back on so the field can still be tapped again.
        menu?.findItem(R.id.actionSearchBar)?.actionView?.findViewById<EditText>(R.id.searchBarEditText)?.run {
            isFocusableInTouchMode = false
            clearFocus()
            isFocusableInTouchMode = true
        }
        onTextChanged(word)
    }

    override fun openFilterScreen() {
        // Passes the facet saved for the current search type, or null when none matches.
        val facet = currentFacetList.firstOrNull { facet -> facet.searchType == superParams.searchType }
        mainCallbacks?.showFragment(
            FilterNavFragment.newInstance(
                superParams.searchType,
                facet,
                superParams.currentSearchWord ?: superParams.searchKeyword ?: "",
                numbersOfResult ?: 0,
                null,
                filtersFixed = filtersFixed,
                facetMemory = dataStore?.facet,
                needReload = superParams.searchType == SearchType.TRACK
            )
        )
    }

    companion object {
        private const val TAG = "SOUND_KIT_LIST"
        private const val NAME = "SoundKitListScreen"
        private const val KEY_SEARCH_TYPE = "SEARCH_TYPE_KEY"
        private const val KEY_FILTER_LIST = "LIST_KEY_FILTER"

        /**
         * The arguments set here are the ones onCreate reads under KEY_SEARCH_TYPE and
         * KEY_FILTER_LIST.
         */
        fun newInstance(searchType: SearchType, filtersFixed: List<String>? = null) =
            SoundKitListFragment().apply {
                arguments = getBundle(searchType, filtersFixed)
            }

        fun getBundle(searchType: SearchType, filters: List<String>?): Bundle {
            return Bundle().apply {
                putParcelable(KEY_SEARCH_TYPE, searchType)
                // A null filter list is stored as null, and onCreate turns that into an empty
                // list.
                putStringArrayList(KEY_FILTER_LIST, filters?.toArrayList())
            }
        }
    }
}
