/*
 * Exercises GalvoToAdapter's endless loading and its filtering with a minimal Item. Items are
 * equal by id, the loading row has a negative id, and the filter matches by id prefix. Adapter
 * changes are posted to Robolectric's main looper, so each call is followed by idle() before the
 * adapter is read.
 */
package com.galvoto.global.adapters

import android.os.Looper
import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalvoToAdapterTest {

    /**
     * A negative id gives a different layout resource, which keeps the loading item, Item(-1),
     * apart from the data rows.
     */
    private class Item(val id: Int) : AbstractFlexibleItem<FlexibleViewHolder>(), IFilterable<String> {
        override fun equals(other: Any?) = other is Item && other.id == id
        override fun hashCode() = id
        override fun getLayoutRes() = if (id < 0) 2 else 1
        override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = object : FlexibleViewHolder(view, adapter) {}
        override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: FlexibleViewHolder?, position: Int, payloads: MutableList<Any?>?) {}
        /**
         * An empty or null constraint keeps every item. Otherwise the id must start with the
         * constraint: "1" keeps 11 and 12 but not 21.
         */
        override fun filter(constraint: String?) = constraint.isNullOrEmpty() || id.toString().startsWith(constraint)
    }

    /**
     * Runs the tasks the adapter has posted to the main thread.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loadStartUpAsksForAPageAndCancelEndsIt() {
        val pages = mutableListOf<Int>()
        val adapter = GalvoToAdapter<IFlexible<*>>(emptyList())
        adapter.setEndlessScrollListener(object : FlexibleAdapter.EndlessScrollListener {
            override fun noMoreLoad(newItemsSize: Int) {}
            override fun onLoadMore(lastPosition: Int, currentPage: Int) { pages.add(currentPage) }
        }, Item(-1))

        // Asks the listener for page 0 and shows only the loading item, so itemCount is 1.
        adapter.loadStartUp()
        idle()
        assertEquals(listOf(0), pages)
        assertEquals(1, adapter.itemCount)

        // The loaded page takes the place of the loading item, in the order given.
        adapter.onLoadMoreComplete(listOf(Item(11), Item(12), Item(21)))
        idle()
        assertEquals(listOf(11, 12, 21), adapter.currentItems.map { (it as Item).id })

        // A list cleared for a new query starts again from its first page, which a cancel ends.
        adapter.clear()
        // The second request adds a second page number to pages.
        adapter.loadStartUp()
        idle()
        assertEquals(2, pages.size)
        // Cancelling drops the loading item, leaving the cleared list empty.
        adapter.cancelLoadMore()
        idle()
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun filterKeepsTheMatchingItems() {
        val adapter = GalvoToAdapter<IFlexible<*>>(listOf(Item(11), Item(12), Item(21)))
        adapter.setFilter("1")
        adapter.filterItems()
        // Filtering finishes asynchronously. The loop waits up to 20 rounds of 50 ms, idling the
        // looper, while all 3 items are still shown.
        repeat(20) { if (adapter.itemCount == 3) { Thread.sleep(50); idle() } }
        assertEquals(listOf(11, 12), adapter.currentItems.map { (it as Item).id })
    }
}
