/*
 * Runs a filter-and-sort screen inside a parent fragment that implements FilterCallbacks, which
 * supplies the filter groups, search settings, sort type and fixed filters. onCreate fills the
 * adapter, and each insert goes to position 0, so the final order from the top is: the sort
 * section, the add-filter row, the filter group rows, then the optional pro-kit toggle. Edits emit
 * on the shared autoFilter subject. Once onViewCreated subscribes, a debounced count query runs
 * through a SearchStore and updates the parent and the results button. Applying publishes the
 * fixed filters, then the facet and sort, and pops the fragment.
 */
package com.galvoto.search.filters

import android.os.Bundle
import android.view.View

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.search.models.AlgoliaIndexType
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.api.search.models.SortType
import com.galvoto.filters.SuperFiltersFragment
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.idToString
import com.galvoto.models.tracks.SearchItem
import com.galvoto.search.R
import com.galvoto.search.extensions.getFilterByName
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.filters.holders.AddFilterHolder
import com.galvoto.search.filters.holders.FilterProKiRadioHolder
import com.galvoto.search.filters.holders.FilterRadioHolder
import com.galvoto.search.filters.holders.SearchFilterTypeHolder
import com.galvoto.search.models.Facet
import com.galvoto.search.models.Filter
import com.galvoto.search.models.FilterCallbacks
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.models.ProKitFilter
import com.galvoto.search.store.SearchStore
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.holders.headers.DataInfoHeader
import com.galvoto.views.holders.headers.SimpleTitleHolder

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.collections.emptyList
import kotlin.collections.listOf

private const val NAME = "FilterPopup"
private const val TAG = "FILTER_FRAG"

private const val FILTER_LIST_KEY = "KEY_LIST_FILTER"

/**
 * Fixed-filter entry for the pro-kit toggle; the toggle starts selected when the parent's
 * filtersFixed already contains it.
 */
private const val ACTIVE_PRO_KIT = "proKitContext.enabled:true"

class FilterFragment : SuperFiltersFragment() {

    private var groupFilters: ArrayList<GroupFilter>? = null
    private var filterCallback: FilterCallbacks? = null
    private var searchStore: SearchStore<SearchItem>? = null

    override val isPrivate: Boolean
        get() = false
    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME
    override var topActionLabelToolbar = R.string.lb_show_results

