/*
 * Shows and edits one DataInputForm in a FlexibleAdapter list. Each ViewHolder registers itself
 * once as the TextWatcher of its edit text and forwards changes to whichever item it holds in
 * item. bindViewHolder clears item, applies the model's settings and text, shows the error, and
 * only then sets item to itself. Each edit then flows through onTextChanged: the model, then
 * typeCheck, then onChanged, then the error view.
 */
package com.galvoto.forms.inputs

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormInputBinding
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.setTextAndVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A text input row: title, the edit text, a note and the error under it. What the user types is
 * written into the model; then typeCheck gets the text, and the change callbacks run.
 */
class InputFieldHolder(
    private val dataInputForm: DataInputForm,
    private val typeCheck: ((String) -> Boolean)? = null,
    private val onChanged: (() -> Unit)? = null,
    private val footNoteAction: ((String) -> Unit)? = null,
    private val isEnabled: Boolean = true,
) : AbstractFlexibleItem<InputFieldHolder.ViewHolder>(), IHolder<DataInputForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // The watcher of a recycled row is detached first, so filling the text does not report a
        // change to the previous model.
        holder.item = null
        with(holder.binding) {
            val context = root.context
            val edit = dataInputForm.dataInputEditForm
            formInputTitleTextView.setTextAndVisibility(dataInputForm.titleMessage.getLabelBasic(context))
            formInputRequiredTextView.setTextAndVisibility(dataInputForm.requiredMessage?.getLabelBasic(context))
            formInputNoteTextView.setTextAndVisibility(dataInputForm.footMessage.getLabelBasic(context))
            // The click passes the current value, read at click time, not the value at bind.
            formInputNoteTextView.setOnClickListener { footNoteAction?.invoke(dataInputForm.value) }
            formInputEditText.apply {
                inputType = edit.inputType
                imeOptions = edit.imeOptions
                hint = edit.hint.getLabelBasic(context)
                // Filters are replaced on every bind, so a recycled row drops any length limit it
                // had before; no maxLength means no filter.
                filters = edit.maxLength?.let { arrayOf<InputFilter>(InputFilter.LengthFilter(it)) } ?: arrayOf()
                edit.minLines?.let { minLines = it }
                // maxLines is applied only to multi-line fields.
                edit.lines?.let { if (edit.isMultiline) maxLines = it }
                // Resource 0 clears the start drawable.
                setCompoundDrawablesRelativeWithIntrinsicBounds(edit.icon ?: 0, 0, 0, 0)
                // The row's own flag and the model's isEnabled must both allow editing.
                isEnabled = this@InputFieldHolder.isEnabled && dataInputForm.isEnabled
                // The text is set only when it differs, which keeps the cursor where the user left
                // it when the same field is bound again.
                if (text.toString() != dataInputForm.value) setText(dataInputForm.value)
            }
        }
        holder.showError()
        holder.item = this
    }

    /**
     * Shows the error when the model has a message and hides the view otherwise.
     */
    private fun ViewHolder.showError() {
        val message = dataInputForm.errorMessage.getMessage(binding.root.context)
        if (dataInputForm.errorMessage.isToShowErrorMessage) binding.formInputErrorTextView.setTextAndVisibility(message)
        else binding.formInputErrorTextView.changeVisibility(false)
    }

    /**
     * showError runs last, so it reflects any error the callbacks set on the model; typeCheck's
     * Boolean result is not used.
     */
    internal fun onTextChanged(holder: ViewHolder, text: String) {
        dataInputForm.value = text
        typeCheck?.invoke(text)
        onChanged?.invoke()
        holder.showError()
    }

    /**
     * The same model instance makes two items equal; hashCode uses the model's id, which equal
     * items share.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is InputFieldHolder && other.dataInputForm.id == dataInputForm.id && other.dataInputForm === dataInputForm)

    override fun hashCode(): Int = dataInputForm.id

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataInputForm = dataInputForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_input
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter), TextWatcher {
        val binding = RecyclerviewFormInputBinding.bind(view)
        /**
         * Set only while the row is bound to an item; when it is null, the watcher ignores text
         * changes.
         */
        var item: InputFieldHolder? = null

        init {
            binding.formInputEditText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        /**
         * Only afterTextChanged is used; the other two callbacks are empty.
         */
        override fun afterTextChanged(s: Editable?) {
            item?.onTextChanged(this, s?.toString() ?: "")
        }
    }
}
