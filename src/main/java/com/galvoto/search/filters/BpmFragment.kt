/*
 * Shows a minimum and maximum number range editor for the BPM_INVENTORY filter group and keeps
 * that group's two range filters in step with what the user types. onCreate builds one
 * RangeFilterLateHolder from the group's existing or newly created min and max filters and
 * registers this fragment as its action. The holder's input forms and this fragment share the same
 * filterRange object, so edits in the list and the checks here read and write the same values.
 * Typing checks clamp entries into BPM_MIN..BPM_MAX. The validators flag an inverted range, copy
 * the values into groupFilters through updateValue, and push true to autoFilter.
 */
package com.galvoto.search.filters

import android.os.Bundle
import android.text.InputType
import com.galvoto.api.search.models.FilterType
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.models.forms.LabelData
import com.galvoto.search.R
import com.galvoto.search.extensions.getFilterByName
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.filters.holders.RangeFilterLateHolder
import com.galvoto.search.models.Filter
import com.galvoto.search.models.RangeFilterDataNew

class BpmFragment : FilterItemFragment(), RangeFilterLateHolder.Action {

    /**
     * Set in onCreate before addBpmHolder runs, because addBpmHolder finds the group by comparing
     * each group's filterType with this field.
     */
    private var filterType: FilterType? = null
    /**
     * Form data shared with the range holder. It stays null when no group matches filterType;
     * every access uses safe calls, so the callbacks then leave the input forms untouched.
     */
    private var filterRange: RangeFilterDataNew? = null

