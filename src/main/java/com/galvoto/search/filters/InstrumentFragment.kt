/*
 * Shows the instrument filter screen. onCreate sets the toolbar title and calls setup, which
 * clears the adapter, adds a search row with a formatted title, then appends the controls for the
 * instrument filter type.
 */
package com.galvoto.search.filters

import android.os.Bundle

import com.galvoto.api.search.models.FilterType
import com.galvoto.global.extensions.idToString
import com.galvoto.search.R
import com.galvoto.search.extensions.addFilterControlHolders
import com.galvoto.search.filters.holders.FilterSearchesHolder

class InstrumentFragment : FilterItemFragment() {

    companion object {
        private const val TAG = "INSTRUMENT_FILTER_FRAG"
        private const val NAME = "InstrumentFilterPopup"
        fun newInstance(bundle : Bundle? = null) = InstrumentFragment().apply { this.arguments = bundle }
    }

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_instruments.idToString(context))

        setup()
    }

    fun setup() {

        // setup runs again whenever the search row's callback fires, so this clear keeps rows from
        // piling up.
        adapter.clear()
        adapter.mode = 2

        // Fills the instrument label into the template string to form the search row title.
        val title = String.format(R.string.lb_find_an_x.idToString(context), R.string.lb_instrument.idToString(context))
        adapter.addItem(FilterSearchesHolder(activity, this@InstrumentFragment, title) { _, _ -> setup() })

        addFilterControlHolders(FilterType.INSTRUMENT)
    }
}
