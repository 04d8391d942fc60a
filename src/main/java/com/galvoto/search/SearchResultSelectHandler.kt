/*
 * Callback for a tapped search result; it hands the result to the fragment's onResultSelected.
 */
package com.galvoto.search

import com.galvoto.search.models.SearchResult

internal class SearchResultSelectHandler(private val receiver: SearchFragment) : (SearchResult) -> Unit {
    override fun invoke(result: SearchResult) {
        receiver.onResultSelected(result)
    }
}
