/*
 * Keeps its state in the TagsForm: the items, plus the addButtonState and errorMessage of its
 * input. The ViewHolder sets up its listeners once and forwards them to whichever item was bound
 * last through holder.item. addTag and removeTag change the form and then call showState, which
 * redraws the button, the error and the tag views. The button goes from ENABLE to DISABLE at the
 * limit and back on a remove. HIDDEN hides it, and also blocks the done key, because addTag only
 * proceeds on ENABLE.
 */
package com.galvoto.forms.tags

import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormAddTagsBinding
import com.galvoto.forms.inputs.AddButtonState
import com.galvoto.forms.models.TagsForm
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.setTextAndVisibility
import com.google.android.flexbox.FlexWrap
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The tags row of a form: a typed tag is added to the form's items with the add button (or the
 * keyboard's done key) and shown under the input; tapping a shown tag removes it. A tag already in
 * the list runs onTagExists. onAdd gets the number of tags so far, the new tag and the number
 * allowed; returning true stops the add (e.g. at the limit). Once the limit is reached the add
 * button is dimmed.
 */
open class AddTagsHolder(
    private val tagsForm: TagsForm,
    private val onTagExists: (() -> Unit)? = null,
    private val onAdd: ((Int, String, Int) -> Boolean)? = null,
    private val onItemRemoved: ((String) -> Unit)? = null
) : AbstractFlexibleItem<AddTagsHolder.ViewHolder>(), IHolder<TagsForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // With a null holder nothing is bound.
        holder ?: return
        // The listeners were set once in the ViewHolder's init. Pointing item at this item sends
        // taps on a recycled view to the item bound now.
        holder.item = this
        val input = tagsForm.dataInputForm
        with(holder.binding) {
            val context = root.context
            formAddTagsTitleTextView.setTextAndVisibility(input.titleMessage.getLabelBasic(context))
            formAddTagsEditText.hint = input.dataInputEditForm.hint.getLabelBasic(context)
            // Without maxLength the filters become an empty array, which removes a length limit
            // left by an earlier bind.
            formAddTagsEditText.filters = input.dataInputEditForm.maxLength?.let { arrayOf<InputFilter>(InputFilter.LengthFilter(it)) } ?: arrayOf()
        }
        showState(holder)
    }

    /** Adds the typed tag; true when it was added. */
    internal open fun addTag(holder: ViewHolder): Boolean {
        val tag = holder.binding.formAddTagsEditText.text.toString().trim()
        // Nothing is added when the input is blank after trimming, or when the button state is
        // anything but ENABLE; this holds for the done key too.
        if (tag.isEmpty() || tagsForm.dataInputForm.addButtonState != AddButtonState.ENABLE) return false
        // The duplicate check compares whole strings and is case-sensitive, so "Rock" and "rock"
        // are both accepted.
        if (tagsForm.items.contains(tag)) {
            onTagExists?.invoke()
            return false
        }
        // onAdd sees the count before the add; e.g. with 2 tags and a limit of 3 it gets (2, tag,
        // 3). Returning false, or having no onAdd, lets the add go ahead.
        if (onAdd?.invoke(tagsForm.items.size, tag, tagsForm.numberAllowed) == true) return false
        tagsForm.items.add(tag)
        tagsForm.dataInputForm.errorMessage.clearMessage()
        // Uses >=, so reaching exactly numberAllowed disables the button; e.g. with a limit of 3,
        // the third add disables it.
        if (tagsForm.items.size >= tagsForm.numberAllowed) tagsForm.dataInputForm.addButtonState = AddButtonState.DISABLE
        // The input is cleared only on success, so rejected text stays for the user to edit.
        holder.binding.formAddTagsEditText.setText("")
        showState(holder)
        return true
    }

    private fun removeTag(holder: ViewHolder, tag: String) {
        tagsForm.items.remove(tag)
        // Only DISABLE goes back to ENABLE, so a HIDDEN button stays hidden after a remove.
        if (tagsForm.dataInputForm.addButtonState == AddButtonState.DISABLE && tagsForm.items.size < tagsForm.numberAllowed) {
            tagsForm.dataInputForm.addButtonState = AddButtonState.ENABLE
        }
        // The callback runs after the tag has left items and before the view is redrawn.
        onItemRemoved?.invoke(tag)
        showState(holder)
    }

    private fun showState(holder: ViewHolder) {
        val input = tagsForm.dataInputForm
        with(holder.binding) {
            val context = root.context
            // The button is shown for ENABLE and DISABLE and hidden for HIDDEN; only ENABLE makes
            // it tappable.
            formAddTagsButton.changeVisibility(input.addButtonState != AddButtonState.HIDDEN)
            formAddTagsButton.isEnabled = input.addButtonState == AddButtonState.ENABLE
            // The error text is shown only while errorMessage asks for it, and hidden otherwise.
            if (input.errorMessage.isToShowErrorMessage) formAddTagsErrorTextView.setTextAndVisibility(input.errorMessage.getMessage(context))
            else formAddTagsErrorTextView.changeVisibility(false)
            formAddTagsFlexboxLayout.flexWrap = FlexWrap.WRAP
            // The tag views are rebuilt from scratch on each redraw. Each view keeps its tag
            // string, and a tap removes the first equal entry from items.
            formAddTagsFlexboxLayout.removeAllViews()
            tagsForm.items.forEach { tag ->
                formAddTagsFlexboxLayout.addView(TextView(context).apply {
                    text = tag
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_close_x_line_24, 0)
                    setOnClickListener { removeTag(holder, tag) }
                })
            }
        }
    }

    /**
     * Matches only the same TagsForm instance, so the same tags form always counts as the same
     * item.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is AddTagsHolder && other.tagsForm === tagsForm)

    /**
     * The hash comes from the form's id, which is consistent with instance equality.
     */
    override fun hashCode(): Int = tagsForm.id

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): TagsForm = tagsForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_add_tags
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormAddTagsBinding.bind(view)
        /**
         * Set on each bind; it stays null until the first bind, and then taps do nothing.
         */
        var item: AddTagsHolder? = null

        init {
            // Reaches addTag through item, so the tap acts on the form bound at the time of the
            // tap.
            binding.formAddTagsButton.setOnClickListener { item?.addTag(this) }
            // Returns true, consuming the action, only when the done key actually added a tag.
            // Otherwise the editor's default handling runs.
            binding.formAddTagsEditText.setOnEditorActionListener { _, actionId, _ ->
                actionId == EditorInfo.IME_ACTION_DONE && item?.addTag(this) == true
            }
        }
    }
}
