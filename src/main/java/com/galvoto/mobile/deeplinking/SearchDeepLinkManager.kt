/*
 * Opens the search screen for links whose last path segment is "search", optionally seeded with
 * the q query parameter.
 */
package com.galvoto.mobile.deeplinking

import android.net.Uri
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.search.SearchFragment
import com.galvoto.search.models.SearchResult

class SearchDeepLinkManager {

    companion object {

        private const val TAG = "SEARCH_DEEP_LINK"

        private const val SEARCH = "search"
        private const val QUERY_Q = "q"

        fun handleSearchLink(mainActivityCallbacks: MainActivityCallbacks?, uri: Uri): Boolean {

            return when (uri.lastPathSegment) {
                SEARCH -> {

                    // build initial search if initial query
                    val initialSearch = uri.getQueryParameter(QUERY_Q)?.let {
                        SearchResult(it, 0, 0)
                    }

                    mainActivityCallbacks?.pushFragment(SearchFragment.newInstance(initialSearch))
                    true
                }
                else -> false
            }

        }

    }

}
