/*
 * Shows one filter option as a row, with a check mark when its row position matches the
 * selectedIndex of the group held in MainFiltersStore.instance.selectedFilterObs. The group is
 * read from the store on each access rather than kept in the item, so every row follows whatever
 * FilterGroupHolder last placed there. On bind, the row position is copied into the ViewHolder as
 * the option's index. A click writes that index into the group, calls update() on its Variable and
 * finishes through the drawer callbacks.
 */
package com.galvoto.mobile.filters.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.filters.stores.MainFiltersStore
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.mobile.common.interfaces.NavigationDrawerCallbacks
import com.galvoto.mobile.databinding.RecyclerviewFilterItemBinding
import com.galvoto.models.tracks.FilterItem

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FilterItemHolder(
    private val drawerCallbacks: NavigationDrawerCallbacks?,
    private val filterItem: FilterItem
) : AbstractFlexibleItem<FilterItemHolder.ViewHolder>(),
    IHolder<FilterItem> {

    companion object {
        const val LAYOUT_ID = R.layout.recyclerview_filter_item
        private const val TAG = "FILTER_ITEM_GROUP"
    }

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

        // Set by update on each bind. Before the first bind these are null, and a click then does
        // nothing.
        private var drawerCallbacks: NavigationDrawerCallbacks? = null
        private var filterGroup: Variable<FilterGroup>? = null
        private var selectedIndex: Int? = null

        val binding: RecyclerviewFilterItemBinding = RecyclerviewFilterItemBinding.bind(view)

        init {
            binding.filterItemContainer.setOnClickListener(this)
        }

        fun update(
            drawerCallbacks: NavigationDrawerCallbacks?,
            filterGroup: Variable<FilterGroup>?,
            selectedIndex: Int
        ) {
            this.drawerCallbacks = drawerCallbacks
            this.filterGroup = filterGroup
            this.selectedIndex = selectedIndex
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            when (view?.id) {
                R.id.filterItemContainer -> {
                    selectedIndex?.let {
                        filterGroup?.let { obs ->
                            if (it > -1 && it != obs.value.selectedIndex) {
                                obs.value.selectedIndex = it
                                obs.update()
                            }
                            drawerCallbacks?.done()
                        }
                    }
                }
            }
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any>?,
    ) {
        holder?.let {
            // The adapter position doubles as the option index, so the row order must match the
            // indexing that selectedIndex uses.
            holder.update(drawerCallbacks, filterGroup, position)
            // With no group in the store, update still runs, but neither the check mark nor the
            // text is set. The row keeps whatever the recycled view last showed.
            filterGroup?.let {
                holder.binding.run {
                    val context = root.context
                    val checkDrawable =
                        if (it.value.selectedIndex == position) R.drawable.ic_check_line_24 else 0
                    filterItemTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        checkDrawable,
                        0
                    )
                    filterItemTextView.text = filterItem.shortLabel(context)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return other is FilterItemHolder && model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): FilterItem = filterItem

    override fun getLayoutRes(): Int = R.layout.recyclerview_filter_item

    private val filterGroup: Variable<FilterGroup>?
        get() {
            return MainFiltersStore.instance.selectedFilterObs
        }
}
