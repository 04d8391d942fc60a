/*
 * Validates typed durations for one end of a range filter, clamping them into the allowed span and
 * writing them back to the shared RangeFilterData. Each change is checked, normalized, stored as
 * the initial or final value, compared against the opposite bound to set or clear an error on the
 * input layout, then reported through the action callback. Text rejected as a duration is reverted
 * to the last stored value for that side.
 */
package com.galvoto.search.watcher

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.galvoto.global.extensions.durationFormatterToSecond
import com.galvoto.global.extensions.durationLabel
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isDurationFormat
import com.galvoto.global.extensions.secondsToMinutesLabel
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.search.R
import com.galvoto.search.models.RangeFilterData
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RangeDurationSliderTextWatcher(
    private val context: Context?,
    private val rangeFilterData: RangeFilterData,
    private val editText: TextInputEditText?,
    private val inputLayout: TextInputLayout,
    private val isMinInput: Boolean,
    private val action: (rangeFilterData: RangeFilterData, isMinInput: Boolean) -> Unit
) : TextWatcher {


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        s?.let {

            val input = it.toString()

            if (isDurationFormat(input)) {

                var value: String? = durationLabel(input)

                val currentInputSeconds = value?.durationFormatterToSecond()

                // Null seconds means the label could not be converted, so the stored bound is
                // cleared without rewriting the field.
                if (currentInputSeconds == null) {

                    value = null

                } else if (currentInputSeconds < rangeFilterData.valueFrom) {

                    // Example: with valueFrom 30 and an input worth 10 seconds, the field is
                    // rewritten to 30 seconds as a minutes label and that label is stored.
                    value = rangeFilterData.valueFrom.toLong().secondsToMinutesLabel()
                    changeText(value)

                } else if (currentInputSeconds > rangeFilterData.valueTo) {

                    value = rangeFilterData.valueTo.toLong().secondsToMinutesLabel()
                    changeText(value)

                } else {
                    changeText(value)
                }

                if (isMinInput) {
                    rangeFilterData.valueInitial = value
                } else {
                    rangeFilterData.valueFinal = value
                }

                val minValue: Long? = rangeFilterData.valueInitial?.durationFormatterToSecond()
                val maxValue: Long? = rangeFilterData.valueFinal?.durationFormatterToSecond()

                // The error only appears when both bounds convert to seconds; an empty opposite
                // bound clears it.
                inputLayout.error = if (minValue != null && maxValue != null && minValue > maxValue) {
                    R.string.txt_error_invalid_range.idToString(context)
                } else {
                    null
                }

                action.invoke(rangeFilterData, isMinInput)
            } else {

                // Rejected text falls back to the last accepted bound for this side, or an empty
                // field if none was stored.
                val text = if (isMinInput) {
                    rangeFilterData.valueInitial ?: ""
                } else {
                    rangeFilterData.valueFinal ?: ""
                }

                changeText(text)
            }

        }

    }

    private fun changeText(value: String) {
        editText?.apply {
            val watcher = this@RangeDurationSliderTextWatcher
            // Detaching first keeps the programmatic setText from re-entering onTextChanged; the
            // caret is then moved to the end.
            removeTextChangedListener(watcher)
            setText(value.toSpannableString())
            setSelection(value.length)
            addTextChangedListener(watcher)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    companion object {

        private const val TAG = "DIF_TEXT_WATCHER"

    }

}
