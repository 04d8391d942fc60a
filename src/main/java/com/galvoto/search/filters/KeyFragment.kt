/*
 * Shows the key filter screen, built the same way as the instrument one. onCreate sets the toolbar
 * title, then setup fills the adapter with a search row and the controls for the key filter type.
 */
package com.galvoto.search.filters

import android.os.Bundle

import com.galvoto.api.search.models.FilterType
import com.galvoto.filters.holders.FilterControlHolder
import com.galvoto.global.extensions.idToString
import com.galvoto.search.R
import com.galvoto.search.extensions.addFilterControlHolders
import com.galvoto.search.filters.holders.FilterSearchesHolder

class KeyFragment : FilterItemFragment() {

    companion object {
        private const val TAG = "KEY_FILTER_FRAG"
        private const val NAME = "KeyFilterPopup"
        fun newInstance(bundle : Bundle? = null) = KeyFragment().apply { this.arguments = bundle }
    }

    /**
     * Replaces the inherited layout list with just the filter control holder's layout.
     */
    override val mainLayoutIDs: Array<Int> = arrayOf(FilterControlHolder.LAYOUT_ID)

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_keys.idToString(context))

        setup()
    }

    fun setup() {

        adapter.clear()
        adapter.mode = 2

        val title = String.format(R.string.lb_find_a_x.idToString(context), R.string.lb_keys.idToString(context))
        // The callback ignores both its arguments and simply reruns setup, which clears the
        // adapter before rebuilding.
        adapter.addItem(FilterSearchesHolder(activity, this@KeyFragment, title) { _, _ -> setup() })

        addFilterControlHolders(FilterType.KEY)
    }
}
