/*
 * Shows one filter group as a row in a FlexibleAdapter list, with the group's type name and a
 * short label of its current selection. The item holds the group's Variable and the drawer
 * callbacks, and each bind copies both into the recycled ViewHolder, whose click handler needs
 * them. A click stores the group's Variable in MainFiltersStore.instance.selectedFilterObs and
 * then pushes a new FiltersFragment; FilterItemHolder reads that same store field.
 */
package com.galvoto.mobile.filters.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.filters.stores.MainFiltersStore
import com.galvoto.global.extensions.idToString
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.mobile.common.interfaces.NavigationDrawerCallbacks
import com.galvoto.mobile.databinding.RecyclerviewFilterGroupBinding
import com.galvoto.mobile.filters.FiltersFragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FilterGroupHolder(
    private val drawerCallbacks: NavigationDrawerCallbacks?,
    private val filterObs: Variable<FilterGroup>,
) : AbstractFlexibleItem<FilterGroupHolder.ViewHolder>(),
    IHolder<Variable<FilterGroup>> {

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_filter_group
        private const val TAG = "FILTER_GROUP"
    }

    /**
     * Builds the inner ViewHolder. The item's own fields are not passed here; they are handed over
     * on each bind.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ViewHolder = ViewHolder(
        view = view,
        adapter = adapter
    )

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {

        // Both fields stay null until update runs in bindViewHolder. They are replaced on every
        // bind because the adapter reuses view holders for other rows.
        private var drawerCallbacks: NavigationDrawerCallbacks? = null
        private var filterObs: Variable<FilterGroup>? = null

        val binding: RecyclerviewFilterGroupBinding = RecyclerviewFilterGroupBinding.bind(view)

        init {
            binding.filterGroupContainer.setOnClickListener(this)
        }

        fun update(
            drawerCallbacks: NavigationDrawerCallbacks?,
            filterObs: Variable<FilterGroup>,
        ) {
            this.drawerCallbacks = drawerCallbacks
            this.filterObs = filterObs
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            when (view?.id) {
                R.id.filterGroupContainer -> {
                    // The store is written before the fragment is pushed, so the group is already
                    // in place when the next screen reads it.
                    MainFiltersStore.instance.selectedFilterObs = filterObs
                    drawerCallbacks?.pushFragment(FiltersFragment.newInstance())
                }
            }
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any?>?,
    ) {
        holder?.let {
            val obs = filterObs.value
            holder.update(drawerCallbacks, filterObs)
            holder.binding.run {
                val context = root.context
                filterGroupTextView.text = obs.type.value.idToString(context)
                // When selectedFilter() returns null, the label becomes a single space rather than
                // an empty string.
                filterSelectedTextView.text = obs.selectedFilter()?.shortLabel(context) ?: " "
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Equality and hashCode rest only on the wrapped Variable, so two items for the same
        // Variable are equal whatever their callbacks.
        return other is FilterGroupHolder && model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): Variable<FilterGroup> = filterObs

    override fun getLayoutRes(): Int = R.layout.recyclerview_filter_group
}
