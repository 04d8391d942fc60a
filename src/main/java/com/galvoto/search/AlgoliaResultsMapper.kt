/*
 * Turns Algolia search results into autocomplete rows, keeping only results whose searchName is
 * not empty and routing their selection to the fragment.
 */
package com.galvoto.search

import com.galvoto.search.holders.SearchResultHolder
import com.galvoto.search.holders.SearchTitleActionHeaderHolder
import com.galvoto.search.models.SearchResult

import eu.davidea.flexibleadapter.items.IFlexible

internal class AlgoliaResultsMapper(private val fragment: SearchFragment) : (List<SearchResult>) -> List<IFlexible<*>> {
    override fun invoke(results: List<SearchResult>): List<IFlexible<*>> {
        return if (results.any { it.searchName.isNotEmpty() }) {
            // The header goes straight into the fragment's adapter rather than the returned list,
            // and only when at least one named result exists.
            fragment.autoCompleteAdapter.addItem(SearchTitleActionHeaderHolder(R.string.lb_similar_searches))
            results.filter { it.searchName.isNotEmpty() }
                .map { SearchResultHolder(it, SearchResultSelectHandler(fragment), false) }
        } else listOf()
    }
}
