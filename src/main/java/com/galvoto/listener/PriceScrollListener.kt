/*
 * Hides a view while a header row is the first fully visible row of the list, and shows it
 * otherwise. After the same empty-layout check as the comments listener, each scroll event looks
 * up the adapter item at the first completely visible position. The listener then sends GONE when
 * that item's view type matches any entry of headerLayoutIDs, and VISIBLE in every other case,
 * whatever the scroll direction.
 */
package com.galvoto.listener

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.adapters.GalvoToAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class PriceScrollListener(private var adapter: GalvoToAdapter<IFlexible<*>>?,
                          private val linearLayoutManager: LinearLayoutManager,
                          private var headerLayoutIDs: Array<Int?>,
                          private var updateView: (Int) -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The listener returns only when no row is laid out at all, partly or fully.
        if ((linearLayoutManager.findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION &&
                    linearLayoutManager.findLastCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION) &&
            (linearLayoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION &&
                    linearLayoutManager.findLastVisibleItemPosition() == RecyclerView.NO_POSITION)
        ) return
        // This can still be NO_POSITION when only partly visible rows exist, for example when one
        // tall row fills the screen.
        val firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val item = adapter?.getItem(firstVisibleItemPosition)

        val visibility = when {
            // Any entry of headerLayoutIDs counts here, not only the first. A null item falls
            // through to VISIBLE.
            item != null && headerLayoutIDs.contains(item.getItemViewType()) -> {
                View.GONE
            }
            else -> View.VISIBLE
        }
        updateView.invoke(visibility)
    }
}
