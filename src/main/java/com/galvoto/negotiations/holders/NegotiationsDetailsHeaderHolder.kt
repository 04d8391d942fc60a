/*
 * Puts a fixed header row into a FlexibleAdapter list; its layout needs no data, so binding does
 * nothing.
 */
package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.negotiations.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The title above a new offer's deal details (expiration date and amount).
 */
class NegotiationsDetailsHeaderHolder : AbstractFlexibleItem<NegotiationsDetailsHeaderHolder.ViewHolder>() {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    /**
     * There is nothing to fill; the layout's own content is shown as it is.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {}

    /**
     * Every instance equals every other and hashes to the layout id, so the adapter treats any two
     * headers as the same item.
     */
    override fun equals(other: Any?): Boolean = other is NegotiationsDetailsHeaderHolder

    override fun hashCode(): Int = LAYOUT_ID

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_negotiation_details_header
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)
}
