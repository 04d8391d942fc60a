package com.galvoto.fragments

import com.galvoto.api.SuperParams
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * A list screen that loads its items page by page with superParams (through dataStore or its own
 * requests). The header rows (headerLayoutIDs) stay when the data is cleared; the item rows
 * (mainLayoutIDs) and the ids already shown (dataIds) go. The adapter's endless scroll asks for the
 * next page, and a pull-to-refresh starts again from the first one.
 */
abstract class FilteredFragment<T : Identifiable, P : SuperParams?> : StaticListFragment(),
    FlexibleAdapter.EndlessScrollListener {

    open val superParams: P? = null
    open val dataStore: StoreCallbacks<T, P>? = null

    open val headerLayoutIDs: Array<Int> = arrayOf()
    open val mainLayoutIDs: Array<Int> = arrayOf()

    val dataIds: MutableSet<Int> = mutableSetOf()

    open var messagePlaceholder: MessagePlaceHolder? = null

    abstract fun getData()

    /** Removes the item rows (and the message row) and forgets the ids shown, keeping the headers. */
    open fun clearData() {
        adapter.removeItemsOfType(*mainLayoutIDs)
        adapter.removeItemsOfType(MessagePlaceHolder.LAYOUT_ID)
        dataIds.clear()
    }

    override fun onRefresh() {
        clearData()
        getData()
    }

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        getData()
    }

    override fun noMoreLoad(newItemsSize: Int) {}
}
