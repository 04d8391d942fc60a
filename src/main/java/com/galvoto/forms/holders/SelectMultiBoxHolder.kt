/*
 * Shows a multi-choice select field in a FlexibleAdapter list, with a chip under the field for
 * each chosen value. bindViewHolder links the item and its ViewHolder both ways, sets the field's
 * tap and draws the chips through showSelection. updateSelectedItems redraws the chips later from
 * the same model. A chip tap takes its index out of selectedIndexes, redraws, then calls
 * onItemRemoved.
 */
package com.galvoto.forms.holders

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormSelectMultiBoxBinding
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.models.Selectable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A select box of several choices: a tap on the field hands the chosen indexes and the options to
 * onClick (which opens the picker); the choices are listed under it, and tapping one takes it out
 * and runs onItemRemoved. updateSelectedItems redraws the list after the choices change.
 */
class SelectMultiBoxHolder(
    val dataSelectItemForm: DataSelectItemForm<Parcelable>,
    private val onClick: ((List<Int>, List<Selectable<Parcelable>>) -> Unit)? = null,
    private val onItemRemoved: (() -> Unit)? = null,
) : AbstractFlexibleItem<SelectMultiBoxHolder.ViewHolder>(), IHolder<DataSelectItemForm<Parcelable>> {

    /**
     * Holds the holder last bound to this item. That holder may since have been reused for another
     * item, and its boundItem tells the two cases apart.
     */
    private var boundHolder: ViewHolder? = null

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        boundHolder = holder
        holder.boundItem = this
        holder.binding.formSelectMultiBoxView.binding.formSelectTextFieldTextView.setOnClickListener {
            if (dataSelectItemForm.isEnabled) {
                // Only the indexes are copied here; values is handed over as the model's own list.
                onClick?.invoke(dataSelectItemForm.selectedIndexes.toList(), dataSelectItemForm.values)
            }
        }
        showSelection(holder)
    }

    fun updateSelectedItems() {
        // Redraws only while the holder still points back at this item. Once the view has been
        // reused for another item, the call does nothing until the next bind.
        boundHolder?.takeIf { it.boundItem === this }?.let { showSelection(it) }
    }

    private fun showSelection(holder: ViewHolder) {
        with(holder.binding) {
            formSelectMultiBoxView.updateView(dataSelectItemForm)
            // All chips are dropped and drawn again, so a redraw never leaves a chip for a removed
            // choice.
            formSelectMultiBoxFlexboxLayout.removeAllViews()
            dataSelectItemForm.selectedIndexes.toList().forEach { index ->
                val selected = dataSelectItemForm.values.getOrNull(index) ?: return@forEach
                formSelectMultiBoxFlexboxLayout.addView(TextView(root.context).apply {
                    text = selected.getLabel(context)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_close_x_line_24, 0)
                    setOnClickListener {
                        // The choice is removed from the model first, then the chips are redrawn,
                        // and only then is onItemRemoved called, so the callback sees the updated
                        // choices.
                        dataSelectItemForm.selectedIndexes.remove(index)
                        showSelection(holder)
                        onItemRemoved?.invoke()
                    }
                })
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is SelectMultiBoxHolder && other.dataSelectItemForm === dataSelectItemForm)

    override fun hashCode(): Int = dataSelectItemForm.id

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataSelectItemForm<Parcelable> = dataSelectItemForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_select_multi_box
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormSelectMultiBoxBinding.bind(view)
        var boundItem: SelectMultiBoxHolder? = null
    }
}
