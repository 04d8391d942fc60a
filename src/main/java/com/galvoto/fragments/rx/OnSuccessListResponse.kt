package com.galvoto.fragments.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvoto.fragments.interfaces.ErrorMessageCallbacks
import com.galvoto.global.interfaces.Identifiable
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Consumer for a page of a list screen: as OnSuccessResponse (refresh ends, only the items not shown
 * yet go on, the placeholder shows when nothing was ever loaded), then the rows handleHolders makes
 * of them end the adapter's pending load-more.
 */
class OnSuccessListResponse<T : Identifiable>(
    adapter: FlexibleAdapter<IFlexible<*>>?,
    pullToRefresh: SwipeRefreshLayout?,
    dataIds: MutableSet<Int>,
    errorMessageCallbacks: ErrorMessageCallbacks?,
    handleHolders: (List<T>) -> List<IFlexible<*>>?
) : OnSuccessResponse<T>(pullToRefresh, dataIds, errorMessageCallbacks, { adapter?.onLoadMoreComplete(handleHolders(it)) })
