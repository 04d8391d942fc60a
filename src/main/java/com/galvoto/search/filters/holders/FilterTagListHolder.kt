package com.galvoto.search.filters.holders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.search.models.FilterType
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.search.R
import com.galvoto.search.models.Filter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The tags of the tag filter as a row of chips; a tap on one toggles it and hands it to onAction.
 * The list is replaced as the tag search returns.
 */
class FilterTagListHolder(
    private var filters: MutableList<Filter>,
    private val onAction: (Filter) -> Unit
) : AbstractFlexibleItem<FilterTagListHolder.ViewHolder>(), IHolder<List<Filter>> {

    private val tagsAdapter = GalvoToAdapter<IFlexible<*>>(mutableListOf()).apply { mode = 2 }

    override fun getLayoutRes(): Int = R.layout.recyclerview_filter_tag_list

    override fun getModel(): List<Filter> = filters

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.recyclerView.adapter = tagsAdapter
    }

    /** Rebuilds the chips from the tags held, marking the chosen ones. */
    fun update() {
        tagsAdapter.clear()
        tagsAdapter.addItems(0, filters.map { FilterHolder(FilterType.TAGS, it, onAction) })
        filters.forEachIndexed { index, filter -> if (filter.isSelected) tagsAdapter.addSelection(index) }
    }

    /** The tags the search found replace those shown. */
    fun updateList(newFilters: List<Filter>) {
        filters = newFilters.toMutableList()
        update()
    }

    /** Unchooses every tag. */
    fun clearFilters() {
        filters.forEach { it.isSelected = false }
        tagsAdapter.clearSelection()
        update()
    }

    fun containFilters(): Boolean = filters.isNotEmpty()

    override fun equals(other: Any?): Boolean = other is FilterTagListHolder

    override fun hashCode(): Int = FilterTagListHolder::class.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val recyclerView: RecyclerView = (view as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}
