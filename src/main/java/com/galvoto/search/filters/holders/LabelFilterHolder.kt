/*
 * Shows a title row among filter items, with text built from a DataTitleHeaderForm at bind time.
 * The header is held as the item's model. Two items are equal only when they hold the very same
 * header object.
 */
package com.galvoto.search.filters.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.forms.DataTitleHeaderForm
import com.galvoto.search.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A section title among a filter's values (e.g. "Most popular").
 */
class LabelFilterHolder(private val header: DataTitleHeaderForm) :
    AbstractFlexibleItem<LabelFilterHolder.ViewHolder>(), IHolder<DataTitleHeaderForm> {

    override fun getLayoutRes(): Int = R.layout.recyclerview_label_filter

    override fun getModel(): DataTitleHeaderForm = header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The title is resolved with the row's context at each bind, not cached.
        holder.textView.text = header.getTitle(holder.itemView.context)
    }

    /**
     * Reference equality: two distinct headers with the same title are different items. hashCode
     * delegates to the header, which gives the same hash to the same object.
     */
    override fun equals(other: Any?): Boolean = other is LabelFilterHolder && other.header === header

    override fun hashCode(): Int = header.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        // The !! throws NullPointerException if labelFilterTextView is absent from the layout.
        val textView: TextView = view.findViewById<TextView>(R.id.labelFilterTextView)!!
    }
}
