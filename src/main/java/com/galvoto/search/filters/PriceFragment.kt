/*
 * Builds and drives the price filter screen: a min/max range input followed by two toggles, one
 * for free downloads and one for exclusive licenses, all held in the shared adapter. Typed text is
 * clamped into PRICE_MIN..PRICE_MAX by the onType checks. It is checked against the other bound
 * when an input is finished, and updateValue copies it into the Min and Max price filters, also
 * when the fragment stops. Either toggle, when selected, disables both inputs and deselects the
 * price filters through handleEnablePriceHolder. That method needs the range holder already in the
 * adapter, so onCreate adds the range holder before the toggles.
 */
package com.galvoto.search.filters

import android.os.Bundle
import android.text.InputType
import com.galvoto.api.search.models.FilterType
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.roundOffDecimal
import com.galvoto.models.forms.LabelData
import com.galvoto.search.R
import com.galvoto.search.extensions.getFilterByName
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.filters.holders.FilterToggleHolder
import com.galvoto.search.filters.holders.RangeFilterLateHolder
import com.galvoto.search.models.Filter
import com.galvoto.search.models.RangeFilterDataNew

/**
 * Serves as the RangeFilterLateHolder.Action handed to the range holder in addPriceHolder.
 */
class PriceFragment : FilterItemFragment(), RangeFilterLateHolder.Action {

    /**
     * Model behind the range holder; it stays null when there is no PRICE group, and every access
     * to it is null-safe.
     */
    private var filterRange: RangeFilterDataNew? = null

    /**
     * Both names come from the companion constants TAG and NAME.
     */
    override val tagName: String = TAG

    override val propertyName: String = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigationCallbacks?.setToolbarTitle(R.string.lb_price.idToString(context))
        // multi selection mode
        adapter.setMode(2)

