package com.galvoto.fragments

import com.galvoto.api.SuperParams
import com.galvoto.fragments.extensions.handleError
import com.galvoto.global.extensions.filterNewElements
import com.galvoto.global.extensions.handleSuccess
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.StoreCallbacks
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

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

    /** A page already shown: a later empty page (the end of the list) keeps the rows. */
    override val hasLoadedData: Boolean
        get() = dataIds.isNotEmpty()

    open var messagePlaceholder: MessagePlaceHolder? = null

    abstract fun getData()

    /** Removes the item rows (and the message row), forgets the ids shown and the pages loaded, keeping the headers. */
    open fun clearData() {
        dataStore?.clearPagination()
        adapter.removeItemsOfType(*mainLayoutIDs)
        adapter.removeItemsOfType(MessagePlaceHolder.LAYOUT_ID)
        dataIds.clear()
    }

    /** The items not shown yet (their ids are recorded as shown). */
    fun filterData(items: List<T>): List<T> = items.filterNewElements(dataIds)

    /** Adds a page: the rows handleHolders makes of the items not shown yet, or the message row when none was ever shown. */
    fun handleSuccess(items: List<T>, handleHolders: (List<T>) -> List<IFlexible<*>>?) =
        items.handleSuccess(activity, adapter, dataIds, messagePlaceholder, handleHolders)

    /** Tells of the error (no toast for a 404) and shows the message row when the list has no item rows. */
    fun handleError(exception: Exception) =
        exception.handleError(context, activity, this, adapter, mainLayoutIDs, messagePlaceholder)

    /** Stops waiting for the page asked for: the adapter's pending load-more ends. */
    open fun cancelAnyRequests() {
        adapter.cancelLoadMore()
    }

    /** True while the list holds no item rows. */
    open fun isListEmpty(): Boolean = adapter.getItemCountOfTypes(*mainLayoutIDs) <= 0

    /** Shows the message row once the last item row is gone. */
    fun addEmptyPlaceholderIfNecessary() {
        val placeholder = messagePlaceholder ?: return
        if (isListEmpty() && !adapter.contains(placeholder)) adapter.addItem(placeholder)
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
