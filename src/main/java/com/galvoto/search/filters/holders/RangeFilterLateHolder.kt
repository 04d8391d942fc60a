/*
 * Binds one row holding a range filter's title, the labels of its two bounds and the min and max
 * text inputs, and sends each edit to the screen's Action. bindViewHolder sets the labels and then
 * calls ViewHolder.bindInput once for the min bound and once for the max bound. bindInput removes
 * that bound's previous watcher, copies the form's value, hint, input type and error into the
 * field, and attaches a new watcher. The watcher stores typed text in the DataInputForm only when
 * the matching onType check returns true, and then calls the matching validate callback whether or
 * not the text was stored.
 */
package com.galvoto.search.filters.holders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewRangeFilterBinding
import com.galvoto.search.models.RangeFilterDataNew
import com.google.android.material.textfield.TextInputLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The min and max inputs of a range filter. Typed text goes to the screen's check first: kept
 * when it accepts it, else the screen has written a corrected value and rebinds this row.
 */
class RangeFilterLateHolder(
    private val filterRangeData: RangeFilterDataNew,
    private val action: Action
) : AbstractFlexibleItem<RangeFilterLateHolder.ViewHolder>(), IHolder<RangeFilterDataNew> {

    /** What the screen checks and does as the bounds are typed. */
    interface Action {
        /**
         * Runs after every min-field edit whose text differs from the stored value, even when
         * onTypeMinCheck rejected the text.
         */
        val validateMinContent: () -> Unit
        val validateMaxContent: () -> Unit
        /**
         * Receives the whole current min text; returning true lets the watcher store it in the min
         * form, and false leaves the form's value unchanged.
         */
        val onTypeMinCheck: (String) -> Boolean
        val onTypeMaxCheck: (String) -> Boolean
    }

    override fun getLayoutRes(): Int = R.layout.recyclerview_range_filter

    override fun getModel(): RangeFilterDataNew = filterRangeData

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    /**
     * Labels are read again from the model on every bind, and both inputs are rebound in
     * min-then-max order, each with its own check and validate callbacks.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val context = holder.itemView.context
        with(holder.binding) {
            filterRangeLabelTextView.text = filterRangeData.title
            minLabel.text = filterRangeData.minInputForm.titleMessage.getLabelBasic(context)
            maxLabel.text = filterRangeData.maxInputForm.titleMessage.getLabelBasic(context)
        }
        holder.bindInput(holder.binding.filterMinValueEditText, holder.binding.filterMinValueInputLayout,
            filterRangeData.minInputForm, action.onTypeMinCheck, action.validateMinContent, true)
        holder.bindInput(holder.binding.filterMaxValueEditText, holder.binding.filterMaxValueInputLayout,
            filterRangeData.maxInputForm, action.onTypeMaxCheck, action.validateMaxContent, false)
    }

    /**
     * Equality uses the model's identity, not its contents, so rows built from two separate
     * RangeFilterDataNew objects with the same values are different items.
     */
    override fun equals(other: Any?): Boolean = other is RangeFilterLateHolder && other.filterRangeData === filterRangeData

    override fun hashCode(): Int = filterRangeData.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewRangeFilterBinding.bind(view)
        // The last watcher attached to each field, kept so that the next bindInput can remove it
        // first and a rebind never leaves two watchers on one field.
        private var minWatcher: TextWatcher? = null
        private var maxWatcher: TextWatcher? = null

        fun bindInput(
            editText: EditText,
            inputLayout: TextInputLayout,
            form: DataInputForm,
            onTypeCheck: (String) -> Boolean,
            validate: () -> Unit,
            isMin: Boolean
        ) {
            (if (isMin) minWatcher else maxWatcher)?.let { editText.removeTextChangedListener(it) }
            // The old watcher has already been removed, so this setText does not run the checks;
            // an unchanged field keeps its text.
            if (editText.text.toString() != form.value) editText.setText(form.value)
            editText.hint = form.dataInputEditForm.hint.getLabelBasic(editText.context)
            editText.inputType = form.dataInputEditForm.inputType
            // The error is shown only when the form's errorMessage flags it; otherwise null clears
            // any error left from an earlier bind.
            inputLayout.error = form.errorMessage.takeIf { it.isToShowErrorMessage }?.getMessage(editText.context)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty()
                    // Skips edits whose text equals the stored value, such as the text the bind
                    // itself restored.
                    if (text == form.value) return
                    // Example: if "120" is typed and the check accepts it, the form stores "120";
                    // if the check rejects it, the form keeps its old value and validate still
                    // runs.
                    if (onTypeCheck(text)) form.value = text
                    validate()
                }
            }
            editText.addTextChangedListener(watcher)
            if (isMin) minWatcher = watcher else maxWatcher = watcher
        }
    }
}
