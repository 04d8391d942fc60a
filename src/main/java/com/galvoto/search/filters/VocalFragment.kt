/*
 * Builds a multi-select filter list with two sections, vocal presences and then vocal gender, each
 * with a label header and a leading "any" entry. onCreate calls setup once per section, which
 * appends header and control holders to the shared adapter, and then marks the selected holders. A
 * click either clears filters and selections through an "any" entry or toggles one entry, then
 * emits on autoFilter and calls updateDefaultFilterButton. That method re-derives each "any"
 * entry's selection from the other entries in its section. The stored "any" ids and the order of
 * items in the adapter are the state these steps share.
 */
package com.galvoto.search.filters

import android.os.Bundle
import com.galvoto.api.search.models.FilterType
import com.galvoto.filters.holders.FilterControlHolder
import com.galvoto.filters.models.DataControlFilter
import com.galvoto.global.extensions.idToString
import com.galvoto.models.forms.DataTitleHeaderForm
import com.galvoto.search.R
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.filters.holders.LabelFilterHolder
import com.galvoto.search.models.Filter

class VocalFragment : FilterItemFragment() {

    override val tagName: String = TAG
    override val propertyName: String = NAME

    /**
     * genericId values of the two "any" entries, set in onCreate before the holders are built; the
     * click handlers and updateDefaultFilterButton compare against them to tell the "any" rows
     * from real filters.
     */
    private var anyGenderId: Int = 0
    private var anyVoceId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationCallbacks?.setToolbarTitle(R.string.lb_vocals.idToString(context))
        // The presence section must be added before the gender section, because
        // updateDefaultFilterButton splits the adapter items at the gender "any" holder.
        var type = FilterType.VOCAL_PRESENCES
        var any = Filter(R.string.lb_any.idToString(context))
        anyVoceId = any.genericId
        setup(type, any)
        type = FilterType.VOCAL_GENDER
        any = Filter(R.string.lb_any.idToString(context))
        anyGenderId = any.genericId
        setup(type, any)

