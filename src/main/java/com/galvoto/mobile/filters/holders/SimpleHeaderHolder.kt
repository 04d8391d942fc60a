/*
 * Shows a plain title row in a FlexibleAdapter list, using the title of the FilterHeader it wraps.
 * It has no click handling and no state beyond that header; binding just copies the title into the
 * text view.
 */
package com.galvoto.mobile.filters.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewSimpleHeaderBinding
import com.galvoto.mobile.filters.models.FilterHeader

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SimpleHeaderHolder(private val filterHeader: FilterHeader) :
    AbstractFlexibleItem<SimpleHeaderHolder.ViewHolder>(),
    IHolder<FilterHeader> {
    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_simple_header
        private const val TAG = "SIMPLE_HEADER_SHEET_HOLDER"
    }

    /**
     * The adapter type here allows nullable items and holders, unlike the sibling holders. Both
     * fit because the ViewHolder accepts any FlexibleAdapter.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>,
    ): ViewHolder = ViewHolder(
        view = view,
        adapter = adapter
    )

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {

        val binding: RecyclerviewSimpleHeaderBinding =
            RecyclerviewSimpleHeaderBinding.bind(view)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any?>?,
    ) {
        holder?.let {
            holder.binding.run {
                // A missing title view leaves the row unbound instead of failing.
                titleTextView?.let { tv ->
                    tv.text = filterHeader.title
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Items compare and hash by their FilterHeader alone, so two items with equal headers are
        // equal.
        return other is SimpleHeaderHolder && model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): FilterHeader {
        return filterHeader
    }

    override fun getLayoutRes(): Int = R.layout.recyclerview_simple_header
}
