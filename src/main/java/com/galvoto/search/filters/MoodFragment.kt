/*
 * Builds the mood filter screen as a multi-select list with a search box on top, followed by
 * control rows for the MOOD filter type that addFilterControlHolders adds. Each query typed in the
 * search box goes to the inherited updateList, and the callback's second argument is ignored.
 */
package com.galvoto.search.filters

import android.os.Bundle
import com.galvoto.api.search.models.FilterType
import com.galvoto.filters.holders.FilterControlHolder
import com.galvoto.global.extensions.idToString
import com.galvoto.search.R
import com.galvoto.search.extensions.addFilterControlHolders
import com.galvoto.search.filters.holders.FilterSearchesHolder
import eu.davidea.flexibleadapter.SelectableAdapter

class MoodFragment : FilterItemFragment() {

    override val tagName = TAG
    override val propertyName = NAME

    @Suppress("RemoveExplicitTypeArguments")
    override val mainLayoutIDs = arrayOf<Int>(FilterControlHolder.LAYOUT_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationCallbacks?.setToolbarTitle(R.string.lb_moods.idToString(context))
        setup()
    }

    /**
     * clear() comes first so each call rebuilds the list instead of adding a second search box and
     * duplicate mood rows.
     */
    fun setup() {
        adapter.apply {
            clear()
            mode = SelectableAdapter.Mode.MULTI
            addItem(FilterSearchesHolder(activity, this@MoodFragment,
                String.format(
                    R.string.lb_find_a_x.idToString(context),
                    R.string.lb_mood.idToString(context)
                )) { query, _ -> updateList(query) }
            )
            addFilterControlHolders(FilterType.MOOD)
        }
    }

    companion object {

        private const val TAG = "MOOD_FILTER_FRAG"
        private const val NAME = "MoodFilterPopup"

        /**
         * A null bundle leaves the fragment without arguments.
         */
        fun newInstance(bundle: Bundle? = null): MoodFragment {
            val fragment  = MoodFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

}
