package com.galvoto.search.store

import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.search.models.Filter
import com.galvoto.search.models.GroupFilter

/**
 * The facet values Algolia found for one filter type, as a group of unselected filters of that type.
 */
internal class SearchFacetMapper(private val facetParams: AlgoliaRequests.FacetParams) : (List<String>) -> GroupFilter {
    override fun invoke(values: List<String>): GroupFilter {
        return GroupFilter(facetParams.filterType, values.map { Filter(it) }.toMutableList())
    }
}
