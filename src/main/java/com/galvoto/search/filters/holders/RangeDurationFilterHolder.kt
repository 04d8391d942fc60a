/*
 * Binds a RangeFilterData to a pair of min and max text fields. On each bind, the watchers left on
 * the recycled ViewHolder are detached first. Then labels, hints, enabled state, input type and
 * text are filled in. Only after that are fresh RangeSliderTextWatcher instances attached, so the
 * setText calls made while binding reach no watcher. Each watcher gets the shared data, its own
 * field and input layout, a flag marking the min side, and the action callback. The watchers are
 * stored on the ViewHolder so the next bind can detach them. Equality goes by the model.
 */
package com.galvoto.search.filters.holders

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewRangeFilterBinding
import com.galvoto.search.models.RangeFilterData
import com.galvoto.search.watcher.RangeSliderTextWatcher
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class RangeDurationFilterHolder(
    private val rangeFilterData: RangeFilterData,
    private val action: (RangeFilterData, Boolean) -> Unit
) : AbstractFlexibleItem<RangeDurationFilterHolder.ViewHolder>(), IHolder<RangeFilterData> {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.let {
            // Without this, a recycled view would keep the watcher from its previous bind, and
            // setText below would fire it with stale data; the edit texts are nullable in the
            // binding, so each step is skipped when its view is absent.
            it.watcherMin?.let { watcher -> it.binding.filterMinValueEditText?.removeTextChangedListener(watcher) }
            it.watcherMax?.let { watcher -> it.binding.filterMaxValueEditText?.removeTextChangedListener(watcher) }

            it.binding.apply {

                val context: Context = root.context

                // In money format the label gets a dollar prefix: a label X becomes "$ X".
                val labelMin: String = if (rangeFilterData.isMoneyFormat)
                    String.format("$ %s", R.string.lb_min.idToString(context))
                else R.string.lb_min.idToString(context)

                val labelMax: String = if (rangeFilterData.isMoneyFormat)
                    String.format("$ %s", R.string.lb_max.idToString(context))
                else R.string.lb_max.idToString(context)

                // true marks this watcher as the min side; the max watcher below gets false and
                // the same data and action.
                val watcherMin: RangeSliderTextWatcher = RangeSliderTextWatcher(
                    root.context,
                    rangeFilterData,
                    filterMinValueEditText,
                    filterMinValueInputLayout,
                    true,
                    action
                )

                val watcherMax: RangeSliderTextWatcher = RangeSliderTextWatcher(
                    root.context,
                    rangeFilterData,
                    filterMaxValueEditText,
                    filterMaxValueInputLayout,
                    false,
                    action
                )

                filterRangeLabelTextView.text = rangeFilterData.label

                filterMaxValueInputLayout?.hint = labelMax
                filterMinValueInputLayout?.hint = labelMin

                filterMinValueEditText?.apply {
                    // Clearing transformationMethod shows the text exactly as typed.
                    transformationMethod = null

                    isEnabled = rangeFilterData.isEnable
                    // A disabled range is both non-editable and faded to 0.3 alpha.
                    alpha = if (rangeFilterData.isEnable) 1f else 0.3f
                    // Decimal steps add the decimal flag to the numeric input type; otherwise the
                    // field accepts plain numbers only.
                    inputType = if (rangeFilterData.isDecimalSteps) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER
                    // Set while no watcher is attached, so filling in the field triggers no
                    // action.
                    setText(rangeFilterData.minLabel)

                    setHorizontallyScrolling(true)
                    // Attached after setText, the watcher sees only changes made after binding.
                    addTextChangedListener(watcherMin)
                }

                filterMaxValueEditText?.apply {
                    transformationMethod = null

                    isEnabled = rangeFilterData.isEnable
                    alpha = if (rangeFilterData.isEnable) 1f else 0.3f
                    inputType = if (rangeFilterData.isDecimalSteps) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER
                    setText(rangeFilterData.maxLabel)

                    setHorizontallyScrolling(true)
                    addTextChangedListener(watcherMax)
                }

                // Kept so the next bind of this holder can remove exactly these instances.
                it.watcherMin = watcherMin
                it.watcherMax = watcherMax
            }
        }
    }

    override fun hashCode(): Int = model.hashCode()

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other is RangeDurationFilterHolder -> model == other.model
            else -> false
        }
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): RangeFilterData = rangeFilterData

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewRangeFilterBinding = RecyclerviewRangeFilterBinding.bind(view)
        /**
         * Stored as plain TextWatcher because they are only needed for removal.
         */
        var watcherMin: TextWatcher? = null
        var watcherMax: TextWatcher? = null
    }

    companion object {
        private const val TAG: String = "RANGE_FILTER_HOLDER"
        val LAYOUT_ID: Int = R.layout.recyclerview_range_filter
    }
}
