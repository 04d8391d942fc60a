/*
 * Opens a new search fragment whose SearchResult holds the filter and 0 for both other arguments.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment

import com.galvoto.search.SearchFragment
import com.galvoto.search.models.SearchResult

object SearchFragmentFactory : (String) -> Fragment {
    override fun invoke(filter: String): Fragment {
        return SearchFragment.newInstance(SearchResult(filter, 0, 0))
    }
}
