/*
 * Hosts the search filter screen inside a navigation dialog and serves as its FilterCallbacks
 * source of state. getBundle packs the search context into arguments, and onViewCreated reads them
 * back into fields. onViewCreated then picks a default facet, installs a FilterFragment, merges
 * the already applied facet into the default facet's chips, and drops ignored filter groups, in
 * that order. The remaining overrides expose or replace that state. getCurrentSearchQueue joins
 * the default facet's request string with the fixed filters using " AND ".
 */
package com.galvoto.search.filters

import android.os.Bundle
import android.view.View
import com.galvoto.api.search.models.AlgoliaIndexType
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.api.search.models.SortType
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toArrayList
import com.galvoto.search.R
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.models.Facet
import com.galvoto.search.models.FilterCallbacks
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.store.SearchManager

class FilterNavFragment : NavigationDialogFragment(), FilterCallbacks {

    companion object {
        private const val CURRENT_SEARCH_TYPE_KEY = "KEY_CURRENT_SEARCH_TYPE"
        private const val FILTER_FACET_KEY = "KEY_FILTER_FACET"
        private const val FILTER_TO_IGNORE_KEY = "FILTER_TO_IGNORE_KEY"
        private const val CURRENT_SEARCH_WORD_KEY = "KEY_CURRENT_SEARCH_WORD"
        private const val NUMBER_OF_RESULT_KEY = "KEY_NUMBER_OF_RESULT"
        private const val SORT_TYPE_KEY = "KEY_SORT_TYPE"
        private const val DEFAULT_FACET_KEY = "KEY_DEFAULT_FACET"
        private const val FILTER_LIST_FIXED = "FILTER_TO_FIXED_KEY"
        private const val IS_PROFILE_TRACK_KEY = "KEY_IS_PROFILE_TRACK"
        private const val ALGOLIA_INDEX_TYPE_KEY = "KEY_ALGOLIA_INDEX_TYPE"
        private const val IS_TO_SHOW_PRO_KIT_KEY = "KEY_IS_TO_SHOW_PRO_KIT"


        private const val TAG = "SEARCH_NAV_FRAG"
        private const val NAME = "SEARCHNavigationPopup"

        /**
         * Builds the fragment with its context stored as arguments, so the values are reread from
         * the Bundle when Android recreates the fragment.
         */
        fun newInstance(
                currentSearchType: SearchType,
                filterFacetApplied: Facet?,
                currentSearchWord: String,
                numberOfResult: Int,
                sortType: SortType? = null,
                filtersToIgnore: List<FilterType>? = null,
                filtersFixed: List<String>? = null,
                defaultFacet: Facet? = null,
                isProfileTrack: Boolean = false,
                algoliaIndexType: AlgoliaIndexType? = null,
                isToShowProKit: Boolean = false
        ): FilterNavFragment {
            val fragment = FilterNavFragment()
            fragment.arguments = getBundle(currentSearchType, filterFacetApplied, currentSearchWord, numberOfResult, sortType, filtersToIgnore, filtersFixed, defaultFacet, isProfileTrack, algoliaIndexType, isToShowProKit)
            return fragment
        }

        /**
         * Stores enums as their name strings, which onViewCreated turns back with valueOf. The
         * sort key is written only when sortType is non-null, so containsKey can later tell "no
         * sort" apart from a default.
         */
        fun getBundle(
                currentSearchType: SearchType,
                filterFacetApplied: Facet?,
                currentSearchWord: String,
                numberOfResult: Int,
                sortType: SortType? = null,
                filtersToIgnore: List<FilterType>? = null,
                filtersFixed: List<String>? = null,
                defaultFacet: Facet? = null,
                isProfileTrack: Boolean = false,
                algoliaIndexType: AlgoliaIndexType? = null,
                isToShowProKit: Boolean = false
        ): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(CURRENT_SEARCH_TYPE_KEY, currentSearchType)
            bundle.putParcelable(FILTER_FACET_KEY, filterFacetApplied)
            // A null filtersToIgnore leaves this key with a null list, which later skips
            // removeFiltersToIgnore entirely.
            bundle.putStringArrayList(FILTER_TO_IGNORE_KEY, filtersToIgnore?.map { it.name }?.toArrayList())
            bundle.putString(CURRENT_SEARCH_WORD_KEY, currentSearchWord)
            bundle.putInt(NUMBER_OF_RESULT_KEY, numberOfResult)
            bundle.putStringArrayList(FILTER_LIST_FIXED, filtersFixed?.toArrayList())
            sortType?.let { bundle.putString(SORT_TYPE_KEY, it.name) }
            bundle.putParcelable(DEFAULT_FACET_KEY, defaultFacet)
            bundle.putBoolean(IS_PROFILE_TRACK_KEY, isProfileTrack)
            bundle.putParcelable(ALGOLIA_INDEX_TYPE_KEY, algoliaIndexType)
            bundle.putString(CURRENT_SEARCH_WORD_KEY, currentSearchWord)
            bundle.putBoolean(IS_TO_SHOW_PRO_KIT_KEY, isToShowProKit)

            return bundle
        }

    }

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    private var searchType: SearchType? = null
    private var filterFacet: Facet? = null
    private var filtersToIgnore: List<FilterType>? = null
    private var currentSearchQueue: String? = null
    private var currentSearchWord: String? = null
    private var numberOfResults: Int? = null
    private var sortType: SortType? = null
    /**
     * Fixed filter expressions are appended to the query after the facet's own filters;
     * updateFilterFixed replaces the whole list.
     */
    private var filtersToAdd = listOf<String>()
    private var defaultFacet: Facet? = null
    /**
     * Stays null until arguments are read; isProfileTrack() reports false in that state.
     */
    private var isProfileTrack: Boolean? = null
    private var algoliaIndexType: AlgoliaIndexType = AlgoliaIndexType.GENERAL
    private var isToShowProKit = false

    override fun getSortType(): SortType? {
        return sortType
    }

    override fun setSortType(sortType: SortType) {
        this.sortType = sortType
    }

    override fun updateFilterFixed(filtersFixed: List<String>) {
        this.filtersToAdd = filtersFixed
    }

    override fun getFiltersFixed(): List<String> {
        return filtersToAdd
    }

    override fun isToShowProKitFilter(): Boolean {
        return isToShowProKit
    }

    override fun isProfileTrack(): Boolean {
        return isProfileTrack ?: false
    }

    override val isPrivate = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = this.arguments
        if (arguments != null) {
            // Names not matching a FilterType constant make valueOf throw here.
            arguments.getStringArrayList(FILTER_TO_IGNORE_KEY).let { list ->
                this.filtersToIgnore = list?.map { FilterType.valueOf(it) }
            }
            this.filterFacet = arguments.getParcelable(FILTER_FACET_KEY)
            this.currentSearchWord = arguments.getString(CURRENT_SEARCH_WORD_KEY)
            // getInt yields 0 when the key is absent, so numberOfResults is never null after this
            // point.
            this.numberOfResults = arguments.getInt(NUMBER_OF_RESULT_KEY)
            this.searchType = arguments.getParcelable(CURRENT_SEARCH_TYPE_KEY)
            // A present key with a null value falls back to RELEVANT; an unknown name throws in
            // valueOf.
            this.sortType = if (arguments.containsKey(SORT_TYPE_KEY)) SortType.valueOf(arguments.getString(SORT_TYPE_KEY) ?: SortType.RELEVANT.name) else null
            this.filtersToAdd = arguments.getStringArrayList(FILTER_LIST_FIXED) ?: listOf()
            this.isProfileTrack = arguments.getBoolean(IS_PROFILE_TRACK_KEY)
            this.isToShowProKit = arguments.getBoolean(IS_TO_SHOW_PRO_KIT_KEY)

            // Without a default facet, fall back to a copy of the global facet for the current search type
            this.defaultFacet = (arguments.getParcelable<Facet>(DEFAULT_FACET_KEY)
                    ?: SearchManager.instance.facetList.find { it.searchType == this.searchType }?.clone())

            // Missing or null index type resolves to GENERAL, matching the field's initial value.
            this.algoliaIndexType = arguments.getParcelable<AlgoliaIndexType>(ALGOLIA_INDEX_TYPE_KEY) ?: AlgoliaIndexType.GENERAL
        }

        // updateFilters runs before removeFiltersToIgnore, so ignored groups are still merged and
        // then discarded as whole groups.
        initFragment(FilterFragment.newInstance(null))
        updateFilters()
        removeFiltersToIgnore()
    }

    /**
     * Removes in place every default group whose filterType appears in the ignore list; for
     * example, ignoring [PRICE] drops the PRICE group and leaves the others.
     */
    private fun removeFiltersToIgnore() {
        val filters = filtersToIgnore ?: return
        defaultFacet?.groupFilters?.removeIf { filters.any { type -> type == it.filterType } }
    }

    /**
     * Without a search type this returns before touching defaultFacet, and currentSearchQueue
     * stays null.
     */
    private fun updateFilters() {
        val searchType = searchType ?: return
        addFilterSelectedNotInTheGlobalFilter()

        // For each default group, the selected chips of the same type in the applied facet decide
        // chip state. A default chip named A becomes selected and takes A's rangeValue when a
        // selected applied chip is also named A. Otherwise the chip is cleared and its rangeValue
        // set to null. Every chip is enabled.
        defaultFacet?.groupFilters?.forEach { filterToApply ->
            val groupFilters = filterFacet?.groupFilters?.let { it.getFiltersByFilterType(filterToApply.filterType)?.filter { search -> search.isSelected } }

            filterToApply.filters.forEach { filterChip ->
                val valueChip = groupFilters?.find { it.name == filterChip.name }
                filterChip.isEnable = true
                filterChip.isSelected = valueChip != null
                filterChip.rangeValue = valueChip?.rangeValue
            }
            // Toggle and range groups are matched by their localized label text from resources.
            // When such a label is selected, the default group's chips are replaced wholesale by
            // clones of the applied group's selected chips, so applied values carry over instead
            // of the default chip list.
            if (filterToApply.filterType == FilterType.FREE_DOWNLOAD) {
                if (groupFilters?.any { it.name == R.string.lb_show_only_free_downloads.idToString(context) } == true) {
                    filterToApply.filters = groupFilters.map { it.clone() }.toMutableList()
                }
            }

            // Price, duration and BPM use the same min/max labels. Either bound alone being
            // selected is enough to swap in the applied chips.
            if (filterToApply.filterType == FilterType.PRICE) {
                if (groupFilters?.any { it.name == R.string.lb_min.idToString(context) || it.name == R.string.lb_max.idToString(context) } == true) {
                    filterToApply.filters = groupFilters.map { it.clone() }.toMutableList()
                }
            }

            if (filterToApply.filterType == FilterType.DURATION) {
                if (groupFilters?.any { it.name == R.string.lb_min.idToString(context) || it.name == R.string.lb_max.idToString(context) } == true) {
                    filterToApply.filters = groupFilters.map { it.clone() }.toMutableList()
                }
            }
            if (filterToApply.filterType == FilterType.BPM_INVENTORY) {
                if (groupFilters?.any { it.name == R.string.lb_min.idToString(context) || it.name == R.string.lb_max.idToString(context) } == true) {
                    filterToApply.filters = groupFilters.map { it.clone() }.toMutableList()
                }
            }
            if (filterToApply.filterType == FilterType.EXCLUSIVE) {
                if (groupFilters?.any { it.name == R.string.lb_show_exclusive_licenses_only.idToString(context) } == true) {
                    filterToApply.filters = groupFilters.map { it.clone() }.toMutableList()
                }
            }


        }
        // Built from the applied facet, not from the merged defaultFacet that
        // getCurrentSearchQueue uses.
        currentSearchQueue = filterFacet?.getFilterFormatRequest(context, searchType)
    }

    /**
     * Only LOCATION and TAGS groups are merged. Selected chips from the applied facet that are
     * absent by name from the matching default group are added to it so they can still be shown. A
     * missing default group is skipped.
     */
    private fun addFilterSelectedNotInTheGlobalFilter() {
        val filterList = this.filterFacet?.groupFilters ?: return
        val listGroupFiltersAdded = filterList.filter { it.filterType == FilterType.LOCATION || it.filterType == FilterType.TAGS }

        listGroupFiltersAdded.forEach { selectedGroupFilters ->
            val globalGroupFilter = this.defaultFacet?.groupFilters?.let { it.getFiltersByFilterType(selectedGroupFilters.filterType) } ?: return@forEach

            // The double negation keeps an item only when it is selected and no default chip has
            // the same name. With default [B, D] and selected applied [A, C, D], this keeps A and
            // C.
            val listToAdded = selectedGroupFilters.filters.filter { item ->
                !(!item.isSelected || globalGroupFilter.any { it.name == item.name })
            }

            // The new chips are inserted at the front, and the list is then sorted by name.
            // Continuing the example, the result is A, B, C, D.
            globalGroupFilter.addAll(0, listToAdded)
            if (globalGroupFilter.size > 1) globalGroupFilter.sortBy { it.name }
        }
    }

    override fun getGroupFilterList(): ArrayList<GroupFilter>? {
        return defaultFacet?.groupFilters
    }

    override fun getDefaultFacet(): Facet? {
        return defaultFacet
    }

    override fun getCurrentWord(): String? {
        return currentSearchWord
    }

    /**
     * Falls back to TRACK until arguments supply a search type.
     */
    override fun getSearchType(): SearchType {
        return searchType ?: SearchType.TRACK
    }

    override fun getNumberOfResults(): Int? {
        return numberOfResults
    }

    override fun setNumberResults(numberOfResult: Int?) {
        this.numberOfResults = numberOfResult
    }

    override fun getAlgoliaIndexType(): AlgoliaIndexType {
        return algoliaIndexType
    }

    override fun getCurrentSearchQueue(): String {
        // A null default facet counts as an empty filter string.
        val currentFilters = defaultFacet?.getFilterFormatRequest(context, getSearchType())
                ?: ""

        // Example: facet filters "x" with fixed ["a", "b"] give "x AND a AND b". Empty facet
        // filters give "a AND b", and both empty give "".
        return if (currentFilters.isNotEmpty()) {
            var filterQueue = currentFilters
            filtersToAdd.forEach { filterQueue += " AND $it" }
            filterQueue
        } else {
            filtersToAdd.joinToString(" AND ") { it }
        }
    }
}
