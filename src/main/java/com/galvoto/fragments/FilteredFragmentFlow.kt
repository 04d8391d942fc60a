package com.galvoto.fragments

import android.os.Bundle
import com.galvoto.fragments.rx.handleFlowObsError
import com.galvoto.fragments.viewmodels.FilteredViewModel
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * A list screen whose pages come from a FilteredViewModel (a store that loads with coroutines).
 * The subclass makes its view model in initViewModel, before onCreate, and turns each page into
 * rows in handleSuccessResponse; an error shows the screen's error message.
 */
abstract class FilteredFragmentFlow : StaticListFragment(), FlexibleAdapter.EndlessScrollListener {

    lateinit var viewModel: FilteredViewModel<*, *>

    /** A page already shown: a later empty page (the end of the list) keeps the rows. */
    override val hasLoadedData: Boolean
        get() = viewModel.dataIds.isNotEmpty()

    abstract fun initViewModel()

    abstract fun handleSuccessResponse(data: List<*>?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.data.observe(this) { handleSuccessResponse(it) }
        viewModel.error.observe(this) {
            it.handleFlowObsError(fragmentPullRefresh, fragmentLoaderProgressCircular, this)
        }
    }

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        viewModel.getData()
    }

    override fun noMoreLoad(newItemsSize: Int) {}

    override fun onRefresh() {
        viewModel.reset()
        adapter.removeItemsOfType(*viewModel.mainLayoutIDs)
        viewModel.getData()
    }
}
