/*
 * Supplies a header row for a FlexibleAdapter list that carries no data: it names a fixed layout,
 * wraps the inflated view in a plain holder, binds nothing, and treats all instances as equal.
 */
package com.galvoto.sheets.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.sheets.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class IndicatorHeaderHolder : AbstractFlexibleItem<IndicatorHeaderHolder.ViewHolder>() {
    class ViewHolder(view: View, adapter : FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {}

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_indicator_header
        private const val TAG = "INDICATOR_HEADER_HOLDER"
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Left empty because the row has no per-item data, so the header shows only what its layout
     * holds.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return IndicatorHeaderHolder.ViewHolder(view, adapter)
    }

    override fun equals(other: Any?): Boolean {
        // Any two instances of this exact class compare equal, so the adapter sees every header as
        // the same item.
        return if (this === other) true else if (other == null || javaClass != other.javaClass) false else other is IndicatorHeaderHolder
    }

    /**
     * Every instance returns the same value, which keeps this consistent with equals.
     */
    override fun hashCode(): Int {
        return LAYOUT_ID.hashCode()
    }
}
