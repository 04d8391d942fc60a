/*
 * Shows one filter choice as a radio button whose checked state mirrors filter.isSelected. A tap
 * on the row marks this filter selected and reports it to onFilterRadioClick. It then rebinds
 * every row of the adapter, so each radio button reloads its state from its own filter.
 */
package com.galvoto.search.filters.holders

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.search.R
import com.galvoto.search.models.Filter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One choice of a single-choice filter (sort order, track type...). A tap selects it and hands it
 * to onFilterRadioClick, which unselects the others.
 */
class FilterRadioHolder(
    private val filter: Filter,
    private val onFilterRadioClick: (Filter) -> Unit
) : AbstractFlexibleItem<FilterRadioHolder.ViewHolder>(), IHolder<Filter> {

    override fun getLayoutRes(): Int = R.layout.recyclerview_filter_radio

    override fun getModel(): Filter = filter

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.radioButton.text = filter.name
        // The radio button's checked state is only ever set from the model here, so it changes on
        // screen only through rebinding.
        holder.radioButton.isChecked = filter.isSelected
        holder.itemView.setOnClickListener {
            filter.isSelected = true
            onFilterRadioClick(filter)
            // Rebinds every row, not just this one. Rows changed by the callback pick up their new
            // isSelected.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    /**
     * Items match by filter name, so two filters with the same name count as one item to the
     * adapter. hashCode uses the same name to stay consistent.
     */
    override fun equals(other: Any?): Boolean = other is FilterRadioHolder && other.filter.name == filter.name

    override fun hashCode(): Int = filter.name.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        // The !! throws NullPointerException if the layout lacks filterRadioButton.
        val radioButton: RadioButton = view.findViewById<RadioButton>(R.id.filterRadioButton)!!
    }
}
