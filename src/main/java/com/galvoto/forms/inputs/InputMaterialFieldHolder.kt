/*
 * Shows and edits one DataInputFormOld in a FlexibleAdapter list; the ViewHolder watches its edit
 * text once and forwards changes to the item it holds. bindViewHolder clears that item and applies
 * the model's label, instructions and keyboard settings. It sets the text only if it differs,
 * shows the error, and then attaches itself. Edits update the model, run checkAction, and refresh
 * the error.
 */
package com.galvoto.forms.inputs

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormMaterialInputBinding
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.setTextAndVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The input row of the older input model: label (with its "optional" tag), edit text, instructions
 * and the error under it. What the user types is written into the model, then checkAction gets it.
 */
class InputMaterialFieldHolder(
    private val dataInputForm: DataInputFormOld,
    private val checkAction: ((String) -> Boolean)? = null,
) : AbstractFlexibleItem<InputMaterialFieldHolder.ViewHolder>(), IHolder<DataInputFormOld> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // Cleared first, so the setText below is not reported to the item this row held before.
        holder.item = null
        with(holder.binding) {
            val context = root.context
            val label = dataInputForm.label?.idToString(context)
            val optional = dataInputForm.optionalOverrideRes?.idToString(context)
            // Label and tag are joined with a space, e.g. "Email" and "optional" give "Email
            // (optional)", and the tag alone gives "(optional)"; with neither, the empty string
            // becomes null.
            formMaterialInputTitleTextView.setTextAndVisibility(listOfNotNull(label, optional?.let { "($it)" }).joinToString(" ").ifEmpty { null })
            formMaterialInputInstructionsTextView.setTextAndVisibility(dataInputForm.instructions?.idToString(context))
            formMaterialInputEditText.apply {
                inputType = dataInputForm.inputType
                imeOptions = dataInputForm.imeOptions
                hint = dataInputForm.hint?.idToString(context)
                // Replaced on each bind; no maxLength leaves no filter.
                filters = dataInputForm.maxLength?.let { arrayOf<InputFilter>(InputFilter.LengthFilter(it)) } ?: arrayOf()
                dataInputForm.minLines?.let { minLines = it }
                // Skipped when the text is equal, so the cursor stays where it is.
                if (text.toString() != dataInputForm.value) setText(dataInputForm.value)
            }
        }
        holder.showError()
        holder.item = this
    }

    private fun ViewHolder.showError() {
        // Only errorMessage is shown here; this row has no view for the hasErrors flag.
        val error = dataInputForm.errorMessage
        if (error != null) binding.formMaterialInputErrorTextView.setTextAndVisibility(error.idToString(binding.root.context))
        else binding.formMaterialInputErrorTextView.changeVisibility(false)
    }

    /**
     * checkAction's Boolean result is not used; showError runs after it, so an errorMessage it
     * sets appears at once.
     */
    internal fun onTextChanged(holder: ViewHolder, text: String) {
        dataInputForm.value = text
        checkAction?.invoke(text)
        holder.showError()
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is InputMaterialFieldHolder && other.dataInputForm === dataInputForm)

    /**
     * A key-based hash; equal items wrap the same model and so share the key.
     */
    override fun hashCode(): Int = dataInputForm.key

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataInputFormOld = dataInputForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_material_input
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter), TextWatcher {
        val binding = RecyclerviewFormMaterialInputBinding.bind(view)
        /**
         * Null while binding, so text set by the code reaches no item.
         */
        var item: InputMaterialFieldHolder? = null

        init {
            binding.formMaterialInputEditText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            item?.onTextChanged(this, s?.toString() ?: "")
        }
    }
}
