/*
 * Shows one filter option as a radio-button row, and the caller decides at construction whether
 * this option is checked. Binding only writes the option's full label and the fixed isSelected
 * flag. A tap on the radio button goes to FlexibleViewHolder's own click handling, since this
 * ViewHolder adds none.
 */
package com.galvoto.mobile.filters.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewSheetFilterBinding
import com.galvoto.models.tracks.FilterItem

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FilterSheetHolder(
    private val filterItem: FilterItem,
    private val isSelected: Boolean,
) : AbstractFlexibleItem<FilterSheetHolder.ViewHolder>(),
    IHolder<FilterItem> {

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_sheet_filter
        private const val TAG = "FILTER_SHEET_HOLDER"
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ViewHolder = ViewHolder(
        view = view,
        adapter = adapter
    )

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewSheetFilterBinding = RecyclerviewSheetFilterBinding.bind(view)

        init {
            binding.filterRadioButton.setOnClickListener(this)
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any?>?,
    ) {
        holder?.let {
            holder.binding.run {
                // If the binding has no radio button, nothing is drawn.
                filterRadioButton?.let {
                    val context = it.context
                    it.text = filterItem.label(context)
                    // The checked state always comes from the constructor, so showing a new
                    // selection means building new items.
                    it.isChecked = isSelected
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // isSelected takes no part in equality or hashCode, so two items for the same FilterItem
        // are equal even when only one is checked.
        return other is FilterSheetHolder && model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): FilterItem = filterItem

    override fun getLayoutRes(): Int = R.layout.recyclerview_sheet_filter
}
