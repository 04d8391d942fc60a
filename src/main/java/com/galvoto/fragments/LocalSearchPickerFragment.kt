package com.galvoto.fragments

import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.interfaces.SearchCallbacks
import com.galvoto.views.holders.SearchHeaderHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Picks one value from a list that is held in memory: a search header filters the rows as the
 * user types, the row at selectedValue starts selected, and a tap sends (indexKey, value) on
 * onValueSelect and closes the picker.
 */
abstract class LocalSearchPickerFragment<T, H> : StaticListFragment(), SearchCallbacks
        where H : AbstractFlexibleItem<*>, H : IHolder<T>, H : IFilterable<String> {

    abstract val holders: MutableList<H>

    /** The position in holders of the value already chosen, or -1. */
    abstract var selectedValue: Int

    /** Sent back with the value, so the screen that opened the picker knows which field it fills. */
    abstract var indexKey: Int

    override val mainLayout: Layouts = Layouts.SIMPLE

    /** Fills the list: the search header, then every holder, with the chosen one selected. */
    fun setScreen() {
        adapter.mode = SelectableAdapter.Mode.SINGLE
        adapter.mItemClickListener = FlexibleAdapter.OnItemClickListener { _, position ->
            @Suppress("UNCHECKED_CAST")
            (adapter.getItem(position) as? IHolder<T>)?.let { holder ->
                onValueSelect.onNext(Pair(indexKey, holder.model))
                navigationCallbacks?.popFragment() ?: mainCallbacks?.popFragment()
            }
            true
        }
        adapter.clear()
        adapter.addItem(SearchHeaderHolder(activity, this, getString(R.string.lb_search), this))
        adapter.addItems(adapter.itemCount, holders.toList())

        holders.getOrNull(selectedValue)?.let { selected ->
            val position = adapter.getGlobalPositionOf(selected)
            adapter.toggleSelection(position)
            fragmentRecyclerView?.scrollToPosition(position)
        }
    }

    override fun onTextChanged(text: String) {
        adapter.setFilter(text)
        adapter.filterItems()
    }

    override fun onSearchTapped(searchWord: String?) {}

    companion object {
        /** (indexKey, chosen value) of every picker. */
        val onValueSelect: PublishSubject<Pair<Int, Any?>> = PublishSubject.create()
    }
}
