/*
 * Callback for choosing a previous search; it hands the chosen result to the fragment's
 * onResultSelected.
 */
package com.galvoto.search

import com.galvoto.search.models.SearchResult

internal class LastSearchSelectHandler(private val receiver: SearchFragment) : (SearchResult) -> Unit {
    override fun invoke(result: SearchResult) {
        receiver.onResultSelected(result)
    }
}
