/*
 * Fills a filter fragment's adapter with one row per filter of a type, headed by an Any row, as
 * either checkbox-style or radio rows. Each list is copied from groupFilters, so inserting Any
 * leaves the group's own list intact. Row clicks change model flags, refresh the reset menu item
 * and push true to autoFilter. Once all rows exist, the rows whose models are selected are marked
 * as selected in the adapter.
 */
package com.galvoto.search.extensions

import com.galvoto.api.search.models.FilterType
import com.galvoto.filters.holders.FilterControlHolder
import com.galvoto.filters.models.DataControlFilter
import com.galvoto.global.extensions.idToString
import com.galvoto.search.R
import com.galvoto.search.filters.FilterItemFragment
import com.galvoto.search.filters.holders.FilterRadioHolder
import com.galvoto.search.models.Filter

fun FilterItemFragment.addFilterControlHolders(filterType: FilterType) {


    var filters: MutableList<Filter>? =
        groupFilters?.getFiltersByFilterType(filterType)?.toMutableList()


    // Any is selected only when no real filter is; a missing type yields false, but then no rows
    // are added.
    val isAnySelected = filters?.any { it.isSelected } ?: false

    val allItem = Filter(R.string.lb_any.idToString(context), !isAnySelected)


    filters?.add(0, allItem)


    filters?.forEachIndexed { index, filter ->

        adapter.addItem(
            FilterControlHolder(
                DataControlFilter(filter),
                index == 0
            ) {

                // The Any row is recognised by its label, so clicking it clears options instead of
                // toggling.
                if (filter.name == R.string.lb_any.idToString(context)) {
                    clearOptions()
                    updateResetMenuItem()
                } else {
                    filter.isSelected = !filter.isSelected

                    updateResetMenuItem()

                    FilterItemFragment.autoFilter.onNext(true)

                    updateDefaultFilterButton()
                }

            }
        )
    }


    val selectedFilters = adapter.currentItems
        .filterIsInstance<FilterControlHolder<*>>()
        .filter { (it.model as Filter).isSelected }

    selectedFilters
        .forEach { adapter.addSelection(adapter.getGlobalPositionOf(it)) }

}

fun FilterItemFragment.addFilterRadioHolders(filterType: FilterType) {


    var filters: MutableList<Filter>? =
        groupFilters?.getFiltersByFilterType(filterType)?.toMutableList()


    val isAnySelected = filters?.any { it.isSelected } ?: false

    filters?.add(0, Filter(R.string.lb_any.idToString(context), !isAnySelected).apply {
        isEnable = true
    })


    // A radio click deselects every other radio row whose model name differs from the clicked
    // one's.
    filters?.forEach { filter ->

        adapter.addItem(FilterRadioHolder(filter, onFilterRadioClick = {

            adapter.currentItems
                .filterIsInstance<FilterRadioHolder>()
                .filter { holder -> holder.model.name != it.name }
                .forEach { holder -> holder.model.isSelected = false }

            updateResetMenuItem()

            FilterItemFragment.autoFilter.onNext(true)
        }))
    }

    // Selection is restored only after every row is added, so the global positions are final.
    val selectedFilters = adapter.currentItems
        .filterIsInstance<FilterRadioHolder>()
        .filter { it.model.isSelected }

    selectedFilters
        .forEach { adapter.addSelection(adapter.getGlobalPositionOf(it)) }


}
