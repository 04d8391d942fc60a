/*
 * Shows a popup form for filtering by a numeric value range. The user picks less-than, more-than
 * or between on a segment control, then types the bounds or taps a preset. The filter arrives
 * parcelled in the arguments. initForm fills fieldsMap with the segment, the from/to inputs and
 * the preset items. Each segment change relabels the inputs, clears the unused bound, swaps the
 * preset list and shows or hides inputs. Results go out through two companion subjects: one fires
 * on preset taps, the other when the toolbar clear action runs. Input checks depend on the
 * filter's value type.
 */
package com.galvoto.filters

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import com.galvoto.filters.enums.FilterField
import com.galvoto.filters.models.DataPresetOptionFilter
import com.galvoto.filters.models.DataValueRangesFilter
import com.galvoto.filters.models.RangeType
import com.galvoto.filters.models.ValueType
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.asFrameLayoutParams
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.global.extensions.isIntValid
import com.galvoto.global.extensions.isMoneyValid
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.global.interfaces.NumberFormatPresentation
import com.galvoto.models.presentation.RangePresentation
import io.reactivex.rxjava3.subjects.PublishSubject

class ValueRangesFilterFragment<A> : FormFragment()
        where A : Parcelable, A : LabelPresentation, A : NumberFormatPresentation {

    companion object {
        private const val NAME = "SelectValueRangesFilterPopup"
        const val TAG = "VALUE_RGS_FILTER_FRAG"

        /**
         * Bundle key under which newInstance stores the parcelled filter and onCreate reads it
         * back.
         */
        private const val KEY_DATA = "DATA_KEY"

        fun <B> newInstance(bundle: Bundle? = null): ValueRangesFilterFragment<B>
                where B : Parcelable, B : LabelPresentation, B : NumberFormatPresentation {
            val filterFragment = ValueRangesFilterFragment<B>()
            filterFragment.arguments = bundle
            return filterFragment
        }

        /**
         * Wraps the filter in a fresh bundle so it can be restored from the fragment arguments.
         */
        fun <B> newInstance(dataValuesRangesFilter: DataValueRangesFilter<B>): ValueRangesFilterFragment<B>
                where B : Parcelable, B : LabelPresentation, B : NumberFormatPresentation {

            val bundle = Bundle().apply {
                putParcelable(KEY_DATA, dataValuesRangesFilter)
            }

            return newInstance(bundle)
        }

        /**
         * Companion subjects belong to the class, so every subscriber sees events from any
         * instance. They emit the same filter object the fragment mutates.
         */
        val onValueRangeSelected = PublishSubject.create<DataValueRangesFilter<*>>()
        /**
         * Pair of the filter id, or -1 when no filter is set, and true; only onTopActionPressed
         * emits it.
         */
        val onValueRangeCleared = PublishSubject.create<Pair<Int, Boolean>>()
    }


    override val isPrivate: Boolean = false

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val formType: FormType = FormType.TOP_ACTION_NAME

    /**
     * Labels the toolbar top action as clear; pressing it runs onTopActionPressed.
     */
    override var topActionLabelToolbar: Int = R.string.lb_clear

    private var dataValueRangesFilter: DataValueRangesFilter<A>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the filter is already set when the base FormFragment
        // runs its own onCreate.
        dataValueRangesFilter = arguments?.getParcelable(KEY_DATA)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationCallbacks?.setToolbarTitle(dataValueRangesFilter?.getTitle(context))

        fragmentRecyclerView?.apply {
            R.dimen.appDefaultMargins.idToDimen(context).also {
                setPadding(0, it, 0, it)
            }

            // Two-column grid whose span lookup reads the same adapter that holds the form items.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = ValueRangesFilterSpanLookup(this@ValueRangesFilterFragment.adapter)
            }

            // Keeps the existing params when the conversion gives null.
            layoutParams = layoutParams?.asFrameLayoutParams()?.updateHeightToMatchParent() ?: layoutParams

            clipToPadding = false
        }
    }

    override fun initForm() {
        // Without a filter the form stays empty.
        val valueRangeFilter = dataValueRangesFilter ?: return
        with(fieldsMap) {

            // The range selector is only useful with more than one option
            if (valueRangeFilter.dataControlSegmentForm.options.size > 1) {
                put(R.string.lb_range, FormField.ControlSegmentField(
                    valueRangeFilter.dataControlSegmentForm, { onControlSegmentCheckedChanged(it) }))
            }

            // LESS_THAN shows only the "to" input, MORE_THAN only the "from" input, and RANGE
            // shows both.
            val showFirstField = valueRangeFilter.valueRangeSelected != RangeType.LESS_THAN

            val showSecondField = valueRangeFilter.valueRangeSelected != RangeType.MORE_THAN

            put(R.string.lb_from, FormField.InputField(valueRangeFilter.fromDataInputForm,
                { checkValue(it) }, isVisible = showFirstField))

            put(R.string.lb_to, FormField.InputField(valueRangeFilter.toDataInputForm,
                { checkValue(it) }, isVisible = showSecondField))

            if (valueRangeFilter.valueRangeSelected == RangeType.RANGE) {
                // Preset items use their list index (0, 1, 2…) as the fieldsMap key. Both preset
                // lists share these keys, which is why a mode switch removes both index sets
                // before adding one.
                valueRangeFilter.presetRangeOptions.forEachIndexed { index, filter ->
                    put(index, FilterField.FilterPresetOptionField(filter) { onRangePresetClicked(it) })
                }
            } else {
                valueRangeFilter.presetOptions.forEachIndexed { index, filter ->
                    put(index, FilterField.FilterPresetOptionField(filter) { onPresetClicked(it) })
                }
            }
        }

        // Sets the input labels and clears the hidden bound before the form is first shown.
        updateForms()
    }

    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        // Emits the clear event before the inputs are reset, so subscribers get it even if no
        // filter is set.
        onValueRangeCleared.onNext(Pair(dataValueRangesFilter?.id ?: -1, true))
        dataValueRangesFilter?.apply {
            // Resets the segment to its first option and empties both bounds. The rebuild below
            // then reads the mode from valueRangeSelected.
            dataControlSegmentForm.selected = 0
            fromDataInputForm.dataInputEditForm.value = ""
            toDataInputForm.dataInputEditForm.value = ""
        }
        onControlSegmentCheckedChanged(0)

        fieldsMap.notifyFieldHolder(adapter, R.string.lb_range)
        onTopActionAsyncButtonView?.hideLoading()

        // Returning true reports the action as handled; the loading indicator is hidden first.
        return true
    }


    internal fun onControlSegmentCheckedChanged(position: Int) {
        val valueRangesFilter = dataValueRangesFilter ?: return
        // The layout follows the filter's selected range, not the position argument.
        val selectedRange = valueRangesFilter.valueRangeSelected
        updateForms()

        if (selectedRange == RangeType.RANGE) {
            // With two inputs, the keyboard action on "from" moves focus on to "to".
            valueRangesFilter.fromDataInputForm.dataInputEditForm.imeOptions = EditorInfo.IME_ACTION_NEXT
            // Drops the single-value presets, keyed by their indices, before the range presets are
            // added.
            removeFormFields(*valueRangesFilter.presetOptions.indices.toList().toIntArray())
            // Both inputs are hidden and re-shown, "from" at the list end and "to" after it, which
            // restores their order.
            hideFormField(R.string.lb_from)
            hideFormField(R.string.lb_to)

            showFormField(adapter.itemCount, R.string.lb_from)

            showFormField(R.string.lb_from, R.string.lb_to)
            // Range presets are inserted after the "to" input.
            addNewFormFields(R.string.lb_to, valueRangesFilter.presetRangeOptions.mapIndexed { index, optionFilter ->
                Pair(index, FilterField.FilterPresetOptionField(optionFilter) { onRangePresetClicked(it) })
            })
        } else {
            // Either preset set may be on screen, so both index ranges are removed.
            removeFormFields(*valueRangesFilter.presetRangeOptions.indices.toList().toIntArray())
            removeFormFields(*valueRangesFilter.presetOptions.indices.toList().toIntArray())
            // Only one input is visible, so its keyboard action finishes entry.
            valueRangesFilter.fromDataInputForm.dataInputEditForm.imeOptions = EditorInfo.IME_ACTION_DONE
            valueRangesFilter.toDataInputForm.dataInputEditForm.imeOptions = EditorInfo.IME_ACTION_DONE

            // Anchor after which the presets are inserted: the one visible input.
            @StringRes
            var beforeView: Int = R.string.lb_from

            // Example: for MORE_THAN, "to" is hidden and "from" moves to the list end. The presets
            // then follow "from".
            when (selectedRange) {
                RangeType.LESS_THAN -> {
                    beforeView = R.string.lb_to
                    hideFormField(R.string.lb_from)
                    showFormField(adapter.itemCount, R.string.lb_to)
                }

                RangeType.MORE_THAN -> {
                    hideFormField(R.string.lb_to)
                    showFormField(adapter.itemCount, R.string.lb_from)
                }

                else -> {}
            }

            addNewFormFields(beforeView, valueRangesFilter.presetOptions.mapIndexed { index, optionFilter ->
                Pair(index, FilterField.FilterPresetOptionField(optionFilter) { onPresetClicked(it) })
            })
        }

        // Refreshes the "from" holder so its new label and value are drawn.
        fieldsMap.notifyFieldHolder(adapter, R.string.lb_from)
    }

    /**
     * Relabels the inputs for the current mode and empties the bound that the mode hides.
     */
    private fun updateForms() {
        val valueRangesFilter = dataValueRangesFilter ?: return
        val selectedRange = valueRangesFilter.valueRangeSelected
        when (selectedRange) {
            RangeType.LESS_THAN -> {
                valueRangesFilter.toDataInputForm.titleMessage.labelValue = RangeType.LESS_THAN.labelRes
                // Clears the hidden lower bound. For example, switching from a 10–50 range to
                // less-than keeps 50 and drops 10.
                valueRangesFilter.fromDataInputForm.dataInputEditForm.value = ""
            }

            RangeType.MORE_THAN -> {
                valueRangesFilter.fromDataInputForm.titleMessage.labelValue = RangeType.MORE_THAN.labelRes
                valueRangesFilter.toDataInputForm.dataInputEditForm.value = ""
            }

            RangeType.RANGE -> {
                valueRangesFilter.fromDataInputForm.titleMessage.labelValue = R.string.lb_from
                valueRangesFilter.toDataInputForm.titleMessage.labelValue = R.string.lb_to
            }

            else -> {}
        }
    }

    internal fun onPresetClicked(dataPresetOptionFilter: DataPresetOptionFilter<A>) {
        val dataValueRangesFilter = dataValueRangesFilter ?: return
        // A preset whose number value is null is ignored, and nothing is emitted.
        val value = (dataPresetOptionFilter.filter as NumberFormatPresentation).getNumberValue(context) ?: return

        // In RANGE mode neither input changes, but the filter is still emitted.
        when (dataValueRangesFilter.valueRangeSelected) {
            RangeType.MORE_THAN -> dataValueRangesFilter.fromDataInputForm.dataInputEditForm.value = value
            RangeType.LESS_THAN -> dataValueRangesFilter.toDataInputForm.dataInputEditForm.value = value
            else -> {}
        }

        fieldsMap.notifyFieldHolder(adapter, R.string.lb_to)
        fieldsMap.notifyFieldHolder(adapter, R.string.lb_from)
        onValueRangeSelected.onNext(dataValueRangesFilter)
    }

    internal fun onRangePresetClicked(dataRangePresetOptionFilter: DataPresetOptionFilter<RangePresentation<A>>) {
        val dataValueRangesRangeFilter = dataValueRangesFilter ?: return
        // Both ends must convert to a number; if either one is null, the inputs stay untouched.
        val startValue = (dataRangePresetOptionFilter.filter.startValue as NumberFormatPresentation).getNumberValue(context) ?: return
        val endValue = (dataRangePresetOptionFilter.filter.endValue as NumberFormatPresentation).getNumberValue(context) ?: return

        dataValueRangesRangeFilter.fromDataInputForm.dataInputEditForm.value = startValue
        dataValueRangesRangeFilter.toDataInputForm.dataInputEditForm.value = endValue

        fieldsMap.notifyFieldHolder(adapter, R.string.lb_from)
        fieldsMap.notifyFieldHolder(adapter, R.string.lb_to)

        onValueRangeSelected.onNext(dataValueRangesRangeFilter)
    }

    /**
     * Validates typed text by the filter's value type. INT uses isIntValid, DOUBLE uses
     * isMoneyValid, and any other type or a missing filter is rejected.
     */
    internal fun checkValue(value: String): Boolean {
        return when (dataValueRangesFilter?.type) {
            ValueType.INT -> value.isIntValid()
            ValueType.DOUBLE -> value.isMoneyValid()
            else -> false
        }
    }

}