    /**
     * The getter ignores the backing field and always reads numberOfResults from the parent
     * callback, giving 0 when there is no callback.
     */
    override var selectedFilters: Int = 0
        get() = filterCallback?.numberOfResults ?: 0
        set(value) {
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the parent does not implement FilterCallbacks this is null, and the defaults below
        // apply: TRACK search, NOTABLE index and no filter groups.
        filterCallback = parentFragment as? FilterCallbacks

        val searchType = filterCallback?.searchType ?: SearchType.TRACK
        groupFilters = filterCallback?.groupFilterList

        // Built once per fragment; its filters field is overwritten before every count query in
        // addAutoFilterObservable.
        searchStore = SearchStore(
            AlgoliaRequests.SearchParams.build {
                currentSearchWord = filterCallback?.currentWord
                searchKeyword = currentSearchWord
                this.searchType = searchType
                algoliaIndexType = filterCallback?.algoliaIndexType ?: AlgoliaIndexType.NOTABLE
            }
        )

        val adapter = this.adapter
        // single selection mode
        adapter.mode = 1
        // Shown only for sound-kit searches when the parent asks. Selecting replaces the fixed
        // filters with a list holding only ACTIVE_PRO_KIT, and deselecting replaces them with an
        // empty list. The emission comes before the update, but the 250 ms debounce lets the
        // update land before the query reads the filters.
        if (searchType == SearchType.SOUND_KIT && filterCallback?.isToShowProKitFilter == true) {
            val isSelected = filterCallback?.filtersFixed?.contains(ACTIVE_PRO_KIT) ?: false
            adapter.addItem(0, FilterProKiRadioHolder(ProKitFilter(isSelected)) { filters ->
                val proAddOn =
                    if (filters.isSelected) listOf(ACTIVE_PRO_KIT) else emptyList()
                autoFilter.onNext(true)
                filterCallback?.updateFilterFixed(proAddOn)
            })
        }
        // Each lookup is null when that subfilter group is absent, and the null is still passed
        // inside the holder's subfilter list.
        val bpmSubfilter = groupFilters?.firstOrNull { it.filterType == FilterType.BPM_VARIATIONS }
        val priceSubfilter = groupFilters?.firstOrNull { it.filterType == FilterType.FREE_DOWNLOAD }
        val voiceSubfilter = groupFilters?.firstOrNull { it.filterType == FilterType.VOCAL_PRESENCES }
        val energySubfilter = groupFilters?.firstOrNull { it.filterType == FilterType.ENERGY_VARIATIONS }
        val exclusiveSubfilter = groupFilters?.firstOrNull { it.filterType == FilterType.EXCLUSIVE }
        // Subfilter groups get no row of their own. Each one is attached to its parent row
        // instead; for example, a PRICE row carries both FREE_DOWNLOAD and EXCLUSIVE.
        val items = groupFilters?.filter { !it.filterType.isSubFilter() }?.map {
            when (it.filterType) {
                FilterType.BPM_INVENTORY ->
                    SearchFilterTypeHolder(
                        navigationCallbacks,
                        it,
                        listOf(bpmSubfilter),
                        searchType
                    )
                FilterType.PRICE ->
                    SearchFilterTypeHolder(
                        navigationCallbacks,
                        it,
                        listOf(priceSubfilter, exclusiveSubfilter),
                        searchType
                    )
                FilterType.VOCAL_GENDER ->
                    SearchFilterTypeHolder(
                        navigationCallbacks,
                        it,
                        listOf(voiceSubfilter),
                        searchType
                    )
                FilterType.ENERGY ->
                    SearchFilterTypeHolder(
                        navigationCallbacks,
                        it,
                        listOf(energySubfilter),
                        searchType
                    )
                else -> SearchFilterTypeHolder(
                    navigationCallbacks,
                    it,
                    searchType = searchType
                )
            }
        }
        if (!items.isNullOrEmpty()) adapter.addItems(0, items)
        // When a filter is removed here, its rangeValue is cleared in the matching group. A
        // recount is then requested, and every row is refreshed because any of them may show that
        // filter.
        adapter.addItem(
            0, AddFilterHolder(groupFilters, activity, this) { filter, filterType ->
                groupFilters?.getFiltersByFilterType(filterType)
                    ?.getFilterByName(filter.name)
                    ?.rangeValue = null
                autoFilter.onNext(true)
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            }
        )

        addSortView()
    }

