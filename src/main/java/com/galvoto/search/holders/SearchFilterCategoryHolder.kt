/*
 * Binds one SearchType as a row that can be tapped. The title is resolved from the type's label
 * resource against the row's context, and a click on the row's container passes the type to the
 * onSelected callback.
 */
package com.galvoto.search.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.extensions.idToString
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewSearchResultBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A search category row (tracks, albums, musicians...): its label, and a tap picks it. The search
 * list draws a divider under each of these rows.
 */
class SearchFilterCategoryHolder(
    private val searchType: SearchType,
    private val onSelected: (SearchType) -> Unit
) : AbstractFlexibleItem<SearchFilterCategoryHolder.ViewHolder>(), IHolder<SearchType> {

    override fun getLayoutRes(): Int = R.layout.recyclerview_search_result

    override fun getModel(): SearchType = searchType

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.binding.searchResultTextView.text = searchType.getTitleLabelRes().idToString(holder.itemView.context)
        // The listener goes on searchResultContainer and is set again on every bind, so a recycled
        // row reports the type it currently shows.
        holder.binding.searchResultContainer.setOnClickListener { onSelected(searchType) }
    }

    /**
     * Rows showing the same SearchType are equal even when their onSelected callbacks differ;
     * hashCode uses the same key.
     */
    override fun equals(other: Any?): Boolean = other is SearchFilterCategoryHolder && other.searchType == searchType

    override fun hashCode(): Int = searchType.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSearchResultBinding.bind(view)
    }
}
