/*
 * A FlexibleAdapter item for one ProKitFilter, drawn as a selectable container. A tap flips
 * isSelected on the model itself, calls onAction, then rebinds the row. Each bind copies the
 * model's isSelected onto the container. Equality and hashing use the model, so two items wrapping
 * equal filters count as the same item.
 */
package com.galvoto.search.filters.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.search.R
import com.galvoto.search.databinding.RecyclerviewFilterProKitBinding
import com.galvoto.search.models.ProKitFilter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FilterProKiRadioHolder(private var filter: ProKitFilter, private val onAction: ((tag: ProKitFilter) -> Unit)? = null):
    AbstractFlexibleItem<FilterProKiRadioHolder.ViewHolder>(), IHolder<ProKitFilter> {

    class ViewHolder(view: View, val adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        private var onAction: ((ProKitFilter) -> Unit)? = null
        private var filter: ProKitFilter? = null

        val binding = RecyclerviewFilterProKitBinding.bind(view)

        init {
            binding.filterProKitContainer.setOnClickListener(this)
        }

        /**
         * This must run on every bind, so that a recycled holder acts on the filter now shown.
         */
        fun update(filter: ProKitFilter, onAction: ((ProKitFilter) -> Unit)?) {
            this.filter = filter
            this.onAction = onAction
        }

        override fun onClick(v: View?) {
            super.onClick(v)

            // A holder that has never been bound ignores taps.
            val filter = filter ?: return
            when(v?.id) {
                R.id.filterProKitContainer-> {
                    // Unlike FilterHolder, the state is kept on the model and not in the adapter's
                    // selection, so a rebind shows whatever the model holds.
                    filter.isSelected = !filter.isSelected
                    // The callback sees the already-flipped value. For example, a tap on an
                    // unselected container passes a filter with isSelected true.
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
            // Only the selected state is drawn here. Any text or image comes from the layout
            // itself.
            filterProKitContainer.isSelected = filter.isSelected
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass || other !is FilterProKiRadioHolder) return false

        return model == other.model
    }

    override fun hashCode(): Int {
        // The hash comes from the model, which keeps it consistent with equals.
        return model.hashCode()
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel(): ProKitFilter = filter

    companion object {
        private val TAG = "FILTER_PRO_KIT_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_filter_pro_kit
    }
}
