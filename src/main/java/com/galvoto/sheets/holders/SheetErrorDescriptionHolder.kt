/*
 * A row of the error sheet that shows one error message. bindViewHolder writes the string into the
 * row's text view, and the view holder binds the row layout once when it is created.
 */
package com.galvoto.sheets.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.sheets.R
import com.galvoto.sheets.databinding.RecyclerviewSheetErrorDescriptionBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One error of the error sheet.
 */
class SheetErrorDescriptionHolder(val error: String) :
    AbstractFlexibleItem<SheetErrorDescriptionHolder.ViewHolder>() {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder or binding skips the bind without error.
        holder?.binding?.sheetErrorDescriptionTextView?.text = error
    }

    /**
     * Equality and hash both follow the message text, so two holders with the same text count as
     * the same item for the adapter.
     */
    override fun equals(other: Any?): Boolean = other is SheetErrorDescriptionHolder && other.error == error

    override fun hashCode(): Int = error.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSheetErrorDescriptionBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_sheet_error_description
    }
}
