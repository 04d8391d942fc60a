/*
 * Shows the location filter screen: a search box, a "most popular" header and a multi-select list
 * of location filters taken from the shared groupFilters. Typing a query fetches matching location
 * facets off the main thread and replaces the unselected rows with the results, keeping the
 * selected ones. Each row click goes through addOrRemoveDynamicFilter so that filters found by
 * search are recorded in the location group. onDestroyView later drops those left unselected and
 * sorts the group by name.
 */
package com.galvoto.search.filters

import android.os.Bundle
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.search.models.FilterType
import com.galvoto.filters.holders.FilterControlHolder
import com.galvoto.filters.models.DataControlFilter
import com.galvoto.global.extensions.idToString
import com.galvoto.models.forms.DataTitleHeaderForm
import com.galvoto.search.R
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.filters.holders.FilterSearchesHolder
import com.galvoto.search.filters.holders.LabelFilterHolder
import com.galvoto.search.models.Filter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class LocationFragment : FilterItemFragment() {

    override val tagName = TAG
    override val propertyName = NAME

    @Suppress("RemoveExplicitTypeArguments")
    override val mainLayoutIDs = arrayOf<Int>(FilterControlHolder.LAYOUT_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationCallbacks?.setToolbarTitle(R.string.lb_location.idToString(context))
        setup()
    }

    /**
     * Rebuilds the list from scratch, so clear() comes first and repeated calls add no duplicate
     * rows; the two header rows take the first positions and location rows are appended after
     * them.
     */
    fun setup() {
        val group = groupFilters?.getFiltersByFilterType(FilterType.LOCATION)
        adapter.apply {
            clear()
            mode = SelectableAdapter.Mode.MULTI

            addItem(FilterSearchesHolder(activity, this@LocationFragment,
                String.format(
                    R.string.lb_find_a_x.idToString(context),
                    R.string.lb_location.idToString(context)
                ), true, { query, _ -> updateList(query) })
            )
            addItem(LabelFilterHolder(DataTitleHeaderForm(R.string.lb_most_popular)))
            // Each row's click callback hands its filter to addOrRemoveDynamicFilter, which
            // ignores filters that are not dynamic.
            val locationHolders = group?.map { filter ->
                FilterControlHolder(DataControlFilter(filter, true)) {
                    addOrRemoveDynamicFilter(filter)
                }
            }
            // A null group (no groupFilters or no location entry) or an empty one adds no rows,
            // leaving only the search box and the header.
            if (!locationHolders.isNullOrEmpty()) {
                addItems(getCurrentItems().size, locationHolders)
            }
            // Adapter selection is rebuilt from the models' isSelected flags, using each holder's
            // global position looked up after insertion.
            val selectedHolders = getCurrentItems().filterIsInstance<FilterControlHolder<Filter>>().filter { it.model.isSelected }
            selectedHolders.forEach { item -> addSelection(getGlobalPositionOf(item as IFlexible<*>)) }
        }
    }

    /**
     * Results are observed on the main thread because the callback changes the adapter, and the
     * subscription joins onCreateCompositeDisposable; if searchStore is null, nothing is
     * requested.
     */
    override fun updateList(searchResult: String) {
        searchStore?.searchFacet(AlgoliaRequests.FacetParams.build {
                matchingValue = searchResult
                filterType = FilterType.LOCATION
            })?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                adapter.apply {
                    // Positions are taken before removeItems so they match the current list;
                    // selected rows stay, and their models are kept to skip duplicate results.
                    val unselectedPositions = getCurrentItems()
                            .filterIsInstance<FilterControlHolder<Filter>>()
                            .filterNot { holder -> holder.model.isSelected }
                            .map {  holder -> getCurrentItems().indexOf(holder) }
                    val selection = getCurrentItems()
                            .filterIsInstance<FilterControlHolder<Filter>>()
                            .filter { holder -> holder.model.isSelected }
                            .map { holder -> holder.model }
                    removeItems(unselectedPositions)
                    // A result whose name equals a selected filter's name is skipped; for example,
                    // with "Paris" selected, results Paris and Lyon add only a Lyon row.
                    val found =  it.filters.filterNot { locationFilter ->
                        selection.any {
                            selectionFilter -> selectionFilter.name == locationFilter.name
                        }
                    }.map { filter ->
                        val data = DataControlFilter(filter, true)
                        FilterControlHolder(data) {
                            addOrRemoveDynamicFilter(filter)
                        }
                    }
                    if (found.isNotEmpty()) {
                        addItems(getCurrentItems().size, found)
                    }
                    addFilterPlaceHolderIfIsNecessary()
                }
            }, { error -> error.printStackTrace() })?.apply {
                onCreateCompositeDisposable?.add(this)
            }
    }

    override fun onDestroyView() {
        // Removes dynamic filters that ended unselected, then sorts the remaining filters by name,
        // before the base teardown runs.
        val locationGroup = groupFilters?.find { it.filterType == FilterType.LOCATION }
        locationGroup?.let { group ->
            group.filters = group.filters.filterNot {
                it.isDynamicFilter && !it.isSelected
            }.toMutableList()
            group.filters.sortBy { it.name }
        }
        super.onDestroyView()
    }

    /**
     * A filter in the location group with the same name takes the clicked filter's selection
     * state; if there is none, the clicked filter is inserted at the front of the list.
     */
    fun addOrRemoveDynamicFilter(filterCLicked: Filter) {
        if (!filterCLicked.isDynamicFilter)
            return
        val locationGroup = groupFilters?.find { it.filterType == FilterType.LOCATION } ?: return
        val list = locationGroup.filters
        val filter = list.find {
            it.name == filterCLicked.name
        }
        // let returns Unit, which is non-null, so the elvis branch runs only when no filter with
        // that name exists.
        filter?.let {
            filter.isSelected = filterCLicked.isSelected
        } ?: list.add(0, filterCLicked)
    }

    override fun clearOptions() {
        // Clears the selection flag on every control row's model, then the base clearOptions runs.
        adapter.getCurrentItems().filterIsInstance<FilterControlHolder<Filter>>()
            .forEach {
                it.model.isSelected = false
            }
        super.clearOptions()
    }

    companion object {

        private const val TAG = "LOCATION_FILTER_FRAG"
        private const val NAME = "LocationFilterPopup"

        /**
         * The bundle becomes the fragment's arguments unchanged; passing null leaves the fragment
         * with no arguments.
         */
        fun newInstance(bundle: Bundle? = null): LocationFragment {
            val fragment  = LocationFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

}
