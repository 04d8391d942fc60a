/*
 * Shows a bottom sheet that lists the filters of one FilterGroup under a header with the group's
 * title, and lets the user pick one. The group is passed in through newInstance or setFilterGroup
 * before onCreate runs. onCreate fills the adapter in single-selection mode. A tap writes the
 * chosen index back into the group, calls update on its Variable and dismisses the sheet.
 */
package com.galvoto.mobile.explorer.sheets

import android.os.Bundle
import android.view.View

import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.filters.holders.FilterSheetHolder
import com.galvoto.mobile.filters.holders.SimpleHeaderHolder
import com.galvoto.mobile.filters.models.FilterHeader
import com.galvoto.sheets.fragments.FullRecyclerSheetFragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter.Mode
import eu.davidea.flexibleadapter.items.IFlexible

class MainFilterSheetFragment : FullRecyclerSheetFragment() {

    override val propertyName = NAME
    override val tagName = TAG

    private var filterGroup: Variable<FilterGroup>? = null
    override val isPrivate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.mode = Mode.SINGLE

        // If no group was set, nothing is added, and every click below returns false.
        filterGroup?.value?.also { filterGroup ->
            adapter.addItem(SimpleHeaderHolder(FilterHeader(filterGroup.type.title(requireContext()))))
            filterGroup.filters.forEachIndexed { index, filter ->
                adapter.addItem(FilterSheetHolder(filter, index == filterGroup.selectedIndex))
            }
        }

        adapter.mItemClickListener = object : FlexibleAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int): Boolean {
                // Taps on the header, or on any item that is not a filter, are not handled.
                val holder = adapter.getItem(position) as? FilterSheetHolder ?: return false
                // The header shifts adapter positions by one, so the index is counted among filter
                // holders only. For example, a tap at position 3 finds the third filter holder,
                // index 2, which matches filters[2].
                val index = adapter.currentItems.filterIsInstance<FilterSheetHolder>().indexOf(holder)

                if (index >= 0) {
                    // The index is written into the group in place, and update is then called on
                    // the wrapper.
                    filterGroup?.value?.selectedIndex = index
                    filterGroup?.update()
                    dismiss()
                    return true
                }

                return false
            }
        }
    }

    fun setFilterGroup(filterGroup: Variable<FilterGroup>) {
        this.filterGroup = filterGroup
    }

    companion object {
        private const val NAME = "MainFilterSheet"
        const val TAG = "MAIN_FILTER_SHEET_FRAGMENT"

        fun newInstance(filterGroup: Variable<FilterGroup>): MainFilterSheetFragment {
            val fragment = MainFilterSheetFragment()
            fragment.setFilterGroup(filterGroup)
            return fragment
        }
    }
}
