/*
 * Callback that passes a submitted query string to the fragment's onSearchClicked.
 */
package com.galvoto.search

internal class SearchClickHandler(private val receiver: SearchFragment) : (String) -> Unit {
    override fun invoke(query: String) {
        receiver.onSearchClicked(query)
    }
}
