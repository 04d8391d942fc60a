/*
 * Root screen of the filter drawer, listing the filter groups. It sets the drawer toolbar to a
 * "filter by" title with a clear menu, sets up the recycler, and subscribes to the store's
 * selected-filters stream. Each emission rebuilds the list with one FilterGroupHolder for each
 * group that has at least one filter.
 */
package com.galvoto.mobile.filters

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.filters.stores.MainFiltersStore
import com.galvoto.fragments.enums.Layouts
import com.galvoto.mobile.R
import com.galvoto.mobile.filters.holders.FilterGroupHolder
import com.galvoto.views.decorations.SimpleDividerItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FiltersGroupFragment : SuperDrawerFragment() {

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
        // Tapping the clear item first calls done(), which pops every child screen and closes the
        // drawer. It then clears the filters in the store. Clicks on any other view are ignored.
        navigationDrawerCallbacks?.updateToolbar(getString(R.string.lb_filter_by), R.menu.menu_clear) {
            when (it?.id) {
                R.id.clearItemTextView -> {
                    navigationDrawerCallbacks?.done()
                    MainFiltersStore.clearFilters()
                }

                else -> Unit
            }
        }

        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context).apply {
                isItemPrefetchEnabled = false
            }
            // The divider inset is the default horizontal margin, read with resources.getDimension
            // and truncated to an Int.
            addItemDecoration(
                SimpleDividerItemDecoration(
                    context, resources.getDimension(R.dimen.appDefaultHorizontalMargin).toInt(), 0
                )
            )
        }
        // Unlike selectedFilterObs, this stream is used without null checks.
        MainFiltersStore.instance.selectedFiltersObs
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { selectedFilters ->
                adapter.clear()
                // Groups whose filters list is empty are dropped. For example, three groups with
                // one of them empty give two rows.
                adapter.addItems(0, selectedFilters.filter {
                    it.value.filters.isNotEmpty()
                }.map {
                    FilterGroupHolder(navigationDrawerCallbacks, it)
                })
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            }.apply {
                // The subscription is added to onCreateViewCompositeDisposable when that property
                // is non-null.
                onCreateViewCompositeDisposable?.add(this)
            }
    }

    companion object {

        private const val TAG = "FILTERS_GROUP_FRAG"
        private const val NAME = "FiltersGroupScreen"

        fun newInstance(): FiltersGroupFragment {
            return FiltersGroupFragment()
        }
    }
}
