/*
 * Ends a FlexibleAdapter load-more cycle after an error, adding a message placeholder only when
 * the list would otherwise show nothing.
 */
package com.galvoto.views.extensions

import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Does nothing when adapter is null.
 */
@Suppress("FunctionName")
@Deprecated("Use OnErrorResponse from RX in Fragments Module to handle presentation of errors depending on Type of Error")
fun Throwable.handleObsError(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        layoutsIDs: Array<Int>,
        messagePlaceHolder: MessagePlaceHolder? = null
) {
    adapter ?: return

    // The placeholder is added only when the adapter holds no items of the given layouts and no
    // MessagePlaceHolder yet. Otherwise, or when no placeholder was supplied, load-more completes
    // with no new items.
    if (adapter.getItemCountOfTypes(*layoutsIDs) <= 0 && adapter.getItemCountOfTypes(MessagePlaceHolder.LAYOUT_ID) <= 0) {
        if (messagePlaceHolder != null) {
            adapter.onLoadMoreComplete(listOf(messagePlaceHolder))
        } else {
            adapter.onLoadMoreComplete(null)
        }
    } else {
        adapter.onLoadMoreComplete(null)
    }
}
