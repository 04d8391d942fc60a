/*
 * Shows one selectable option as a radio button whose checked state and label come from an
 * OptionBoxdata. The item exposes that data as its model, derives equality from it and its hash
 * from its id, and supports text filtering against the label.
 */
package com.galvoto.sheets.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.sheets.R
import com.galvoto.sheets.databinding.RecyclerviewSheetMultiOptionBinding
import com.galvoto.sheets.model.OptionBoxdata

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class MultiOptionBoxSheetHolder(private val optionBoxdata: OptionBoxdata) :
    AbstractFlexibleItem<MultiOptionBoxSheetHolder.ViewHolder>(), IFilterable<String>,
    IHolder<OptionBoxdata> {
    companion object {
        private const val TAG = "SHEET_MUL_OPTION_BOX_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_sheet_multi_option
    }

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int, payloads: MutableList<Any?>?
    ) {
        val selected = optionBoxdata.isSelected

        holder?.binding?.let {
            it.sheetMultiOptionRadioButton.apply {
                // Checked state is set on every bind from isSelected, so a recycled row never
                // keeps the previous option's state.
                isChecked = selected
                text = optionBoxdata.labelPresentation.getLabel(it.root.context)
            }
        }
    }

    override fun hashCode(): Int = optionBoxdata.id.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MultiOptionBoxSheetHolder
        return model == other.model
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): OptionBoxdata = optionBoxdata

    /**
     * A null constraint keeps the item; otherwise the label, fetched without a context, must
     * contain the constraint ignoring case, e.g. constraint "ab" matches label "Cab". A null label
     * yields false.
     */
    override fun filter(constraint: String?): Boolean = constraint?.let {
        optionBoxdata.labelPresentation.getLabel(null)?.contains(
            other = it,
            ignoreCase = true
        ) == true
    } ?: true

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewSheetMultiOptionBinding =
            RecyclerviewSheetMultiOptionBinding.bind(view)

        init {
            // Registering the ViewHolder as the listener routes radio button taps into
            // FlexibleViewHolder's click handling.
            binding.sheetMultiOptionRadioButton.setOnClickListener(this)
        }
    }
}
