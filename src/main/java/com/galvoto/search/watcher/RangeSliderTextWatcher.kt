/*
 * Keeps a money-style text field in step with one end of a numeric range filter. Valid input is
 * parsed to a Double, clamped to valueFrom..valueTo by rewriting the field, saved as the initial
 * or final bound in the shared RangeFilterData, checked against the other bound to drive the
 * layout's error, and then passed to the action callback. Invalid input is replaced by this side's
 * min or max label.
 */
package com.galvoto.search.watcher

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isMoneyValid
import com.galvoto.global.extensions.moneyToDouble
import com.galvoto.search.R
import com.galvoto.search.models.RangeFilterData
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RangeSliderTextWatcher(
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

            if (isMoneyValid(input)) {

                // Empty input maps to null, so the stored bound is cleared instead of parsed.
                var value: Double? = if (input.isEmpty()) null else input.moneyToDouble()

                value?.let {
                    // In-range values match neither branch, so the typed text is left untouched
                    // and value keeps the parsed number.
                    when {
                        it < rangeFilterData.valueFrom -> {

                            // Example: with isDecimalSteps false and valueFrom 10.0, input 5 shows
                            // "10" in the field; with decimal steps it shows "10.0".
                            val inputFormatted = if (rangeFilterData.isDecimalSteps) {
                                rangeFilterData.valueFrom.toString()
                            } else {
                                rangeFilterData.valueFrom.toInt().toString()
                            }

                            // Removing the watcher around setText stops the rewrite from
                            // triggering onTextChanged again.
                            editText?.apply {
                                val watcher = this@RangeSliderTextWatcher
                                removeTextChangedListener(watcher)
                                setText(inputFormatted)
                                setSelection(inputFormatted.length)
                                addTextChangedListener(watcher)
                            }

                            value = rangeFilterData.valueFrom
                        }
                        it > rangeFilterData.valueTo -> {

                            val inputFormatted = if (rangeFilterData.isDecimalSteps) {
                                rangeFilterData.valueTo.toString()
                            } else {
                                rangeFilterData.valueTo.toInt().toString()
                            }

                            editText?.apply {
                                val watcher = this@RangeSliderTextWatcher
                                removeTextChangedListener(watcher)
                                setText(inputFormatted)
                                setSelection(inputFormatted.length)
                                addTextChangedListener(watcher)
                            }

                            value = rangeFilterData.valueTo
                        }
                    }
                }

                if (isMinInput) {
                    // The bound is saved via Double.toString, so it reads "10.0" even when the
                    // field shows "10".
                    rangeFilterData.valueInitial = value?.toString()
                } else {
                    rangeFilterData.valueFinal = value?.toString()
                }

                val minValue: Double? = rangeFilterData.valueInitial?.toDoubleOrNull()
                val maxValue: Double? = rangeFilterData.valueFinal?.toDoubleOrNull()

                // An error shows only when both stored bounds parse and the minimum exceeds the
                // maximum; otherwise any previous error is cleared.
                inputLayout.error = if (minValue != null && maxValue != null && minValue > maxValue) {
                    R.string.txt_error_invalid_range.idToString(context)
                } else {
                    null
                }

                // Invoked after every valid change, including clamped or cleared ones, but not for
                // rejected text.
                action.invoke(rangeFilterData, isMinInput)
            } else {

                val inputFormatted = if (isMinInput) {
                    rangeFilterData.minLabel
                } else {
                    rangeFilterData.maxLabel
                }

                editText?.apply {
                    val watcher = this@RangeSliderTextWatcher
                    removeTextChangedListener(watcher)
                    setText(inputFormatted)
                    // The label can be null, so the caret falls back to position 0.
                    setSelection(inputFormatted?.length ?: 0)
                    addTextChangedListener(watcher)
                }

            }

        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    companion object {

        private const val TAG = "DIF_TEXT_WATCHER"

    }

}
