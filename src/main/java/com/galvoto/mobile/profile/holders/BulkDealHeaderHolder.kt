/*
 * A FlexibleAdapter item that shows one line of text above a musician's bulk deals. The adapter
 * inflates LAYOUT_ID, createViewHolder binds the view once in ViewHolder, and bindViewHolder puts
 * the text into it on every bind. The item holds nothing but that text.
 */
package com.galvoto.mobile.profile.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewBulkHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The line above a musician's bulk deals ("… offers n bulk deals").
 */
class BulkDealHeaderHolder(private val text: String) : AbstractFlexibleItem<BulkDealHeaderHolder.ViewHolder>() {

    companion object {
        @LayoutRes
        const val LAYOUT_ID = R.layout.recyclerview_bulk_header
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>) {
        // A null holder or binding leaves the row unchanged.
        holder?.binding?.BulkHeaderTextView?.text = text
    }

    /**
     * Two headers with the same text are equal, so the adapter treats them as one item. hashCode
     * uses the same text, so equal headers also hash alike.
     */
    override fun equals(other: Any?): Boolean = other is BulkDealHeaderHolder && other.text == text

    override fun hashCode(): Int = text.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewBulkHeaderBinding.bind(view)
    }
}