    private fun addSortView() {
        // No sort section is added when the parent has no sort type.
        val sortType = filterCallback?.sortType ?: return
        val adapter = this.adapter
        val itemList: MutableList<IFlexible<*>> = mutableListOf()
        itemList.add(SimpleTitleHolder(DataInfoHeader(R.string.lb_sort_by), R.color.appFill03BackgroundColor))
        itemList.add(
            FilterRadioHolder(
                Filter(
                    R.string.lb_relevance.idToString(context),
                    sortType == SortType.RELEVANT
                ).apply { isEnable = true }
            ) {
                filterCallback?.setSortType(SortType.RELEVANT)
                adapter.let { it.notifyItemRangeChanged(0, it.currentItems.size) }
            }
        )
        itemList.add(
            FilterRadioHolder(
                Filter(
                    R.string.lb_newest.idToString(context),
                    sortType == SortType.NEWEST
                ).apply { isEnable = true }
            ) {
                filterCallback?.setSortType(SortType.NEWEST)
                adapter.let { it.notifyItemRangeChanged(0, it.currentItems.size) }
            }
        )

        // The custom order option is offered only for profile track lists.
        if (filterCallback?.isProfileTrack == true) {
            itemList.add(
                FilterRadioHolder(
                    Filter(
                        R.string.lb_default.idToString(context),
                        sortType == SortType.BY_CUSTOM
                    ).apply { isEnable = true }
                ) {
                    filterCallback?.setSortType(SortType.BY_CUSTOM)
                    adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                }
            )
        }

        adapter.addItems(0, itemList)
        // Marks the sort radio whose model matches the current sort type. For example, with NEWEST
        // this is the second radio, which keeps single-selection mode in line with the data.
        adapter.addSelection(adapter.getGlobalPositionOf(adapter.currentItems.filterIsInstance<FilterRadioHolder>().firstOrNull { it.model.isSelected }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navigationCallbacks = navigationCallbacks
        navigationCallbacks?.setToolbarTitle(getString(R.string.lb_refine_results))
        updateSearchResultButton()
        addAutoFilterObservable()
        autoFilter.onNext(true)
    }

    private fun addAutoFilterObservable() {
        val localSearchStore = searchStore ?: return
        // The 250 ms debounce collapses bursts of edits, so three toggles within 250 ms give a
        // single fetch. flatMapMaybe lets each fetch end without a value.
        val disposable = autoFilter.debounce(250, TimeUnit.MILLISECONDS)
            .flatMapMaybe {
                // Filters are read when the fetch runs, not when the event is emitted, so the
                // latest query string is used; an empty string is used when the parent gives none.
                localSearchStore.params.filters = filterCallback?.currentSearchQueue ?: ""
                localSearchStore.fetchSearchComplete(localSearchStore.params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        ToastMessageManager.instance.showMessage(
                            context, view, ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(it.getLocalizedMessage(context))
                        )
                    }
                    .onErrorComplete()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The store's totalPages value is what is passed to the parent as its result
                // count.
                filterCallback?.setNumberResults(localSearchStore.totalPages)
                updateSearchResultButton()
            }) {
                ToastMessageManager.instance.showMessage(
                    context, view, ToastMessageBuilderHelper.getErrorMessageBuilder()
                        .setTitle(it.getLocalizedMessage(context))
                )
            }
        // The subscription is tied to the view's disposables, so events emitted before
        // onViewCreated trigger no fetch.
        this.onCreateViewCompositeDisposable?.add(disposable)
    }

    companion object {
        /**
         * Companion subjects are shared by every instance, so listeners receive emissions from
         * whichever FilterFragment publishes.
         */
        val onApplyFiltersAction: PublishSubject<Pair<Facet, SortType>> = PublishSubject.create()
        val onFiltersFixedUpdated: PublishSubject<List<String>> = PublishSubject.create()
        val autoFilter: PublishSubject<Boolean> = PublishSubject.create()
        fun newInstance(bundle: Bundle?) = FilterFragment().apply { arguments = bundle }
        fun getBundle(groupFilterList: ArrayList<GroupFilter>?) =
            Bundle().apply { putParcelableArrayList(FILTER_LIST_KEY, groupFilterList) }
    }

    /**
     * Clears the button's spinner at once; the return value reports whether filters were applied
     * and the screen popped.
     */
    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        onTopActionAsyncButtonView?.hideLoading()
        return applyFilters()
    }

    override fun onApplyFilters(loadingButton: LoadingButtonView?) {
        super.onApplyFilters(loadingButton)
        applyFilters()
    }

    private fun applyFilters(): Boolean {
        // Without a callback or a default facet, this returns false and the screen stays open,
        // with nothing published.
        if (filterCallback == null) return false
        val facet = filterCallback?.defaultFacet ?: return false
        val sortType = filterCallback?.sortType ?: SortType.RELEVANT
        val list = filterCallback?.filtersFixed ?: emptyList()

        // Fixed filters are published before the facet and sort, so subscribers see them first.
        onFiltersFixedUpdated.onNext(list)
        onApplyFiltersAction.onNext(facet to sortType)
        navigationCallbacks?.popFragment()
        return true
    }
}
