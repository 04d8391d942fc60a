/*
 * Shows a single-choice select field in a FlexibleAdapter list. Each bind pushes the
 * DataSelectItemForm and the foot note callback into the custom select view, then sets the tap on
 * its text field, which hands copies of the current choices to onClick. Items match when they wrap
 * the same model, and the hash is the model's id.
 */
package com.galvoto.forms.holders

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormSelectBoxBinding
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.models.Selectable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A select box row. A tap on the field hands the chosen indexes and the options to onClick (which
 * opens the picker); the foot note goes to onFootnoteClicked.
 */
class SelectBoxHolder(
    val dataSelectItemForm: DataSelectItemForm<Parcelable>,
    private val onClick: ((MutableList<Int>, MutableList<Selectable<Parcelable>>) -> Unit)? = null,
    private val onFootnoteClicked: ((String) -> Unit)? = null,
) : AbstractFlexibleItem<SelectBoxHolder.ViewHolder>(), IHolder<DataSelectItemForm<Parcelable>> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val view = holder?.binding?.formSelectBoxView ?: return
        view.updateView(dataSelectItemForm)
        view.updateFootNoteAction(onFootnoteClicked)
        // The listener is replaced at each bind so that a reused view acts on the model it now
        // shows.
        view.binding.formSelectTextFieldTextView.setOnClickListener {
            // The enabled check happens at tap time, so a disabled field ignores taps, and a later
            // change to isEnabled applies to the next tap.
            if (dataSelectItemForm.isEnabled) {
                // Both lists are copied, so the picker can change what it receives without
                // touching the model's own lists.
                onClick?.invoke(dataSelectItemForm.selectedIndexes.toMutableList(), dataSelectItemForm.values.toMutableList())
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is SelectBoxHolder && other.dataSelectItemForm === dataSelectItemForm)

    override fun hashCode(): Int = dataSelectItemForm.id

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataSelectItemForm<Parcelable> = dataSelectItemForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_select_box
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormSelectBoxBinding.bind(view)
    }
}
