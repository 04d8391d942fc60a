/*
 * A FlexibleAdapter item that shows one Filter as a tag chip. Each bind gives the view holder the
 * filter and the callback, then draws the selected state, the enabled state and the label. A tap
 * toggles the adapter's selection at that position, copies the result into filter.isSelected,
 * calls onAction and rebinds the row. Equality and hashing go through the filter, so other code
 * can find a holder by its model. Search filtering matches the filter's name without regard to
 * case.
 */
package com.galvoto.search.filters.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.search.models.FilterType
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewAddFilterBinding
import com.galvoto.search.models.Filter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FilterHolder(private val filterType: FilterType, private var filter: Filter, private val onAction: ((tag: Filter) -> Unit)? = null):
    AbstractFlexibleItem<FilterHolder.ViewHolder>(), IFilterable<String>, IHolder<Filter> {

    class ViewHolder(view: View, val adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        private var onAction: ((Filter) -> Unit)? = null
        private var filter: Filter? = null

        val binding = RecyclerviewAddFilterBinding.bind(view)

        init {
            binding.filterTagView.setOnClickListener(this)
        }

        /**
         * This must run on every bind, because recycled holders would otherwise act on a previous
         * row's filter.
         */
        fun update(filter: Filter, onAction: ((Filter) -> Unit)?) {
            this.onAction = onAction
            this.filter = filter
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            // A holder that has never been bound ignores taps.
            val filter = filter ?: return
            when(view?.id) {
                R.id.filterTagView-> {
                    // The selection state lives in the adapter, and the model mirrors it. If
                    // position 2 was selected, toggling it makes isSelected false.
                    adapter.toggleSelection(adapterPosition)
                    filter.isSelected = adapter.isSelected(adapterPosition)
                    // The callback runs before the rebind. In the tag strip it may remove this
                    // very item.
                    onAction?.invoke(filter)
                    adapter.notifyItemChanged(adapterPosition)
                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.update(filter, onAction)

        holder?.binding?.run {
            filterTagView.run {
                isSelected = filter.isSelected
                isEnabled = filter.isEnable
                // A disabled filter is drawn at 0.3 alpha and cannot be clicked.
                alpha = if(filter.isEnable) 1f else 0.3f

                setView(filter.getFilterLabel(filterType, context))
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass || other !is FilterHolder) return false

        // Two holders are equal when their Filter models are equal, which matches the model lookup
        // in the tag-strip callback.
        return model == other.model
    }

    override fun hashCode(): Int {
        return filter.hashCode()
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel(): Filter = filter

    /**
     * A null constraint matches everything. Otherwise the match is a substring test that ignores
     * case: "red" matches "Dark Red".
     */
    override fun filter(constraint: String?): Boolean = constraint == null || filter.name.contains(constraint, true)

    companion object {
        private val TAG = "FILTER_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_add_filter
    }
}