        // multi selection mode
        adapter.mode = 2
        // Each holder whose Filter is already selected is marked as selected in the adapter, using
        // its global position.
        adapter.currentItems.filterIsInstance(FilterControlHolder::class.java).filter { (it.model as Filter).isSelected }.forEach { adapter.addSelection(adapter.getGlobalPositionOf(it)) }
    }

    fun setup(filterType: FilterType, anyFilter: Filter) {
        // multi selection mode
        adapter.mode = 2
        addFilterControlHolders(filterType, anyFilter)
    }

    private fun addFilterControlHolders(filterType: FilterType, anyFilter: Filter) {
        // Any filter type other than VOCAL_GENDER gets the presences header.
        val title = if (filterType == FilterType.VOCAL_GENDER) R.string.lb_gender else R.string.lb_vocal_presences
        // A new mutable list, so the "any" entry can be inserted at index 0 without changing
        // groupFilters; it is null when groupFilters is null, and then only the header is added.
        val filters = groupFilters?.getFiltersByFilterType(filterType)?.asSequence()?.toMutableList()
        val anyOtherSelected = filters?.any { it.isSelected } ?: false

        filters?.run {
            // Example: if none of the section's filters is selected, anyOtherSelected is false and
            // the "any" entry starts selected; one selected entry leaves it unselected.
            anyFilter.isSelected = !anyOtherSelected
            add(0, anyFilter)
        }
        adapter.addItem(LabelFilterHolder(DataTitleHeaderForm(title)))
        filters?.forEach { filter ->
            adapter.addItem(FilterControlHolder(DataControlFilter(filter)) {
                when {
                    // Clicking the gender "any" entry clears the filters of the first group,
                    // removes the selection from every holder of this section, and refreshes all
                    // rows with the PAYLOAD_FILTER payload.
                    anyGenderId == (filter).genericId -> {
                        groupFilters?.firstOrNull()?.clearFilters()
                        adapter.currentItems.filterIsInstance(FilterControlHolder::class.java).filter { filters.contains(it.model) }.forEach { adapter.removeSelection(adapter.getGlobalPositionOf(it)) }
                        adapter.notifyItemRangeChanged(0, adapter.currentItems.size, "PAYLOAD_FILTER")

                        autoFilter.onNext(true)
                        updateDefaultFilterButton()
                    }
                    // Clicking the presence "any" entry does the same through the last group.
                    anyVoceId == (filter).genericId -> {
                        groupFilters?.lastOrNull()?.clearFilters()
                        adapter.currentItems.filterIsInstance(FilterControlHolder::class.java).filter { filters.contains(it.model) }.forEach { adapter.removeSelection(adapter.getGlobalPositionOf(it)) }
                        adapter.notifyItemRangeChanged(0, adapter.currentItems.size, "PAYLOAD_FILTER")

                        autoFilter.onNext(true)
                        updateDefaultFilterButton()
                    }
                    else -> {
                        // A normal entry flips only its own flag; updateDefaultFilterButton then
                        // re-derives the matching "any" entry.
                        filter.isSelected = !filter.isSelected
                        updateResetMenuItem()
                        autoFilter.onNext(true)
                        updateDefaultFilterButton()
                    }
                }

            })
        }
        adapter.currentItems.filterIsInstance(FilterControlHolder::class.java).filter { (it.model as Filter).isSelected }.forEach { adapter.addSelection(adapter.getGlobalPositionOf(it)) }

    }

    // The "any" entries are selected only while no other entry of their section is selected;
    // presence entries come before the gender "any" holder, gender entries from it on.
    override fun updateDefaultFilterButton() {
        // Both "any" holders must exist; if either is missing, the method returns without changes.
        val anyVoce = adapter.currentItems.filterIsInstance(FilterControlHolder::class.java).firstOrNull { (it.model as Filter).genericId == anyVoceId } ?: return
        val any = adapter.currentItems.filterIsInstance(FilterControlHolder::class.java).firstOrNull { (it.model as Filter).genericId == anyGenderId } ?: return

        // Rows before the gender "any" holder count as presence rows, and rows whose name equals
        // the localized "any" string are skipped. Example: with header, any, p1, p2, header, and
        // the gender "any" at position 5, take(5) checks positions 0 to 4, so a selected p2 makes
        // anyVocePresence true and deselects the presence "any".
        val anyVocePresence = adapter.currentItems.take(adapter.getGlobalPositionOf(any)).filterIsInstance(FilterControlHolder::class.java).any { (it.model as Filter).name != R.string.lb_any.idToString(context) && (it.model as Filter).isSelected }
        // The sublist from the gender "any" position to the end covers the gender rows; the name
        // check skips the "any" row itself.
        val anyGender = adapter.currentItems.subList(adapter.getGlobalPositionOf(any), adapter.currentItems.size).filterIsInstance(FilterControlHolder::class.java).any { (it.model as Filter).name != R.string.lb_any.idToString(context) && (it.model as Filter).isSelected }

        (anyVoce.model as Filter).isSelected = !anyVocePresence
        val anyVocePos = adapter.getGlobalPositionOf(anyVoce)
        when {
            anyVocePresence -> adapter.removeSelection(anyVocePos)
            else -> adapter.addSelection(anyVocePos)
        }
        // Only this row is refreshed, with the same payload that the click handlers use.
        adapter.notifyItemChanged(anyVocePos, "PAYLOAD_FILTER")

        (any.model as Filter).isSelected = !anyGender
        val anyGenderPos = adapter.getGlobalPositionOf(any)
        when {
            anyGender -> adapter.removeSelection(anyGenderPos)
            else -> adapter.addSelection(anyGenderPos)
        }
        adapter.notifyItemChanged(anyGenderPos, "PAYLOAD_FILTER")

    }


    companion object {
        private const val TAG = "VOCAL_FILTER_FRAG"
        private const val NAME = "VocalFilterPopup"

        /**
         * The bundle, possibly null, is passed straight through as the fragment arguments.
         */
        fun newInstance(bundle: Bundle? = null): VocalFragment = VocalFragment().apply { arguments = bundle }
    }
}
