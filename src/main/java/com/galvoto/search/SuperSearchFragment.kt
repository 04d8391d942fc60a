/*
 * Base search screen that connects a toolbar search field and a filter screen to a paged list
 * whose query lives in superParams. Text changes, applied filters and clearing the toolbar each
 * reset the page to 0, clear the loaded data and call adapter loadStartUp. Filter selections are
 * kept per search type in currentFacetList and are combined with filtersFixed into a filter string
 * by getFilterQuery. The search field's subscriptions are replaced each time the menu is built and
 * are disposed in onDestroyView, while the filter subscription joins
 * onCreateViewCompositeDisposable.
 */
package com.galvoto.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.view.MenuProvider
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.search.models.AlgoliaIndexType
import com.galvoto.api.search.models.SearchType
import com.galvoto.api.search.models.SortType
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.observeFocusToOpenKeyboard
import com.galvoto.global.extensions.observeTextChange
import com.galvoto.global.extensions.toSpannableString
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.search.filters.FilterFragment
import com.galvoto.search.filters.FilterNavFragment
import com.galvoto.search.models.Facet
import com.galvoto.views.listeners.ClearSearchTextOnClickListener
import com.galvoto.views.listeners.RequestFocusOnClickListener
import com.galvoto.views.listeners.SearchWordOnEditorActionListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Subclasses supply the result-count header and the action taken when a word is submitted from the
 * keyboard.
 */
abstract class SuperSearchFragment: FilteredFragment<Identifiable, AlgoliaRequests.SearchParams>(), MenuProvider {
    abstract fun updateNumberOfResultsHeader()
    /**
     * Kept so a rebuilt menu can dispose the previous focus subscription before making a new one.
     */
    private var focusDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    /**
     * Each entry is wrapped in parentheses and joined with AND into every filter query, e.g. ["a",
     * "b"] gives "(a) AND (b)".
     */
    var filtersFixed: List<String> = ArrayList()
    /**
     * getFilterQuery, openFilterScreen and numberOfFiltersApplied read only the first facet
     * matching a search type.
     */
    var currentFacetList: MutableList<Facet> = ArrayList()
    var menu: Menu? = null
    /**
     * Sent to the filter screen, where null becomes 0.
     */
    var numbersOfResult: Int? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Registering as menu provider makes onCreateMenu build the search bar.
        addMenuProvider(this)

        onActionConfirmFiltersObservable()
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu

        R.menu.menu_search.idToMenu(inflater, menu)

        // If any of these views is missing, the method returns early and the field gets no
        // listeners.
        val searchBar = menu.findItem(R.id.actionSearchBar) ?: return
        val actionView = searchBar.actionView ?: return
        val searchEditText = actionView.findViewById<EditText>(R.id.searchBarEditText) ?: return
        val clearButton = actionView.findViewById<ImageButton>(R.id.searchClearTextButton) ?: return

        // onCreateMenu can run again for the same view, so the old subscription is disposed first
        // to avoid duplicate observers.
        focusDisposable?.dispose()
        focusDisposable = searchEditText.observeFocusToOpenKeyboard(activity, this)

        searchDisposable?.dispose()
        // The first block gets an emitter: when params already hold a keyword, that keyword is
        // written back into the field and emitted. The second block handles each text value.
        searchDisposable = searchEditText.observeTextChange({
            superParams?.searchKeyword?.let { searchWord ->
                searchEditText.setText(searchWord.toSpannableString())
                it.onNext(searchWord)
            }
        }, {
            // The clear button is hidden while the text is empty.
            clearButton.visibility = if (it.isEmpty()) View.INVISIBLE else View.VISIBLE
            onTextChanged(it)

        })

