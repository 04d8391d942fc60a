/*
 * Builds the duration filter screen: a min/max range input row followed by preset duration
 * options, all shown through the shared adapter. onCreate finds the DURATION group in
 * groupFilters, relabels its "min"/"max" filters and wraps their stored values in the
 * RangeFilterDataNew kept in filterRange. The other methods read the typed text from filterRange.
 * Typed text goes through onTypeMinCheck/onTypeMaxCheck, which clamp it to
 * DURATION_MIN..DURATION_MAX or pass it to the matching validate lambda. Valid edits, preset
 * clicks and onStop reach updateValue, which writes the parsed seconds back onto the group's
 * filters, followed by autoFilter.onNext(true) and updateResetMenuItem.
 */
package com.galvoto.search.filters

import android.os.Bundle
import android.text.InputType
import android.view.View
import com.galvoto.api.search.models.FilterType
import com.galvoto.filters.holders.FilterPresetOptionHolder
import com.galvoto.filters.models.DataPresetOptionFilter
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.global.extensions.durationFormatterToSecondNotEmpty
import com.galvoto.global.extensions.durationLabel
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isDurationFormat
import com.galvoto.global.extensions.secondsToMinutesLabel
import com.galvoto.models.forms.LabelData
import com.galvoto.models.presentation.DurationPresentation
import com.galvoto.search.R
import com.galvoto.search.extensions.getFilterByName
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.filters.holders.RangeFilterLateHolder
import com.galvoto.search.models.Filter
import com.galvoto.search.models.RangeFilterDataNew

/**
 * Passed as the RangeFilterLateHolder.Action of the range holder created in addDurationHolder.
 */
class DurationFragment : FilterItemFragment(), RangeFilterLateHolder.Action {

    override val propertyName: String
        get() = NAME

    override val tagName: String
        get() = TAG

    /**
     * Set in onCreate before addDurationHolder runs; addDurationHolder and onPresetClicked both
     * pick the group from groupFilters by this value.
     */
    private var filterType: FilterType? = null
    /**
     * Holds the min and max input forms shown by the range holder. It stays null when groupFilters
     * has no DURATION group, and every access is null-safe, so the range logic then does nothing
     * to the inputs.
     */
    private var filterRange: RangeFilterDataNew? = null

    /**
     * Presets option
     */
    private val options: List<DataPresetOptionFilter<DurationPresentation>> = listOf(
        DataPresetOptionFilter(DurationPresentation(endValue = 60L)),
        DataPresetOptionFilter(DurationPresentation(60L, 300L)),
        DataPresetOptionFilter(DurationPresentation(300L, 600L)),
        DataPresetOptionFilter(DurationPresentation(startValue = 600L)),
    )


    /**
     * Runs after min text is accepted. A field whose text parses to null falls back to
     * DURATION_MIN or DURATION_MAX, so min 600 with an empty max is checked against 3599 and
     * passes. On an inverted range only the min field gets the error and nothing is pushed to the
     * filters.
     */
    override val validateMinContent: () -> Unit = block@{
        val rangeHolder = adapter.currentItems.filterIsInstance<RangeFilterLateHolder>().firstOrNull()

        val minValue = filterRange?.minInputForm?.dataInputEditForm?.value?.durationFormatterToSecondNotEmpty() ?: DURATION_MIN.toLong()
        val maxValue = filterRange?.maxInputForm?.dataInputEditForm?.value?.durationFormatterToSecondNotEmpty() ?: DURATION_MAX.toLong()

        if (minValue > maxValue) {
            filterRange?.minInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
        } else {
            // Both fields are cleared because the range error may have been raised on the max
            // side.
            if (filterRange?.minInputForm?.errorMessage?.isToShowErrorMessage == true ||
                filterRange?.maxInputForm?.errorMessage?.isToShowErrorMessage == true) {

                filterRange?.minInputForm?.errorMessage?.clearMessage()
                filterRange?.maxInputForm?.errorMessage?.clearMessage()

                // When the adapter holds no range holder, rangeHolder is null and no refresh is
                // sent.
                rangeHolder?.let {
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(it), "PAYLOAD_RANGE_ERROR")
                }
            }

            updateValue()
            autoFilter.onNext(true)
        }


        //update header to enabled or disabled
        groupFilters?.
        getFiltersByFilterType(FilterType.DURATION)?.
        getFilterByName(R.string.lb_min.idToString(context))?.let {

            // Header selection follows the min filter's rangeValue, which updateValue has just
            // written in the valid branch; an inverted range leaves it deselected.
            val newMinValue = it.rangeValue
            if (newMinValue != null && isValidRange()) {
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }

        // Runs last so the reset item sees the final selection state.
        updateResetMenuItem()
    }

