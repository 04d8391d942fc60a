/*
 * Base for detail screens shown as a static list. On view creation it styles the recycler view and
 * registers itself as a menu provider when there are no navigation callbacks. It then shows a
 * loader row and calls the subclass's getData. The subclass loads its data, can set detailsHolder,
 * and then calls populateHeader to replace the list with that one item, or hideLoader to drop the
 * loader rows.
 */
package com.galvoto.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.view.MenuProvider

import com.galvoto.fragments.decorator.DetailsSpaceItem
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.global.extensions.idToDimen
import com.galvoto.views.holders.LoaderHolder

import eu.davidea.flexibleadapter.items.IFlexible

abstract class SuperDetailsFragment: StaticListFragment(), MenuProvider {

    override val mainLayout: Layouts = Layouts.SIMPLE

    /**
     * Repeats the same loader-then-fetch sequence that onViewCreated runs, so a reset looks like a
     * first load.
     */
    override val resetCallback: (() -> Unit) = { showLoader(); getData() }

    abstract fun getData()

    open var detailsHolder: IFlexible<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.let {
            it.setNavigationTitle("")
        }
        fragmentRecyclerView?.let { recyclerView ->
            recyclerView.setBackgroundResource(R.color.appMainBackgroundColor)
            recyclerView.addItemDecoration(DetailsSpaceItem(recyclerView.context))
            recyclerView.setPadding(0, 0, 0, R.dimen.fragmentDetailsTopBottomPadding.idToDimen(recyclerView.context))
            // With clipping off, items scroll into the bottom padding instead of being cut off at
            // its edge.
            recyclerView.clipToPadding = false
        }
        // The menu (empty by default) is only added when navigationCallbacks is null.
        if (navigationCallbacks == null) {
            addMenuProvider(this)
        }
        showLoader()
        getData()
    }

    fun populateHeader() {
        // With no detailsHolder the method returns early, so the list, including any loader row,
        // stays as it was.
        val model = detailsHolder ?: return
        adapter.run {
            clear()
            addItem(model)
        }
    }

    open fun showLoader() {
        adapter.clear()
        // The list is cleared first, so the loader is the only item, at position 0.
        adapter.addItem(0, LoaderHolder(R.color.appMainBackgroundColor))
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    fun hideLoader() {
        // Removes every item whose layout type is the loader's, not just the one at position 0.
        adapter.removeItemsOfType(LoaderHolder.LAYOUT_ID)
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) { }

    /**
     * Returning false leaves the menu item for other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    open fun onMoreOptionsPressed() { }
}
