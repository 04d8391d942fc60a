/*
 * Shows the filter options of the currently selected filter type as a list in the drawer. After
 * setting up the recycler, it subscribes to the store's selected-filter stream. Each emission sets
 * the drawer toolbar title from the filter type and replaces the list with one FilterItemHolder
 * per filter. Each holder is given the drawer callbacks.
 */
package com.galvoto.mobile.filters

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.filters.stores.MainFiltersStore
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.logD
import com.galvoto.mobile.R
import com.galvoto.mobile.filters.holders.FilterItemHolder
import com.galvoto.views.decorations.SimpleDividerItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FiltersFragment : SuperDrawerFragment() {

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val isPrivate: Boolean
        get() = false

    override val mainLayout: Layouts
        get() = Layouts.SIMPLE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        load()
    }

    private fun load() {
        TAG.logD("Loaded Content")

        // Item prefetch is turned off, and a divider is added using the app's default horizontal
        // margin.
        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context).apply {
                isItemPrefetchEnabled = false
            }
            addItemDecoration(
                SimpleDividerItemDecoration(context, R.dimen.appDefaultHorizontalMargin.idToDimen(context), 0)
            )
        }

        // selectedFilterObs and its observable are nullable. If either is null, nothing subscribes
        // and the list stays empty.
        MainFiltersStore.instance.selectedFilterObs
            ?.observable
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { selectedFilter ->
                TAG.logD("Entry Observable")
                // Passing null for the menu and listener makes updateToolbar clear the menu that
                // the group screen had inflated.
                navigationDrawerCallbacks?.updateToolbar(selectedFilter.type.title(requireContext()), null, null)

                // Clearing first and then inserting at index 0 replaces the whole list on each
                // emission; items never pile up. For example, a type with four filters always
                // shows exactly four rows.
                adapter.clear()
                adapter.addItems(0, selectedFilter.filters.map {
                    FilterItemHolder(navigationDrawerCallbacks, it)
                })
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            }?.apply {
                // The subscription is added to onCreateViewCompositeDisposable when that property
                // is non-null.
                onCreateViewCompositeDisposable?.add(this)
            }
    }

    companion object {

        private const val TAG = "FILTERS_FRAG"
        private const val NAME = "FiltersScreen"

        fun newInstance(): FiltersFragment {
            return FiltersFragment()
        }
    }
}
