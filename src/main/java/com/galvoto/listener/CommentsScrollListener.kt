/*
 * Tells a callback whether a header row sits at the bottom of the comments list while the user
 * scrolls down. On each scroll event it skips frames where nothing is laid out. It then looks up
 * the adapter item at the last visible position and sends VISIBLE only when that item's view type
 * equals the first entry of headerLayoutIDs and dy is positive; every other case sends GONE.
 */
package com.galvoto.listener

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.adapters.GalvoToAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class CommentsScrollListener(
    private var adapter: GalvoToAdapter<IFlexible<*>>?,
    private val linearLayoutManager: LinearLayoutManager,
    private var headerLayoutIDs: Array<Int?>,
    private var updateView: (visibility: Int) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The listener returns only when all four position queries give NO_POSITION, meaning no
        // rows are laid out. A single partly visible row is enough to continue.
        if ((linearLayoutManager.findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION &&
                    linearLayoutManager.findLastCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION) &&
            (linearLayoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION &&
                    linearLayoutManager.findLastVisibleItemPosition() == RecyclerView.NO_POSITION)
        ) return
        val lastVisibleCommentItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        val item = adapter?.getItem(lastVisibleCommentItemPosition)

        // A null adapter, a missing item, an empty headerLayoutIDs or a null first entry all give
        // GONE. Scrolling up (dy < 0), or a pure horizontal scroll (dy == 0), with the header last
        // gives GONE too.
        updateView.invoke(
            item?.let { comment ->
                headerLayoutIDs.firstOrNull()?.let { headerLayoutID ->
                    if ((comment.getItemViewType() == headerLayoutID) && dy > 0) View.VISIBLE else View.GONE
                } ?: View.GONE
            } ?: View.GONE
        )
    }
}