    /**
     * Receives the raw min text and returns true only when it passes isDurationFormat but
     * durationLabel or the seconds parse gives null; text failing isDurationFormat is ignored and
     * reported as no error. Values above DURATION_MAX or below DURATION_MIN are rewritten to a
     * bound label, while in-range text is normalised through durationLabel and validated.
     */
    override val onTypeMinCheck: (String) -> Boolean = {
        val minValue = it.durationLabel()?.durationFormatterToSecondNotEmpty()
        val rangeHolder =
            adapter.currentItems.filterIsInstance<RangeFilterLateHolder>().firstOrNull()

        var hasError = false

        if (it.isDurationFormat()) {
            if (minValue == null) {
                hasError = true
            } else {
                if (minValue.toDouble() > DURATION_MAX) {
                    val newValue = DURATION_MAX.toLong().secondsToMinutesLabel()
                    filterRange?.minInputForm?.dataInputEditForm?.value = newValue

                    val maxValueForm = filterRange?.maxInputForm?.dataInputEditForm?.value?.durationFormatterToSecondNotEmpty()

                    // A min clamped to 3599 conflicts with any lower max: with max 600, 3599 > 600
                    // sets the range error, and the following updateValue sees an invalid range
                    // and clears both filters.
                    if (maxValueForm != null && DURATION_MAX.toLong() > maxValueForm) {
                        filterRange?.minInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
                    }

                    // Refreshes the range holder with the PAYLOAD_RANGE_MIN payload so it shows
                    // the rewritten min text.
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(rangeHolder), "PAYLOAD_RANGE_MIN")
                    updateValue()
                    autoFilter.onNext(true)
                } else if (minValue.toDouble() < DURATION_MIN) {
                    val newValue = 0.toLong().secondsToMinutesLabel()
                    filterRange?.minInputForm?.dataInputEditForm?.value = newValue

                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(rangeHolder), "PAYLOAD_RANGE_MIN")
                    updateValue()
                    autoFilter.onNext(true)
                } else {
                    val newValue = it.durationLabel()
                    // A null durationLabel is stored as empty text, which the validators treat as
                    // DURATION_MIN.
                    filterRange?.minInputForm?.dataInputEditForm?.value = newValue ?: ""

                    //VALIDATION
                    validateMinContent.invoke()
                }
            }
        }

        hasError
    }

    /**
     * Same checks as validateMinContent, but the range error goes on the max field and the lb_max
     * filter's header selection is updated.
     */
    override val validateMaxContent: () -> Unit = block@{
        val rangeHolder = adapter.currentItems.filterIsInstance<RangeFilterLateHolder>().firstOrNull()

        val minValue = filterRange?.minInputForm?.dataInputEditForm?.value?.durationFormatterToSecondNotEmpty() ?: DURATION_MIN.toLong()
        val maxValue = filterRange?.maxInputForm?.dataInputEditForm?.value?.durationFormatterToSecondNotEmpty() ?: DURATION_MAX.toLong()

        if (minValue > maxValue) {
            filterRange?.maxInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
        } else {
            if (filterRange?.minInputForm?.errorMessage?.isToShowErrorMessage == true ||
                filterRange?.maxInputForm?.errorMessage?.isToShowErrorMessage == true) {

                filterRange?.minInputForm?.errorMessage?.clearMessage()
                filterRange?.maxInputForm?.errorMessage?.clearMessage()

                rangeHolder?.let {
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(it), "PAYLOAD_RANGE_ERROR")
                }
            }

            updateValue()
            autoFilter.onNext(true)
        }

        //update header to enabled or disabled
        groupFilters?.
        getFiltersByFilterType(FilterType.DURATION)?.
        getFilterByName(R.string.lb_max.idToString(context))?.let {
            // Selected only when a max value is stored and min does not exceed max.
            val newMaxValue = it.rangeValue
            if (newMaxValue != null && isValidRange()) {
                it.isSelected = true
            } else {
                it.isSelected = false
            }
        }

        updateResetMenuItem()
    }

    /**
     * Same shape as onTypeMinCheck for the max field. Its clamped branches only refresh the
     * holder; the clamped text reaches the filters on the next validation, preset click or onStop.
     */
    override val onTypeMaxCheck: (String) -> Boolean = {
        val maxValue = it.durationLabel()?.durationFormatterToSecondNotEmpty()
        val rangeHolder =
            adapter.currentItems.filterIsInstance<RangeFilterLateHolder>().firstOrNull()

        var hasError = false

        if (it.isDurationFormat()) {
            if (maxValue == null) {
                hasError = true
            } else {
                if (maxValue.toDouble() > DURATION_MAX) {

                    val newValue = DURATION_MAX.toLong().secondsToMinutesLabel()
                    filterRange?.maxInputForm?.dataInputEditForm?.value = newValue

                    val minValueForm = filterRange?.minInputForm?.dataInputEditForm?.value?.durationFormatterToSecondNotEmpty()

                    // With the min input above 3599, the clamped max of 3599 is below it, so the
                    // max field shows the range error.
                    if (minValueForm != null && minValueForm > DURATION_MAX.toLong()) {
                        filterRange?.maxInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
                    }

                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(rangeHolder), "PAYLOAD_RANGE_MAX")
                } else if (maxValue.toDouble() < DURATION_MIN) {
                    val newValue = 0.toLong().secondsToMinutesLabel()
                    filterRange?.maxInputForm?.dataInputEditForm?.value = newValue

                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(rangeHolder), "PAYLOAD_RANGE_MAX")
                } else {
                    val newValue = it.durationLabel()
                    // Empty text here later parses as the DURATION_MAX fallback.
                    filterRange?.maxInputForm?.dataInputEditForm?.value = newValue ?: ""

                    //VALIDATION
                    validateMaxContent.invoke()
                }
            }
        }

        hasError
    }

    /**
     * filterType must be assigned before addDurationHolder, which looks the group up by it; the
     * range row is added before the presets so it comes first in the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationCallbacks?.setToolbarTitle(R.string.lb_duration.idToString(context))

        filterType = FilterType.DURATION

        //ADD DURATION
        addDurationHolder()
        addOptionalValuesHolder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any focus so no input field starts focused.
        view.clearFocus()
    }

    /**
     * Returns early when no group matches filterType, leaving filterRange null and adding no range
     * row.
     */
    private fun addDurationHolder() {
        val filter = groupFilters?.firstOrNull { it.filterType == this@DurationFragment.filterType } ?: return

        //map raw "min"/"max" names to the localized labels
        filter.filters.forEach {
            // Renames raw names to localized labels because every later getFilterByName call
            // searches by the localized string.
            it.name = when (it.name) {
                "min" -> R.string.lb_min.idToString(context)
                "max" -> R.string.lb_max.idToString(context)
                else -> it.name
            }
        }

        // A missing min or max filter is created with DURATION_MIN..DURATION_MAX as its bounds.
        val minFilter = filter.filters.getFilterByName(R.string.lb_min.idToString(context)) ?: Filter(R.string.lb_min.idToString(context)).apply {
            rangeFilterMinMax = Pair(DURATION_MIN, DURATION_MAX)
        }
        val maxFilter = filter.filters.getFilterByName(R.string.lb_max.idToString(context)) ?: Filter(R.string.lb_max.idToString(context)).apply {
            rangeFilterMinMax = Pair(DURATION_MIN, DURATION_MAX)
        }

        //SET TO GROUP
        filter.filters = mutableListOf(minFilter, maxFilter)

        // Stored seconds become labels for the inputs; a null rangeValue shows as empty text.
        val minInputValueView = minFilter.rangeValue?.toLong()?.secondsToMinutesLabel() ?: ""
        val maxInputValueView = maxFilter.rangeValue?.toLong()?.secondsToMinutesLabel() ?: ""

        val title = R.string.lb_duration_range.idToString(context)

        //CREATE RANGE DATA
        val minLabel = LabelData(R.string.lb_min)
        val minHint = LabelData(label = "00:00")
        val minContent = DataInputEditForm(
            minInputValueView,
            minHint,
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            iconRes = R.drawable.ic_currency_dollar_line_24
        )

        val minInputForm = DataInputForm(R.string.lb_min, minContent, minLabel)


        val maxLabel = LabelData(R.string.lb_max)
        val maxHint = LabelData(label = "59:59")
        val maxContent = DataInputEditForm(
            maxInputValueView,
            maxHint,
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            iconRes = R.drawable.ic_currency_dollar_line_24
        )

        val maxInputForm = DataInputForm(R.string.lb_max, maxContent, maxLabel)

        // The holder shares this RangeFilterDataNew instance, so its forms are the same objects
        // the validators and updateValue read.
        filterRange = RangeFilterDataNew(title, minInputForm, maxInputForm)
        filterRange?.run {
            adapter.addItem(RangeFilterLateHolder(this, this@DurationFragment))
        }
    }

    /**
     * Empties both inputs and their errors before super.clearOptions runs; empty text later parses
     * back to the default bounds.
     */
    override fun clearOptions() {
        view?.clearFocus()

        activity?.let { it.hideKeyboard(view) }

        filterRange?.run {

            maxInputForm.dataInputEditForm.value = ""
            maxInputForm.errorMessage.clearMessage()

            minInputForm.dataInputEditForm.value = ""
            minInputForm.errorMessage.clearMessage()
        }
        super.clearOptions()
    }

    /**
     * Pushes the current input text to the filters before leaving, including clamped max text that
     * was not yet applied.
     */
    override fun onStop() {
        activity?.let { it.hideKeyboard(view) }
        updateValue()
        super.onStop()
    }

    /**
     * With a valid range each side gets its parsed seconds or null and is selected only when
     * non-null; e.g. min text parsing to 300 and max text parsing to null selects min with 300 and
     * deselects max, the 3599 fallback being used only for the range check. An inverted range
     * clears both values and selections.
     */
    private fun updateValue() {
        val group = groupFilters?.getFiltersByFilterType(FilterType.DURATION)
        val validRange = isValidRange()

        if (validRange) {
            group?.run {

                //UPDATE MIN VALUE
                getFilterByName(R.string.lb_min.idToString(context))?.let { minfilter ->

                    val minRangeFormatter = filterRange?.minInputForm?.dataInputEditForm?.value?.durationFormatterToSecondNotEmpty()

                    minfilter.rangeValue = minRangeFormatter?.toDouble()
                    minfilter.isSelected = minfilter.rangeValue != null
                }

                //UPDATE MAX VALUE
                getFilterByName(R.string.lb_max.idToString(context))?.let { maxfilter ->
                    val maxRangeFormatter = filterRange?.maxInputForm?.dataInputEditForm?.value?.durationFormatterToSecondNotEmpty()

                    maxfilter.rangeValue = maxRangeFormatter?.toDouble()
                    maxfilter.isSelected = maxfilter.rangeValue != null
                }
            }

        } else {
            group?.run {
                //UPDATE MIN VALUE
                getFilterByName(R.string.lb_min.idToString(context))?.let { minfilter ->
                    minfilter.rangeValue = null
                    minfilter.isSelected = false
                }

                //UPDATE MAX VALUE
                getFilterByName(R.string.lb_max.idToString(context))?.let { maxfilter ->
                    maxfilter.rangeValue = null
                    maxfilter.isSelected = false
                }
            }

        }
    }

    /**
     * Check that the min input is not greater than the max input
     */
    private fun isValidRange(): Boolean {

        // The fallbacks mean a blank field never makes the range invalid; equal min and max are
        // accepted.
        val minValue = filterRange?.minInputForm?.dataInputEditForm?.value?.durationFormatterToSecondNotEmpty() ?: DURATION_MIN.toLong()
        val maxValue = filterRange?.maxInputForm?.dataInputEditForm?.value?.durationFormatterToSecondNotEmpty() ?: DURATION_MAX.toLong()

        return minValue <= maxValue
    }


    /**
     * One preset holder per entry in options, each calling onPresetClicked, added after the range
     * row.
     */
    private fun addOptionalValuesHolder() {
        options.forEach {
            adapter.addItem(FilterPresetOptionHolder(it, ::onPresetClicked))
        }

        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }


    /**
     * Writes the preset's start and end seconds into the inputs as labels; a null side becomes
     * empty text, leaving that end open. E.g. the preset with startValue 600 fills min and empties
     * max, so only the min filter ends up selected.
     */
    fun onPresetClicked(dataPresetOptionFilter: DataPresetOptionFilter<DurationPresentation>) {
        val filter = groupFilters?.firstOrNull { it.filterType == filterType } ?: return

        val startValue = dataPresetOptionFilter.filter.startValue
        val endValue = dataPresetOptionFilter.filter.endValue

        //check if present min and max filters
        val minFilter = filter.filters.getFilterByName(R.string.lb_min.idToString(context))
        val maxFilter = filter.filters.getFilterByName(R.string.lb_max.idToString(context))

        val minContent = filterRange?.minInputForm
        val maxContent = filterRange?.maxInputForm

        // SET THE CONTENT DATA
        minContent?.dataInputEditForm?.value = startValue?.secondsToMinutesLabel() ?: ""
        maxContent?.dataInputEditForm?.value = endValue?.secondsToMinutesLabel() ?: ""


        // Redraws every row so the range holder shows the new text.
        adapter.notifyDataSetChanged()

        // updateValue below recomputes selection from the text, so these values stand only when
        // the range is valid.
        minFilter?.isSelected = startValue != null
        maxFilter?.isSelected = endValue != null


        //VALIDATE SUBTITLE
        updateValue()
        autoFilter.onNext(true)

        updateResetMenuItem()
    }


    companion object {
        private const val NAME = "DurationFilterPopup"
        private const val TAG = "DURATION_FILTER_FRAG"
        /**
         * Bounds in seconds, used as clamp limits for typed values and as fallbacks when a field
         * parses to null.
         */
        private const val DURATION_MIN = 0.0
        private const val DURATION_MAX = 3599.0


        /**
         * The given bundle, possibly null, becomes the fragment's arguments.
         */
        fun newInstance(bundle: Bundle? = null) = DurationFragment().apply {
            arguments = bundle
        }
    }

}
