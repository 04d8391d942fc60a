/*
 * A divider row whose line is indented from the start by an optional dimension resource. At each
 * bind the resource is resolved against the line's context and written into the line's margin
 * params. With no resource the start margin is set to 0, so a reused line view does not keep an
 * earlier indent.
 */
package com.galvoto.sheets.holders

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.sheets.R
import com.galvoto.sheets.databinding.RecyclerviewSheetSectionBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The line between two groups of a sheet's rows, starting after startMargin (none by default).
 */
class SectionSheetHolder(@DimenRes private val startMargin: Int? = null) :
    AbstractFlexibleItem<SectionSheetHolder.ViewHolder>() {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val line = holder?.binding?.sheetSectionLineView ?: return
        (line.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.marginStart = startMargin?.idToDimen(line.context) ?: 0
            // Reassigning the params makes the view request a new layout; mutating them alone
            // would not re-measure the line.
            line.layoutParams = params
        }
    }

    /**
     * Identity equality makes every divider a distinct item, even two with the same margin.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSheetSectionBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_sheet_section
    }
}
