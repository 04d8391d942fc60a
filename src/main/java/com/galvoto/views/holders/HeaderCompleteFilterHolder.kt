/*
 * Wraps a StickyHeaderInterface model as a FlexibleAdapter item whose view holds one
 * StickyHeaderFilterView. bindViewHolder passes the model and its isFilterVisible flag to that
 * view's setTexts. The ViewHolder binds the layout once and keeps the binding for every later
 * bind.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.interfaces.StickyHeaderInterface
import com.galvoto.views.R
import com.galvoto.views.components.StickyHeaderFilterView
import com.galvoto.views.databinding.RecyclerviewHeaderCompleteFilterBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A list's title with its filter button and the number of filters applied; the screens change the
 * count on the model and redraw the row.
 */
class HeaderCompleteFilterHolder(private val header: StickyHeaderInterface) :
    AbstractFlexibleItem<HeaderCompleteFilterHolder.ViewHolder>(), IHolder<StickyHeaderInterface> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_header_complete_filter
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
        position: Int, payloads: MutableList<Any>?
    ) {
        // The cast is checked only against StickyHeaderFilterView, not its type argument; if
        // holder is null or the view is another type, the bind does nothing.
        @Suppress("UNCHECKED_CAST")
        (holder?.binding?.headerCompleteFilterView as? StickyHeaderFilterView<StickyHeaderInterface>)
            ?.setTexts(header, header.isFilterVisible)
    }

    /**
     * Equal headers make equal items, and hashCode follows the header to match.
     */
    override fun equals(other: Any?) = this === other || other is HeaderCompleteFilterHolder && header == other.header

    override fun hashCode() = header.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewHeaderCompleteFilterBinding.bind(view)
    }
}
