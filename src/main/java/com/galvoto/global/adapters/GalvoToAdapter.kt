package com.galvoto.global.adapters

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The app's list adapter: a FlexibleAdapter that can start and cancel the endless loading on
 * request, for lists that are cleared and loaded again (new query, refresh).
 */
open class GalvoToAdapter<T : IFlexible<*>>(
    items: List<T>?,
    listeners: Any? = null,
    stableIds: Boolean = false
) : FlexibleAdapter<T>(items, listeners, stableIds) {

    /** Asks the endless listener for the first page again, as at start-up. */
    fun loadStartUp() {
        setLoadingMoreAtStartUp(true)
    }

    /** Runs the endless check from [position]: the next page is asked for when it lies within the threshold of the end. */
    fun loadPosition(position: Int) {
        onLoadMore(position)
    }

    /** Ends a pending load-more with [newItems]; a row that is missing (a screen with no message row) is left out. */
    override fun onLoadMoreComplete(newItems: List<T>?, delay: Long) {
        super.onLoadMoreComplete(newItems?.filterNotNull(), delay)
    }

    /** Ends a pending load-more without new items, removing the progress item. */
    fun cancelLoadMore() {
        onLoadMoreComplete(null)
    }
}