        clearButton.setOnClickListener(ClearSearchTextOnClickListener(searchEditText))
        searchEditText.setOnClickListener(RequestFocusOnClickListener())
        searchEditText.setOnEditorActionListener(SearchWordOnEditorActionListener({ onSearchClicked(it) }))
    }

    private fun onActionConfirmFiltersObservable() {
        // Results are observed on the main thread because handleNewFilters touches the adapter.
        FilterFragment.onApplyFiltersAction
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleNewFilters(it) })
                .also { onCreateViewCompositeDisposable?.add(it) }
    }

    open fun handleNewFilters(result: Pair<Facet, SortType>) {
        val params = superParams ?: return

        // This is -1 when no facet exists for the current search type, and updateOrAddValue then
        // appends instead of replacing.
        val indexPosition = currentFacetList.indexOfFirst { it.searchType == params.searchType }

        updateOrAddValue(currentFacetList, indexPosition, (result.first))
        clearData()

        params.sortType = result.second

        // NEWEST and BY_CUSTOM map to their own index; every other sort type uses GENERAL.
        val algoliaIndexType = when (params.sortType) {
            SortType.NEWEST -> AlgoliaIndexType.NEWEST
            SortType.BY_CUSTOM -> AlgoliaIndexType.CUSTOM
            else -> AlgoliaIndexType.GENERAL
        }

        params.algoliaIndexType = algoliaIndexType
        params.page = 0
        // The filter string is built after the facet list is updated, so it includes the facet
        // just applied.
        params.filters = getFilterQuery()
        adapter?.loadStartUp()
    }

    private fun <T> updateOrAddValue(list: MutableList<T>, position: Int, data: T) {
        if (position != -1) list[position] = data
        else list.add(data)
    }

    open fun openFilterScreen() {
        val params = superParams ?: return
        val facet = currentFacetList.firstOrNull { it.searchType == params.searchType }

        // A sort type is passed only for track searches; other types send null.
        val sortType = if (params.searchType == SearchType.TRACK) params.sortType else null

        mainCallbacks?.showFragment(FilterNavFragment.newInstance(
                currentSearchType = params.searchType,
                filterFacetApplied = facet,
                currentSearchWord = params.currentSearchWord.orEmpty(),
                numberOfResult = numbersOfResult?: 0,
                sortType = sortType,
                filtersFixed = filtersFixed
        ))
    }

    open fun onTextChanged(text: String) {
        // Only a changed keyword restarts loading, so writing the same keyword back into the field
        // does not reload. A pending load-more is cancelled before the data is cleared.
        if (superParams?.searchKeyword != text) {
            adapter?.cancelLoadMore()
            clearData()
            superParams?.searchKeyword = text
            superParams?.page = 0
            adapter?.loadStartUp()
        }
    }

    abstract fun onSearchClicked(word: String)

    fun clearSearchToolbar() {
        val searchBar = menu?.findItem(R.id.actionSearchBar) ?: return
        val actionView = searchBar.actionView ?: return
        val searchEditText = actionView.findViewById<EditText>(R.id.searchBarEditText) ?: return
        val clearButton = actionView.findViewById<ImageButton>(R.id.searchClearTextButton) ?: return

        // With the facets gone, getFilterQuery below returns only the fixed filters.
        currentFacetList.clear()
        updateNumberOfResultsHeader()

        searchEditText.setText("".toSpannableString())

        clearButton.visibility = View.INVISIBLE
        superParams?.page = 0
        superParams?.filters = getFilterQuery()
        // Turning touch focusability off around clearFocus stops focus from going straight back to
        // the field.
        searchEditText.isFocusableInTouchMode = false
        searchEditText.clearFocus()
        searchEditText.isFocusableInTouchMode = true
        clearData()
        adapter?.loadStartUp()
    }


    fun getFilterQuery(): String {
        // Without params, no filter applies and the result is empty.
        val searchType = superParams?.searchType ?: return ""
        var resultQuery = ""

        val allFixedFiltersQuery = filtersFixed.joinToString(separator = " AND ") { query -> "($query)" }
        val originalQuery = currentFacetList.firstOrNull { it.searchType == searchType }?.getFilterFormatRequest(context, searchType)
                ?: ""

        // With facet query "x" and fixed ["a"], the result is "x AND (a)"; if only one part is
        // present, that part is used alone.
        if (allFixedFiltersQuery.isNotEmpty() && originalQuery.isNotEmpty()) resultQuery = originalQuery + " AND $allFixedFiltersQuery"
        else if (allFixedFiltersQuery.isNotEmpty()) resultQuery = allFixedFiltersQuery
        else if (originalQuery.isNotEmpty()) resultQuery = originalQuery
        return resultQuery
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false leaves every menu item selection to other handlers.
        return false
    }

    override fun onDestroyView() {
        focusDisposable?.dispose()
        focusDisposable = null
        searchDisposable?.dispose()
        searchDisposable = null
        super.onDestroyView()
    }

    override fun onStop() {
        // The keyboard is hidden and field focus is dropped whenever the screen stops.
        clearSearchFocus()
        super.onStop()
    }

    fun numberOfFiltersApplied(searchType: SearchType): Int {
        // This sums selections over the group filters of the first facet for the type; it is 0
        // when there is no facet.
        return currentFacetList.firstOrNull { it.searchType == searchType }?.groupFilters?.fold(0) { previousValue, currentValue ->
            previousValue + currentValue.selections()
        } ?: 0
    }

    private fun clearSearchFocus() {
        activity?.hideKeyboard()

        val searchBar = menu?.findItem(R.id.actionSearchBar) ?: return
        val actionView = searchBar.actionView ?: return
        val searchEditText = actionView.findViewById<EditText>(R.id.searchBarEditText) ?: return
        searchEditText.isFocusableInTouchMode = false
        searchEditText.clearFocus()
        searchEditText.isFocusableInTouchMode = true
    }
}
