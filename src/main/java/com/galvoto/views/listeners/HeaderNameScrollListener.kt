/*
 * Sets the toolbar title from the scroll position. On each scroll it compares the first visible
 * position with the header's position in the adapter. It calls setNavigationTitle only when the
 * shown or hidden state changes. setLinearLayoutManager must be called first, and until then
 * scrolls do nothing.
 */
package com.galvoto.views.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.interfaces.MainActivityCallbacks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Shows the list's title in the toolbar once its header row has scrolled out of sight, and clears
 * it while the header shows.
 */
class HeaderNameScrollListener(
    private val mainCallbacks: MainActivityCallbacks?,
    private val adapter: FlexibleAdapter<IFlexible<*>>,
    private val header: IFlexible<*>,
    private val title: String
) : RecyclerView.OnScrollListener() {

    private var layoutManager: LinearLayoutManager? = null
    /**
     * This stays null until the first scroll, so the first check always sends either the title or
     * an empty string.
     */
    private var isTitleShown: Boolean? = null

    fun setLinearLayoutManager(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: return
        val headerPosition = adapter.getGlobalPositionOf(header)
        // A header missing from the adapter (negative position) counts as scrolled away. With the
        // header at 2, a first visible position of 3 shows the title, and a first visible position
        // of 2 clears it.
        val showTitle = headerPosition < 0 || firstVisible > headerPosition
        if (showTitle == isTitleShown) return
        isTitleShown = showTitle
        mainCallbacks?.setNavigationTitle(if (showTitle) title else "")
    }
}
