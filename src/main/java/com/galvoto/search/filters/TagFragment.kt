/*
 * Shows a tag filter screen in which the user can search for tags and select several at once.
 * setup fills the adapter with a search box and one tag-list holder built from the TAGS group's
 * filters. Each search query goes to updateList, which asks the search store for matching facets
 * and pushes the results into that holder on the main thread. Each tag click keeps the TAGS
 * group's own filter list in step through addOrRemoveDynamicFilter. When the view is destroyed,
 * unselected dynamic tags are dropped from the group and the rest are sorted by name.
 */
package com.galvoto.search.filters

import android.os.Bundle

import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.search.models.FilterType
import com.galvoto.global.extensions.idToString
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.extensions.getTitleRes
import com.galvoto.search.filters.holders.FilterHolder
import com.galvoto.search.filters.holders.FilterSearchesHolder
import com.galvoto.search.filters.holders.FilterTagListHolder
import com.galvoto.search.models.Filter
import com.galvoto.views.holders.MessagePlaceHolder

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class TagFragment : FilterItemFragment() {

    companion object {
        private const val TAG = "Tag_FILTER_FRAG"
        private const val NAME = "TagFilterPopup"

        fun newInstance(bundle: Bundle? = null) =
            TagFragment().apply { arguments = bundle }
    }

    override val propertyName = NAME
    override val tagName = TAG
    override val mainLayoutIDs = arrayOf(FilterHolder.LAYOUT_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title comes from the first filter type's title resource, and falls back to an empty
        // string when there are no filter types.
        navigationCallbacks?.setToolbarTitle(
            filtersType?.firstOrNull()?.getTitleRes()?.idToString(context) ?: ""
        )
        setup()
    }

    fun setup() {

        val filters = groupFilters?.getFiltersByFilterType(FilterType.TAGS)

        adapter?.run {

            // Cleaning up Adapter
            clear()

            // Multi mode lets several tags stay selected at the same time.
            adapter?.mode = SelectableAdapter.Mode.MULTI

            addItem(
                FilterSearchesHolder(
                    activity, this@TagFragment,
                    String.format(
                        com.galvoto.search.R.string.lb_find_a_x.idToString(context),
                        com.galvoto.search.R.string.lb_tag.idToString(context)
                    ),
                    isMulti = true,
                    searchCallback = { query, _ -> updateList(query) }
                )
            )

            addItem(
                FilterTagListHolder(filters?.toMutableList() ?: mutableListOf()) {
                    addOrRemoveDynamicFilter(it)
                    updateResetMenuItem()
                    // Emitting true on autoFilter signals that the filter selection changed.
                    autoFilter.onNext(true)
                }.apply {
                    update()
                }
            )
        }
    }

    override fun onDestroyView() {
        groupFilters?.find { it.filterType == FilterType.TAGS }?.apply {
            // This keeps every non-dynamic filter and only those dynamic filters still selected,
            // so tags found by search but never picked do not outlive the screen.
            filters =
                filters
                    .filter { !(it.isDynamicFilter && !it.isSelected) }
                    .toMutableList()

            if (filters.size > 1)
                filters.sortWith(
                    compareBy { it.name }
                )
        }

        super.onDestroyView()
    }

    override fun updateList(searchResult: String) {
        // Without a search store no query is sent and the list stays as it is.
        val searchStore = searchStore ?: return

        // Getting the Tag from the user Searching
        val facetParams = AlgoliaRequests.FacetParams.build {
            matchingValue = searchResult
            filterType = FilterType.TAGS
        }

        val disposable = searchStore.searchFacet(facetParams)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val tags = it.filters

                    (adapter as? FlexibleAdapter<IFlexible<*>>)?.run {
                        (currentItems)?.filterIsInstance<FilterTagListHolder>()
                            ?.firstOrNull()
                            ?.apply {
                                updateList(tags)
                                // The holder's content changed in place, so its adapter position
                                // is re-notified to rebind it.
                                notifyItemChanged(getGlobalPositionOf(this))
                            }
                    }

                    // The search result may have emptied or filled the tag list, so the
                    // placeholder is checked again.
                    addFilterPlaceHolderIfIsNecessary()
                }, { it.printStackTrace() }
            )

        // Holding the subscription here lets it be disposed along with the fragment's other
        // subscriptions.
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addOrRemoveDynamicFilter(
        filterClicked: Filter
    ) {

        // Only dynamic filters need syncing, because the static ones already come from the group
        // list.
        if (!filterClicked.isDynamicFilter) return

        val tagGroupFilter =
            groupFilters?.find { it.filterType == FilterType.TAGS } ?: return

        val currentTags = tagGroupFilter.filters
        val tag = currentTags.find { it.name == filterClicked.name }

        // A tag is matched by name: a new one is put at the front of the group list, and a known
        // one just takes the clicked selection state.
        if (tag == null)
            currentTags.add(0, filterClicked)
        else {
            tag.isSelected = filterClicked.isSelected
        }
    }

    override fun clearOptions() {
        (adapter as? FlexibleAdapter<IFlexible<*>>)?.run {
            (currentItems)?.filterIsInstance<FilterTagListHolder>()
                ?.firstOrNull()
                ?.apply {
                    // The holder's selections are cleared and redrawn before the base class resets
                    // the rest.
                    clearFilters()
                    notifyItemChanged(getGlobalPositionOf(this))
                }
        }

        super.clearOptions()
    }

    override fun addFilterPlaceHolderIfIsNecessary() {
        val messagePlaceholder = messagePlaceholder ?: return

        val holder = (adapter as? FlexibleAdapter<IFlexible<*>>)?.run {
            (currentItems)?.filterIsInstance<FilterTagListHolder>()
                ?.firstOrNull()
        } ?: return

        // When tags exist, the placeholder is removed; otherwise it is added only if none is
        // present yet, so repeated calls never stack duplicates.
        if (holder.containFilters())
            adapter.removeItemsOfType(MessagePlaceHolder.LAYOUT_ID)
        else if (adapter.getItemCountOfTypes(MessagePlaceHolder.LAYOUT_ID) == 0)
            adapter.addItem(messagePlaceholder)
    }

}
