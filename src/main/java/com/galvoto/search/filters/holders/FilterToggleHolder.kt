/*
 * Shows an on/off filter as a switch labelled with the filter's name. The switch's checked state
 * and enabled state come from the filter. When the user flips the switch, filter.isSelected is
 * updated and the filter is handed to onToggle. Binding detaches the listener before setting the
 * state, so only user changes reach onToggle.
 */
package com.galvoto.search.filters.holders

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.search.R
import com.galvoto.search.models.Filter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * An on/off filter: a tap flips the filter and hands it to onToggle.
 */
class FilterToggleHolder(
    private val filter: Filter,
    private val onToggle: (Filter) -> Unit
) : AbstractFlexibleItem<FilterToggleHolder.ViewHolder>(), IHolder<Filter> {

    override fun getLayoutRes(): Int = R.layout.recyclerview_filter_toggle

    override fun getModel(): Filter = filter

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A recycled switch still holds the previous row's listener. Clearing it first keeps the
        // isChecked assignment below from updating another filter or calling onToggle.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.text = filter.name
        holder.switch.isChecked = filter.isSelected
        // When isEnable is false the switch is shown but cannot be flipped.
        holder.switch.isEnabled = filter.isEnable
        // Fires on each change after binding. The model is updated before onToggle runs, so the
        // callback sees the new isSelected.
        holder.switch.setOnCheckedChangeListener { _, isChecked ->
            filter.isSelected = isChecked
            onToggle(filter)
        }
    }

    /**
     * Equality and hash both use the filter name, so same-named toggles are one item to the
     * adapter.
     */
    override fun equals(other: Any?): Boolean = other is FilterToggleHolder && other.filter.name == filter.name

    override fun hashCode(): Int = filter.name.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        // The !! throws NullPointerException when the layout lacks filterToggleSwitch.
        val switch: SwitchCompat = view.findViewById<SwitchCompat>(R.id.filterToggleSwitch)!!
    }
}