    override val tagName = TAG
    override val propertyName = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar title is set before the holder is built, and addBpmHolder runs only after
        // filterType is assigned.
        navigationCallbacks?.setToolbarTitle(idToString(R.string.lb_bpm, context))
        filterType = FilterType.BPM_INVENTORY
        addBpmHolder()
        adapter.setMode(1)
    }

    /**
     * Runs when the minimum input is validated. Blank or non-numeric text counts as the outer
     * bound, so min "" and max "50" compares 0.0 with 50.0 and passes. On an inverted range only
     * the min error is set, and the filters are not written.
     */
    override val validateMinContent: () -> Unit =
        {

            val rangeFilterHolder = adapter.currentItems.filterIsInstance(RangeFilterLateHolder::class.java).firstOrNull()

            val minValue = filterRange?.minInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: BPM_MIN
            val maxValue = filterRange?.maxInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: BPM_MAX

            if (minValue > maxValue) {
                // For example, min "200" and max "100" compares 200.0 > 100.0 and lands here.
                filterRange?.minInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
            } else {
                // Either side may hold the error, because the max validator sets its own. Both are
                // cleared and the holder is redrawn with the error payload only when one was
                // showing.
                if (filterRange?.minInputForm?.errorMessage?.isToShowErrorMessage == true || filterRange?.maxInputForm?.errorMessage?.isToShowErrorMessage == true) {
                    filterRange?.minInputForm?.errorMessage?.clearMessage()
                    filterRange?.maxInputForm?.errorMessage?.clearMessage()
                    rangeFilterHolder?.let { rangeFilter ->
                        adapter.notifyItemChanged(adapter.getGlobalPositionOf(rangeFilter), "PAYLOAD_RANGE_ERROR")
                    }
                }

                // Writes both inputs into the filters before autoFilter is told, so the
                // auto-filter emission comes after the filters are updated.
                updateValue()
                autoFilter.onNext(true)
            }

            groupFilters?.let { groupFilters ->
                groupFilters.getFiltersByFilterType(FilterType.BPM_INVENTORY)?.let { filters ->
                    filters.getFilterByName(idToString(R.string.lb_min, context))?.let { filter ->
                        filter.isSelected = filter.rangeValue != null && this@BpmFragment.isValidRange()
                    }
                }
            }

            updateResetMenuItem()
        }

    // Clamps the typed minimum into [BPM_MIN, BPM_MAX]; returns false when the value had to be corrected
    override val onTypeMinCheck: (String) -> Boolean =
        {

            val rangeFilterHolder = adapter.currentItems.filterIsInstance(RangeFilterLateHolder::class.java).firstOrNull()

            val rangeFilter = it.toDoubleOrNull()?.let { number ->
                if (number > BPM_MAX) {
                    // The text becomes the integer form "999" rather than "999.0", because BPM_MAX
                    // is converted with toInt first.
                    filterRange?.minInputForm?.dataInputEditForm?.value = BPM_MAX.toInt().toString()

                    // Blank or non-numeric max text gives null here, so no range error is raised
                    // against an empty maximum.
                    val maxValue = filterRange?.maxInputForm?.dataInputEditForm?.value?.toDoubleOrNull()

                    // Any entered max below 999 now sits under the clamped minimum. For example,
                    // typing 1200 with max 500 sets the min to 999 and shows the range error.
                    if (maxValue != null && BPM_MAX > maxValue) {
                        filterRange?.minInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
                    }

                    // The holder is redrawn with the min payload so the clamped text shows in the
                    // field.
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(rangeFilterHolder), "PAYLOAD_RANGE_MIN")

                    updateValue()
                    autoFilter.onNext(true)

                    // Returning false tells the caller the typed value was replaced. Non-numeric
                    // input skips this block and returns true through the elvis.
                    return@let false
                } else if (number < BPM_MIN) {
                    filterRange?.minInputForm?.dataInputEditForm?.value = BPM_MIN.toInt().toString()

                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(rangeFilterHolder), "PAYLOAD_RANGE_MIN")

                    updateValue()
                    autoFilter.onNext(true)

                    return@let false
                }
                return@let true
            } ?: true

            rangeFilter
        }

    /**
     * Mirror of onTypeMinCheck for the maximum field. It returns false when the typed number was
     * outside 0..999 and has been replaced by the bound, and true otherwise, including for
     * non-numeric text.
     */
    override val onTypeMaxCheck: (String) -> Boolean =
        {

            val rangeFilterHolder = adapter.currentItems.filterIsInstance(RangeFilterLateHolder::class.java).firstOrNull()

            val rangeFilter = it.toDoubleOrNull()?.let { number ->
                if (number > BPM_MAX) {
                    // For example, typing 1500 replaces the max text with "999".
                    filterRange?.maxInputForm?.dataInputEditForm?.value = BPM_MAX.toInt().toString()

                    val minValue = filterRange?.minInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: BPM_MIN

                    if (number < minValue) {
                        filterRange?.maxInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
                    }

                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(rangeFilterHolder), "PAYLOAD_RANGE_MAX")

                    updateValue()
                    autoFilter.onNext(true)

                    return@let false
                } else if (number < BPM_MIN) {
                    // A negative entry, which the signed input type allows, is raised to "0" here.
                    filterRange?.maxInputForm?.dataInputEditForm?.value = BPM_MIN.toInt().toString()
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(rangeFilterHolder), "PAYLOAD_RANGE_MAX")
                    updateValue()
                    autoFilter.onNext(true)

                    return@let false
                }
                return@let true
            } ?: true

            rangeFilter
        }

    /**
     * Mirror of validateMinContent, but on an inverted range the error is placed on the max form.
     * Afterwards only the filter named by lb_max has its selection re-evaluated.
     */
    override val validateMaxContent: () -> Unit =
        {

            val rangeFilterHolder = adapter.currentItems.filterIsInstance(RangeFilterLateHolder::class.java).firstOrNull()
            val minValue = filterRange?.minInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: BPM_MIN
            val maxValue = filterRange?.maxInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: BPM_MAX

            if (minValue > maxValue) {
                // For example, min "120" and max "90" compares 120.0 > 90.0 and marks the maximum
                // field.
                filterRange?.maxInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
            } else {
                if (filterRange?.minInputForm?.errorMessage?.isToShowErrorMessage == true || filterRange?.maxInputForm?.errorMessage?.isToShowErrorMessage == true) {
                    filterRange?.minInputForm?.errorMessage?.clearMessage()
                    filterRange?.maxInputForm?.errorMessage?.clearMessage()
                    rangeFilterHolder?.let { rangeFilter ->
                        adapter.notifyItemChanged(adapter.getGlobalPositionOf(rangeFilter), "PAYLOAD_RANGE_ERROR")
                    }
                }
                updateValue()
                autoFilter.onNext(true)
            }

            groupFilters?.let { filterList ->
                filterList.getFiltersByFilterType(FilterType.BPM_INVENTORY)?.let { filterBPM ->
                    filterBPM.getFilterByName(idToString(R.string.lb_max, context))?.let { filter ->
                        filter.isSelected = filter.rangeValue != null && this@BpmFragment.isValidRange()
                    }
                }
            }

            updateResetMenuItem()
        }

    override fun onStop() {
        // The keyboard is hidden and the typed values are flushed into groupFilters before the
        // superclass stop runs.
        activity?.hideKeyboard(view)
        updateValue()
        super.onStop()
    }

    /**
     * Empties both inputs, re-activates them and clears their errors before the superclass reset.
     * The filters themselves are not written here.
     */
    override fun clearOptions() {
        view?.clearFocus()
        activity?.hideKeyboard(view)

        filterRange?.let { range ->
            range.maxInputForm.dataInputEditForm.apply {
                isActive = true
                value = ""
            }
            range.maxInputForm.errorMessage.clearMessage()
            range.minInputForm.dataInputEditForm.apply {
                value = ""
                isActive = true
            }
            range.minInputForm.errorMessage.clearMessage()
        }
        super.clearOptions()
    }

    /**
     * Copies the input text into the group's min and max filters, matched by the resolved lb_min
     * and lb_max labels. A valid range stores the parsed numbers, and a side is selected only when
     * it parsed. For example, min "80" with max "" stores 80.0 as selected and null as unselected.
     * An invalid range clears and unselects both.
     */
    private fun updateValue() {
        val groupFilterBPM = groupFilters?.let { filtersList ->
            filtersList.getFiltersByFilterType(FilterType.BPM_INVENTORY)
        }

        if (isValidRange()) {
            groupFilterBPM?.let { list ->
                list.getFilterByName(idToString(R.string.lb_min, context))?.let { filter ->
                    filter.rangeValue = filterRange?.minInputForm?.dataInputEditForm?.value?.toDoubleOrNull()
                    filter.isSelected = filter.rangeValue != null
                }
            }

            groupFilterBPM?.let { list ->
                list.getFilterByName(idToString(R.string.lb_max, context))?.let { filter ->
                    filter.rangeValue = filterRange?.maxInputForm?.dataInputEditForm?.value?.toDoubleOrNull()
                    filter.isSelected = filter.rangeValue != null
                }
            }
        } else {
            groupFilterBPM?.let { list ->
                list.getFilterByName(idToString(R.string.lb_min, context))?.let { filter ->
                    filter.rangeValue = null
                    filter.isSelected = false
                }
            }

            groupFilterBPM?.let { list ->
                list.getFilterByName(idToString(R.string.lb_max, context))?.let { filter ->
                    filter.rangeValue = null
                    filter.isSelected = false
                }
            }
        }
    }

    /**
     * Blank or non-numeric sides fall back to the bounds, so a range with one or both sides empty
     * is always valid. For example, "" and "" compares 0.0 with 999.0.
     */
    private fun isValidRange(): Boolean {
        val maxValue = filterRange?.maxInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: BPM_MAX
        val minValue = filterRange?.minInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: BPM_MIN
        return minValue <= maxValue
    }

    /**
     * Reuses the group's filters named by lb_min and lb_max when present, or creates unselected
     * ones bounded by BPM_MIN..BPM_MAX.
     */
    private fun addBpmHolder() {
        groupFilters?.let { gf ->
            gf.find { it.filterType == filterType }?.let { filteredGroup ->

                val minFilter = filteredGroup.filters.getFilterByName(idToString(R.string.lb_min, context)) ?: Filter(
                    idToString(R.string.lb_min, context),
                    false,
                    null
                ).apply {
                    rangeFilterMinMax = Pair(BPM_MIN, BPM_MAX)
                }

                val maxFilter = filteredGroup.filters.getFilterByName(idToString(R.string.lb_max, context)) ?: Filter(
                    idToString(R.string.lb_max, context),
                    false,
                    null
                ).apply {
                    rangeFilterMinMax = Pair(BPM_MIN, BPM_MAX)
                }

                // The group's filter list is replaced with exactly these two, so any other filters
                // in the group are dropped.
                filteredGroup.filters = mutableListOf(minFilter, maxFilter)

                // Inputs are prefilled from the stored values through Double.toString, so a saved
                // 120.0 appears as "120.0". With no stored value the field starts empty.
                filterRange = RangeFilterDataNew(
                    title = idToString(R.string.lb_bpm_range, context),
                    minInputForm = DataInputForm(
                        name = R.string.lb_min,
                        dataInputEditForm = DataInputEditForm(
                            minFilter.rangeValue?.toString() ?: "",
                            LabelData(null, "0"),
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                        ),
                        viewLabel = LabelData(R.string.lb_min)
                    ),
                    maxInputForm = DataInputForm(
                        name = R.string.lb_max,
                        dataInputEditForm = DataInputEditForm(
                            maxFilter.rangeValue?.toString() ?: "",
                            LabelData(null, "300"),
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                        ),
                        viewLabel = LabelData(R.string.lb_max)
                    )
                )

                // The holder receives this fragment as its action, which routes its typing and
                // validation callbacks back to the lambdas above.
                filterRange?.let { adapter.addItem(RangeFilterLateHolder(filterRangeData = it, action = this)) }
            }
        }
    }

    companion object {
        private const val TAG = "BPM_FILTER_FRAG"
        private const val NAME = "BPMFilterPopup"
        /**
         * Used both as the clamp limits and as the fallback values for blank or non-numeric
         * inputs.
         */
        private const val BPM_MIN = 0.0
        private const val BPM_MAX = 999.0

        /**
         * The optional arguments bundle is attached unchanged, with no defaults added.
         */
        fun newInstance(args: Bundle? = null): BpmFragment {
            val fragment = BpmFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
