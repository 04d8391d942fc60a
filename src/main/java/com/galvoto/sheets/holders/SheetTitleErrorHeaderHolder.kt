/*
 * A static header row of the error sheet: the layout carries the title, so nothing is bound per
 * row.
 */
package com.galvoto.sheets.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.sheets.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The title of the error sheet; its text is in the layout.
 */
class SheetTitleErrorHeaderHolder : AbstractFlexibleItem<SheetTitleErrorHeaderHolder.ViewHolder>() {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {}

    /**
     * Any two instances are equal, and the hash is the layout id's, so the adapter treats every
     * instance of this header as one item.
     */
    override fun equals(other: Any?): Boolean = other is SheetTitleErrorHeaderHolder

    override fun hashCode(): Int = LAYOUT_ID.hashCode()

    /**
     * No binding is created, because no view of the row is touched after inflation.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_sheet_error_header
    }
}
