/*
 * A FlexibleAdapter item that draws one row with a horizontal strip of tags, one for each selected
 * filter across all groups, and a clear button. Each bind hands the group list to the view holder,
 * builds a fresh tag adapter, and enables the clear button only when some filter is selected.
 * Tapping a tag removes it from the strip and reports it through onItemRemoved. Tapping clear
 * empties every group, emits on FilterFragment.autoFilter and rebinds every row of the outer
 * adapter. The view holder keeps the same list reference as the item, so clearing changes the
 * item's data.
 */
package com.galvoto.search.filters.holders

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.search.models.FilterType
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToColor
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewFiltersTypesAddBinding
import com.galvoto.search.filters.FilterFragment
import com.galvoto.search.models.Filter
import com.galvoto.search.models.GroupFilter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AddFilterHolder(private var groupFilters: ArrayList<GroupFilter>?, private var activity: Activity?,
                      private var fragment: Fragment, private val onItemRemoved: (Filter, FilterType) -> Unit) :
    AbstractFlexibleItem<AddFilterHolder.ViewHolder>() {

    class ViewHolder(view: View, val adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private var groupFilters: ArrayList<GroupFilter>? = null
        private var activity: Activity? = null
        private var fragment: Fragment? = null
        val binding = RecyclerviewFiltersTypesAddBinding.bind(view)

        init {
            val context = binding.root.context
            binding.filterClearButton.setOnClickListener(this)

            binding.filtersTagRecyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }

        /**
         * Holders are recycled, so bindViewHolder must call this before any click. Otherwise
         * onClick would clear a different row's groups, or none.
         */
        fun update(groupFilters: ArrayList<GroupFilter>?, activity: Activity?, fragment: Fragment) {
            this.groupFilters = groupFilters
            this.activity = activity
            this.fragment = fragment
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            when(view?.id) {
                R.id.filterClearButton -> {
                    // If groupFilters is null, nothing is cleared, but the event is still emitted
                    // and the rows are still rebound.
                    groupFilters?.onEach { groupFilter ->
                        groupFilter.clearFilters()
                    }

                    FilterFragment.autoFilter.onNext(true)
                    // Rebinding every row lets this row recompute its button state and tag strip
                    // from the now-cleared groups.
                    adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.update(groupFilters, activity, fragment)

        holder?.binding?.run {
            val context = root.context
            // A null list counts as nothing selected. With two groups where only one filter is
            // selected, this is true and the button gets the interactive color.
            val isButtonEnabled = groupFilters?.any { it.filters.any { filter -> filter.isSelected } } ?: false
            val colorInt = (if(isButtonEnabled) R.color.appInteractiveColor else R.color.appDisabledColor).idToColor(context)

            // A new tag adapter is built on each bind, so the strip always matches the current
            // selection.
            filtersTagRecyclerView.adapter = getTagAdapter()
            filterClearButton.apply {
                isEnabled = isButtonEnabled
                setTextColor(colorInt)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the identical instance is equal. Any other AddFilterHolder compares unequal,
        // because the final line returns false.
        if (javaClass != other?.javaClass) return false

        return false
    }

    override fun hashCode(): Int {
        // The hash comes from the group list, and 0 when the list is null.
        return groupFilters?.hashCode() ?: 0
    }

    override fun getLayoutRes() = LAYOUT_ID

    // region TAG_ADAPTER
    private fun getTagAdapter(): FlexibleAdapter<IFlexible<*>> {
        // The adapter starts empty. Tags are added below only when at least one filter is
        // selected.
        val adapter = GalvoToAdapter<IFlexible<*>>(items = listOf())

        groupFilters?.flatMap { groupFilter ->
            groupFilter.filters.filter { filter -> filter.isSelected }.map { filter ->
                filter.isEnable = true

                // On a tag action, the callback finds the holder whose model equals the filter,
                // removes it, and only then calls onItemRemoved. If no match is found, for example
                // because it was already removed, nothing happens.
                FilterHolder(groupFilter.filterType, filter) { tempFilter ->
                    (adapter.currentItems.filterIsInstance<FilterHolder>().firstOrNull { filterHolder ->
                        filterHolder.model == tempFilter
                    })?.let {
                        adapter.removeItem(adapter.getGlobalPositionOf(it))
                        onItemRemoved(tempFilter, groupFilter.filterType)
                    }
                }
            }
        }?.run {
            // An empty or null result leaves the strip empty.
            if (this.isNotEmpty()) {
                adapter.addItems(0, this)
                // Every tag starts selected in the adapter. The first tap on a tag then toggles
                // its selection off, and FilterHolder passes that to the callback, which removes
                // the tag.
                adapter.selectAll()

                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            }
        }

        return adapter
    }
    //endregion

    companion object {
        private val TAG = "ADD_TAGS_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_filters_types_add
    }
}
