/*
 * Shows a single-choice list of track types as radio holders. It also keeps the "any" option
 * consistent with the other choices. updateDefaultFilterButton deselects "any" whenever another
 * type is selected, and reselects it when none is.
 */
package com.galvoto.search.filters

import android.os.Bundle

import com.galvoto.api.search.models.FilterType
import com.galvoto.global.extensions.idToString
import com.galvoto.search.extensions.addFilterRadioHolders
import com.galvoto.search.filters.holders.FilterRadioHolder

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.IFlexible

open class TrackTypeFragment : FilterItemFragment() {

    companion object {
        private const val TAG = "TRACK_FILTER_FRAG"
        private const val NAME = "TrackTypeFilterPopup"

        fun newInstance(bundle: Bundle? = null) =
                TrackTypeFragment().apply { arguments = bundle }
    }

    override val tagName = TAG
    override val propertyName = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationCallbacks?.setToolbarTitle(com.galvoto.search.R.string.lb_type.idToString(context))
        setup()
    }

    fun setup() {

        adapter?.run {

            // Cleaning up Adapter
            adapter?.clear()

            // Single mode allows at most one track type to be selected.
            adapter?.mode = SelectableAdapter.Mode.SINGLE

            addFilterRadioHolders(FilterType.TRACK_TYPE)

        }

    }

    override fun updateDefaultFilterButton() {

        val anyResId = com.galvoto.search.R.string.lb_any.idToString(context)

        // The "any" entry is found by comparing each model name with the localized label. For
        // example, if the user picks one specific type, isAnyFind is true and "any" is deselected;
        // if nothing else is selected, "any" becomes selected.
        val isAnyFind = adapter.currentItems.filterIsInstance<FilterRadioHolder>()
                .any {
                    it.model.name != anyResId && it.model.isSelected
                }

        (adapter as? FlexibleAdapter<IFlexible<*>>)?.run {
            currentItems?.filterIsInstance<FilterRadioHolder>()?.firstOrNull {
                it.model.name == anyResId
            }?.let { holder ->

                holder.model.isSelected = !isAnyFind

                val position = adapter.getGlobalPositionOf(holder)

                if (isAnyFind) adapter.removeSelection(position)
                else adapter.addSelection(position)

                // The payload asks for a partial rebind of that one row instead of a full redraw.
                adapter.notifyItemChanged(position, "PAYLOAD_FILTER")
            }
        }

    }

}