        // The price holder goes first because the toggle methods call handleEnablePriceHolder,
        // which does nothing until a RangeFilterLateHolder is in the adapter.
        addPriceHolder()
        addFreeDownloadHolder()
        addExclusiveHolder()
    }

    override fun clearOptions() {
        view?.clearFocus()
        activity?.hideKeyboard(view)
        // Inputs are emptied and reactivated here, but the handleEnablePriceHolder call at the end
        // sets isActive again from the current toggle states.
        filterRange?.let { range ->
            with(range.minInputForm) {
                with(dataInputEditForm) {
                    isActive = true
                    value = ""
                }

                errorMessage.clearMessage()
            }

            with(range.maxInputForm) {
                with(dataInputEditForm) {
                    value = ""
                    isActive = true
                }

                errorMessage.clearMessage()
            }
        }

        super.clearOptions()

        // Re-derives price filter selection and input activity from whichever toggles are still
        // selected after the reset.
        handleEnablePriceHolder(false)
    }

    override fun onStop() {
        activity?.hideKeyboard(view)
        // Commits the typed text into the Min and Max filters, since text accepted by the onType
        // checks is not written to them until a validate call or this one.
        updateValue()
        super.onStop()
    }

    /**
     * Writes the input texts into the Min and Max price filters only when the range is valid and
     * neither toggle is on; otherwise both are cleared. Blank or unparseable text gives a null
     * rangeValue and an unselected filter. Example: min "20" with max "" gives Min 20.0 selected
     * and Max null unselected; min "600" with max "500" clears both.
     */
    private fun updateValue() {
        val filters = groupFilters?.getFiltersByFilterType(FilterType.PRICE)
        val isValid = isValidRange()
        if (isValid && !isExclusiveEnable() && !isFreeDownloadEnable()) {
            filters?.getFilterByName(R.string.lb_min.idToString(context))?.also {
                it.rangeValue =
                    filterRange?.minInputForm?.dataInputEditForm?.value?.toDoubleOrNull()
                it.isSelected = it.rangeValue != null
            }

            filters?.getFilterByName(R.string.lb_max.idToString(context))?.also {
                it.rangeValue =
                    filterRange?.maxInputForm?.dataInputEditForm?.value?.toDoubleOrNull()
                it.isSelected = it.rangeValue != null
            }
        } else {
            filters?.getFilterByName(R.string.lb_min.idToString(context))?.also {
                it.isSelected = false
                it.rangeValue = null
            }

            filters?.getFilterByName(R.string.lb_max.idToString(context))?.also {
                it.isSelected = false
                it.rangeValue = null
            }
        }
    }

    private fun addPriceHolder() {
        // Without a PRICE group the method returns here, so filterRange stays null and no range
        // holder is added.
        val priceFilters = groupFilters?.firstOrNull { it.filterType == FilterType.PRICE } ?: return

        val maxPrice = PRICE_MAX.roundOffDecimal()
        // Existing Min and Max filters are reused so earlier values show again; missing ones are
        // created with the 0.0 to rounded PRICE_MAX bounds.
        val min = priceFilters.filters.getFilterByName(R.string.lb_min.idToString(context))
            ?: Filter(R.string.lb_min.idToString(context), false, null).also {
                it.rangeFilterMinMax = Pair(PRICE_MIN, maxPrice)
            }
        val max = priceFilters.filters.getFilterByName(R.string.lb_max.idToString(context))
            ?: Filter(R.string.lb_max.idToString(context), false, null).also {
                it.rangeFilterMinMax = Pair(PRICE_MIN, maxPrice)
            }
        // The group's list is replaced by exactly these two filters, dropping any others it held.
        priceFilters.filters = mutableListOf(min, max)

        // A stored 25.0 is shown as "25.0"; a null value leaves the input blank.
        val minValue = min.rangeValue?.toString() ?: ""
        val maxValue = max.rangeValue?.toString() ?: ""

        // Both inputs start inactive when either toggle is already selected; the signed flag lets
        // a minus sign through, and the onType checks then clamp a negative number to PRICE_MIN.
        filterRange = RangeFilterDataNew(
            R.string.lb_price_range.idToString(context),
            DataInputForm(
                R.string.lb_min,
                DataInputEditForm(
                    value = minValue,
                    editTextLabel = LabelData(label = "0"),
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or
                        InputType.TYPE_NUMBER_FLAG_SIGNED,
                    startIconRes = R.drawable.ic_currency_dollar_line_24,
                    isActive = !isExclusiveEnable() && !isFreeDownloadEnable()
                ),
                LabelData(R.string.lb_min)
            ),
            DataInputForm(
                R.string.lb_max,
                DataInputEditForm(
                    value = maxValue,
                    editTextLabel = LabelData(label = "+2000"),
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or
                        InputType.TYPE_NUMBER_FLAG_SIGNED,
                    startIconRes = R.drawable.ic_currency_dollar_line_24,
                    isActive = !isExclusiveEnable() && !isFreeDownloadEnable()
                ),
                LabelData(R.string.lb_max)
            )
        )

        filterRange?.also {
            adapter.addItem(
                RangeFilterLateHolder(it, this)
            )
        }
    }

    /**
     * Runs on each change of the min text and returns false when it replaced the text, true to
     * keep it as typed. Only numbers outside PRICE_MIN..PRICE_MAX are changed; blank or
     * non-numeric text passes unchanged. The refresh passes the PAYLOAD_RANGE_MIN payload rather
     * than requesting a full rebind.
     */
    override val onTypeMinCheck: (String) -> Boolean = { value ->
        val doubleValue = value.toDoubleOrNull()

        val rangeHolder = adapter.currentItems.filterIsInstance<RangeFilterLateHolder>().firstOrNull()
        val globalIndex = adapter.getGlobalPositionOf(rangeHolder)

        when {
            // For example, typing 12000 replaces the text with "9999.99". If max holds 500, the
            // new 9999.99 is compared with it and the range error is shown on min.
            doubleValue != null && doubleValue > PRICE_MAX -> {
                val number = PRICE_MAX.toString()
                filterRange?.minInputForm?.dataInputEditForm?.value = number

                filterRange?.maxInputForm?.dataInputEditForm?.value?.toDoubleOrNull()?.let {
                    if (PRICE_MAX > it) filterRange?.minInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
                }

                adapter.notifyItemChanged(globalIndex, "PAYLOAD_RANGE_MIN")

                updateValue()
                false
            }

            // Example: typing "-3" replaces the text with "0.0"; no range error is checked on this
            // branch.
            doubleValue != null && doubleValue < PRICE_MIN -> {
                filterRange?.minInputForm?.dataInputEditForm?.value = PRICE_MIN.toString()

                adapter.notifyItemChanged(globalIndex, "PAYLOAD_RANGE_MIN")

                updateValue()
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Called when the min input is finished. Blank bounds count as PRICE_MIN and PRICE_MAX, so min
     * "300" with a blank max compares 300 with 9999.99 and passes. On an invalid range only min
     * gets the error and updateValue is skipped. On a valid range both errors are cleared if
     * either showed, the filters are updated and true is pushed to autoFilter.
     */
    override val validateMinContent: () -> Unit = {
        val rangeHolder =
            adapter.currentItems.filterIsInstance<RangeFilterLateHolder>().firstOrNull()

        val min = filterRange?.minInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: PRICE_MIN
        val max = filterRange?.maxInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: PRICE_MAX

        if (min > max) {
            filterRange?.minInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
        } else {
            if (filterRange?.minInputForm?.errorMessage?.isToShowErrorMessage == true ||
                filterRange?.maxInputForm?.errorMessage?.isToShowErrorMessage == true
            ) {
                filterRange?.minInputForm?.errorMessage?.clearMessage()
                filterRange?.maxInputForm?.errorMessage?.clearMessage()

                rangeHolder?.let {
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(it), "PAYLOAD_RANGE_ERROR")
                }
            }

            updateValue()
            autoFilter.onNext(true)
        }

        groupFilters?.getFiltersByFilterType(FilterType.PRICE)
            ?.getFilterByName(R.string.lb_min.idToString(context))?.also {
                // Runs in both branches, so the Min filter is deselected whenever the range is
                // invalid or a toggle is on, even though its rangeValue is kept.
                it.isSelected =
                    !isFreeDownloadEnable() && !isExclusiveEnable() && it.rangeValue != null && isValidRange()
            }

        updateResetMenuItem()
    }

    /**
     * Mirrors onTypeMinCheck for the max input with the PAYLOAD_RANGE_MAX payload. Over PRICE_MAX
     * the text becomes "9999.99", under PRICE_MIN it becomes "0.0", and false reports the
     * replacement.
     */
    override val onTypeMaxCheck: (String) -> Boolean = { value ->
        val rangeHolder = adapter.currentItems.filterIsInstance<RangeFilterLateHolder>().firstOrNull()
        val globalIndex = adapter.getGlobalPositionOf(rangeHolder)

        val doubleValue = value.toDoubleOrNull()
        if (doubleValue != null) {
            when {
                doubleValue > PRICE_MAX -> {
                    val number = PRICE_MAX.toString()
                    filterRange?.maxInputForm?.dataInputEditForm?.value = number

                    filterRange?.minInputForm?.dataInputEditForm?.value?.toDoubleOrNull()
                        ?.let { minDouble ->
                            if (doubleValue < minDouble) {
                                filterRange?.maxInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
                            }
                        }

                    adapter.notifyItemChanged(globalIndex, "PAYLOAD_RANGE_MAX")

                    updateValue()
                    false
                }

                doubleValue < PRICE_MIN -> {
                    val number = PRICE_MIN.toString()
                    filterRange?.maxInputForm?.dataInputEditForm?.value = number

                    adapter.notifyItemChanged(globalIndex, "PAYLOAD_RANGE_MAX")

                    updateValue()
                    false
                }
                else -> {
                    true
                }
            }
        } else {
            // Blank or non-numeric text, such as a lone minus sign, is kept as typed.
            true
        }
    }

    /**
     * Same steps as validateMinContent, except that an invalid range puts the error on the max
     * input and the final pass re-derives the Max filter's selection.
     */
    override val validateMaxContent: () -> Unit = {
        val rangeHolder =
            adapter.currentItems.filterIsInstance<RangeFilterLateHolder>().firstOrNull()

        val min = filterRange?.minInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: PRICE_MIN
        val max = filterRange?.maxInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: PRICE_MAX

        if (min > max) {
            filterRange?.maxInputForm?.errorMessage?.setMessage(R.string.txt_error_invalid_range)
        } else {
            if (filterRange?.minInputForm?.errorMessage?.isToShowErrorMessage == true ||
                filterRange?.maxInputForm?.errorMessage?.isToShowErrorMessage == true
            ) {
                filterRange?.minInputForm?.errorMessage?.clearMessage()
                filterRange?.maxInputForm?.errorMessage?.clearMessage()

                rangeHolder?.let {
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(it), "PAYLOAD_RANGE_ERROR")
                }
            }

            updateValue()
            autoFilter.onNext(true)
        }

        groupFilters?.getFiltersByFilterType(FilterType.PRICE)
            ?.getFilterByName(R.string.lb_max.idToString(context))?.also {
                it.isSelected =
                    !isFreeDownloadEnable() && !isExclusiveEnable() && it.rangeValue != null && isValidRange()
            }

        updateResetMenuItem()
    }

    /**
     * Adds the free-download toggle from the FREE_DOWNLOAD group in filterCallback's list, or
     * nothing when that group is missing. Each toggle change re-evaluates the price inputs and the
     * reset menu item, then pushes true to autoFilter.
     */
    private fun addFreeDownloadHolder() {
        val filterFreeDownload = filterCallback?.groupFilterList?.firstOrNull {
            it.filterType == FilterType.FREE_DOWNLOAD
        } ?: return

        val filter = filterFreeDownload.filters.firstOrNull {
            it.name == R.string.lb_show_only_free_downloads.idToString(context)
        }

        if (filter != null) {
            adapter.addItem(
                FilterToggleHolder(filter) {
                    handleEnablePriceHolder(it.isSelected)
                    updateResetMenuItem()
                    autoFilter.onNext(true)
                }
            )

            // An already selected toggle disables the price inputs right away.
            handleEnablePriceHolder(filter.isSelected)
        } else {
            // When the named filter is absent, a new one is created and becomes the group's only
            // filter.
            val freeDownloadFilter =
                Filter(R.string.lb_show_only_free_downloads.idToString(context), false).apply {
                    isEnable = true
                }
            filterFreeDownload.filters = mutableListOf(freeDownloadFilter)
            adapter.addItem(
                FilterToggleHolder(freeDownloadFilter) {
                    handleEnablePriceHolder(it.isSelected)
                    updateResetMenuItem()
                    autoFilter.onNext(true)
                }
            )

            handleEnablePriceHolder(false)
        }

        // Registers every selected toggle holder present so far as an adapter selection, by its
        // global position.
        adapter.currentItems.filterIsInstance<FilterToggleHolder>().filter { it.model.isSelected }.forEach {
            adapter.addSelection(adapter.getGlobalPositionOf(it))
        }
    }

    /**
     * Same steps as addFreeDownloadHolder for the EXCLUSIVE group; the local filterFreeDownload
     * here holds that EXCLUSIVE group.
     */
    private fun addExclusiveHolder() {
        val filterFreeDownload = filterCallback?.groupFilterList?.firstOrNull {
            it.filterType == FilterType.EXCLUSIVE
        } ?: return

        val filter = filterFreeDownload.filters.firstOrNull {
            it.name == R.string.lb_show_exclusive_licenses_only.idToString(context)
        }

        if (filter != null) {
            adapter.addItem(
                FilterToggleHolder(filter) {
                    handleEnablePriceHolder(it.isSelected)
                    updateResetMenuItem()
                    autoFilter.onNext(true)
                }
            )

            handleEnablePriceHolder(filter.isSelected)
        } else {
            val freeDownloadFilter =
                Filter(R.string.lb_show_exclusive_licenses_only.idToString(context), false).apply {
                    isEnable = true
                }
            filterFreeDownload.filters = mutableListOf(freeDownloadFilter)
            adapter.addItem(
                FilterToggleHolder(freeDownloadFilter) {
                    handleEnablePriceHolder(it.isSelected)
                    updateResetMenuItem()
                    autoFilter.onNext(true)
                }
            )

            handleEnablePriceHolder(false)
        }

        // Covers every toggle holder already added, so a selected free-download toggle is passed
        // to addSelection a second time here.
        adapter.currentItems.filterIsInstance<FilterToggleHolder>().filter { it.model.isSelected }.forEach {
            adapter.addSelection(adapter.getGlobalPositionOf(it))
        }
    }

    // The toggle states are read from the filters themselves, not from the argument.
    private fun handleEnablePriceHolder(isFreeDownloadEnable: Boolean) {
        // Returns early when no range holder is in the adapter. Price filters keep their
        // rangeValue while a toggle is on, so turning both toggles off makes any filter with a
        // value selected again.
        val priceFilters = adapter.currentItems.filterIsInstance<RangeFilterLateHolder>().firstOrNull() ?: return

        groupFilters?.firstOrNull { it.filterType == FilterType.PRICE }?.also {
            it.filters?.forEach { filter ->
                filter.isSelected =
                    !isExclusiveEnable() && !isFreeDownloadEnable() && filter.rangeValue != null
            }
        }

        priceFilters.model.minInputForm.dataInputEditForm.isActive =
            !isExclusiveEnable() && !isFreeDownloadEnable()

        priceFilters.model.maxInputForm.dataInputEditForm.isActive =
            !isExclusiveEnable() && !isFreeDownloadEnable()

        // A full rebind without a payload, so both inputs pick up the new isActive.
        adapter.notifyItemChanged(adapter.getGlobalPositionOf(priceFilters))
    }

    /**
     * False when the FREE_DOWNLOAD group or its named filter is missing; only that filter's
     * isSelected counts.
     */
    private fun isFreeDownloadEnable(): Boolean {
        val filter = filterCallback?.groupFilterList?.firstOrNull {
            it.filterType == FilterType.FREE_DOWNLOAD
        } ?: return false
        return filter.filters?.firstOrNull {
            it.name == R.string.lb_show_only_free_downloads.idToString(context)
        }?.isSelected == true
    }

    /**
     * False when the EXCLUSIVE group or its named filter is missing.
     */
    private fun isExclusiveEnable(): Boolean {
        val filter = filterCallback?.groupFilterList?.firstOrNull {
            it.filterType == FilterType.EXCLUSIVE
        } ?: return false

        return filter.filters?.firstOrNull {
            it.name == R.string.lb_show_exclusive_licenses_only.idToString(context)
        }?.isSelected == true
    }

    /**
     * Blank or unparseable bounds fall back to PRICE_MIN and PRICE_MAX, and equal bounds are
     * valid; min "abc" with max "50" compares 0.0 with 50.0 and passes.
     */
    private fun isValidRange(): Boolean {
        val min = filterRange?.minInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: PRICE_MIN
        val max = filterRange?.maxInputForm?.dataInputEditForm?.value?.toDoubleOrNull() ?: PRICE_MAX

        return min <= max
    }

    companion object {
        /**
         * Bounds for clamping typed text and defaults for blank inputs; addPriceHolder also stores
         * them as rangeFilterMinMax on filters it creates, with PRICE_MAX passed through
         * roundOffDecimal.
         */
        private const val PRICE_MIN = 0.0
        private const val PRICE_MAX = 9999.99

        /**
         * Returned through tagName and propertyName.
         */
        private const val TAG = "Price_FILTER_FRAG"
        private const val NAME = "PriceFilterPopup"

        /**
         * A null bundle leaves the fragment without arguments.
         */
        fun newInstance(bundle: Bundle? = null): PriceFragment = PriceFragment().apply {
            arguments = bundle
        }
    }
}
