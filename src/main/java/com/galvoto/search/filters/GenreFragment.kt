/*
 * Shows the genre filter screen. onCreate titles the toolbar and calls setup, which rebuilds the
 * adapter with a search row and then the controls for the genre filter type. The search row's
 * callback reruns setup.
 */
package com.galvoto.search.filters

import android.os.Bundle

import com.galvoto.api.search.models.FilterType
import com.galvoto.filters.holders.FilterControlHolder
import com.galvoto.global.extensions.idToString
import com.galvoto.search.R
import com.galvoto.search.extensions.addFilterControlHolders
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.filters.holders.FilterSearchesHolder
import com.galvoto.search.models.Filter

class GenreFragment : FilterItemFragment() {

    companion object {
        private const val TAG = "GENRE_FILTER_FRAG"
        private const val NAME = "GenreFilterPopup"
        fun newInstance(bundle : Bundle? = null) = GenreFragment().apply { this.arguments = bundle }
    }

    override val mainLayoutIDs: Array<Int> = arrayOf(FilterControlHolder.LAYOUT_ID)

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_genres.idToString(context))

        setup()
    }

    fun setup() {

        // Null when groupFilters is null; the any-check below then falls back to false and no
        // entry is inserted.
        val genres = groupFilters?.getFiltersByFilterType(FilterType.GENRE)?.toMutableList()

        val hasSelectedGenres = genres?.any { it.isSelected } ?: false

        // Puts an any entry first, selected only when no genre is selected; for example, two
        // unselected genres give a selected any entry.
        genres?.add(0, Filter(R.string.lb_any.idToString(context), !hasSelectedGenres))

        // Clearing first keeps reruns from the search callback from stacking rows.
        adapter.clear()
        adapter.mode = 2

        val title = String.format(R.string.lb_find_a_x.idToString(context), R.string.lb_genre.idToString(context))
        adapter.addItem(FilterSearchesHolder(activity, this@GenreFragment, title) { _, _ -> setup() })

        addFilterControlHolders(FilterType.GENRE)

    }


}
