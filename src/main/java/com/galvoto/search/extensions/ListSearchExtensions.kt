/*
 * Lookups over filter groups and filters, each returning the first match or null.
 */
package com.galvoto.search.extensions

import com.galvoto.api.search.models.FilterType
import com.galvoto.search.models.Filter
import com.galvoto.search.models.GroupFilter

fun List<GroupFilter>.getFiltersByFilterType(type: FilterType): MutableList<Filter>? {

    return find { it.filterType == type }?.filters

}

/**
 * Matches on the exact name.
 */
fun List<Filter>.getFilterByName(filterName: String): Filter? {
    return find { it.name == filterName }
}
