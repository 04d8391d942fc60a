/*
 * Shows the energy filter screen. onCreate sets the toolbar title from a string resource, then
 * setup clears the adapter and adds only the controls for the energy filter type, with no search
 * row.
 */
package com.galvoto.search.filters

import android.os.Bundle

import com.galvoto.api.search.models.FilterType
import com.galvoto.global.extensions.idToString
import com.galvoto.search.R
import com.galvoto.search.extensions.addFilterControlHolders

class EnergyFragment : FilterItemFragment(){

    companion object {
        private const val TAG = "ENERGY_FILTER_FRAG"
        private const val NAME = "EnergyFilterPopup"
        /**
         * Hands the given bundle, which may be null, straight over as the fragment arguments.
         */
        fun newInstance(bundle : Bundle? = null) = EnergyFragment().apply { this.arguments = bundle }
    }

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_energies.idToString(context))

        setup()
    }

    fun setup() {

        adapter.clear()
        adapter.mode = 2

        addFilterControlHolders(FilterType.ENERGY)
    }
}
