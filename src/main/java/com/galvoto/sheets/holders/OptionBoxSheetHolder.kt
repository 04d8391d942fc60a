/*
 * A selectable row backed by one OptionBoxdata. bindViewHolder copies the model's selected flag,
 * label and description onto the row, and filter lets the adapter narrow the rows by label text.
 * Clicks on the radio button go through FlexibleViewHolder, so the adapter's item click listener
 * sees them. isSelected is read from the model at each bind, so a change to the model shows once
 * the row is bound again.
 */
package com.galvoto.sheets.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.sheets.R
import com.galvoto.sheets.databinding.RecyclerviewSheetOptionBinding
import com.galvoto.sheets.model.OptionBoxdata
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A choice of a single-choice sheet: a radio button with the label and the description. Taps on
 * the radio button reach the adapter's item click listener.
 */
class OptionBoxSheetHolder(private val optionBoxdata: OptionBoxdata) :
    AbstractFlexibleItem<OptionBoxSheetHolder.ViewHolder>(), IFilterable<String>, IHolder<OptionBoxdata> {

    override fun getModel(): OptionBoxdata = optionBoxdata

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder?.binding?.apply {
            sheetOptionRadioButton.isChecked = optionBoxdata.isSelected
            sheetOptionTitleTextView.text = optionBoxdata.labelPresentation.getLabel(root.context)
            sheetOptionDecriptionTextView.text = optionBoxdata.description
            // A null or empty description hides the text view with GONE, so the row collapses to
            // just the label.
            sheetOptionDecriptionTextView.visibility = if (optionBoxdata.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** Case-insensitive match on the label; a null constraint keeps every choice. */
    override fun filter(constraint: String?): Boolean = constraint?.let {
        // The label is read with a null context, so the match runs on what getLabel returns
        // without one. A null label counts as no match. For example, the constraint "art" keeps a
        // label "Smart".
        optionBoxdata.labelPresentation.getLabel(null)?.contains(it, ignoreCase = true) == true
    } ?: true

    override fun equals(other: Any?): Boolean = other is OptionBoxSheetHolder && other.optionBoxdata == optionBoxdata

    /**
     * The hash uses only the id while equals compares the whole model. Equal models share an id,
     * so the two stay consistent.
     */
    override fun hashCode(): Int = optionBoxdata.id.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewSheetOptionBinding = RecyclerviewSheetOptionBinding.bind(view)

        init {
            binding.sheetOptionRadioButton.setOnClickListener(this)
        }
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_sheet_option
    }
}
