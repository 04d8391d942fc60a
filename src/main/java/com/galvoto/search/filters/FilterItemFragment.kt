/*
 * Shows one page of search filter options, with a "show results" button whose label carries a live
 * result count from a search store. onCreate resolves the parent's FilterCallbacks, the search
 * store, the filter types and their group filters, then builds the toolbar. onViewCreated wires
 * the button and the list, subscribes to the shared autoFilter subject and fires it once, so the
 * first count is fetched. Whenever the adapter filters, the placeholder and the selection are
 * resynced. The row labelled lb_any is kept selected only while no other option is selected.
 * Subclasses supply mainLayoutIDs and updateList.
 */
package com.galvoto.search.filters

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.algolia.AlgoliaRequests
import com.galvoto.api.search.models.AlgoliaIndexType
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.api.search.models.SortType
import com.galvoto.filters.holders.FilterControlHolder
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toArrayList
import com.galvoto.models.Placeholder
import com.galvoto.models.forms.LabelData
import com.galvoto.models.tracks.SearchItem
import com.galvoto.search.R
import com.galvoto.search.extensions.getFiltersByFilterType
import com.galvoto.search.filters.holders.FilterSearchesHolder
import com.galvoto.search.models.Filter
import com.galvoto.search.models.FilterCallbacks
import com.galvoto.search.models.GroupFilter
import com.galvoto.search.store.SearchStore
import com.galvoto.search.store.SearchStoreCallbacks
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Abstract base class: subclasses must fill the adapter with FilterControlHolder rows whose model
 * is a Filter, because several methods below cast the model to Filter without checking.
 */
abstract class FilterItemFragment : StaticListFragment() {

    companion object {
        /**
         * getBundle writes the enum names under this key and onCreate turns them back with
         * FilterType.valueOf, which throws IllegalArgumentException for any name that is not a
         * FilterType constant.
         */
        private const val FILTER_NAME_KEY = "KEY_NAME_FILTER"
        const val KEY_TESTING_GROUP_FILTER = "KEY_TESTING_GROUP_FILTER"

        /**
         * A single PublishSubject lives in the companion, so one emission triggers a throttled
         * refetch in every fragment subscribed to it; the emitted Boolean itself is ignored.
         * PublishSubject does not replay, so an emission made before subscribing is lost.
         */
        val autoFilter: PublishSubject<Boolean> = PublishSubject.create()

        /**
         * For example, the types [A, B] are stored as the string list ["A", "B"], in the same
         * order.
         */
        fun getBundle(type: List<FilterType>): Bundle {
            return Bundle().apply {
                putStringArrayList(FILTER_NAME_KEY, type.map { it.name }.toArrayList())
            }
        }
    }

    /**
     * Layout IDs that count as real option rows for the placeholder logic; while this stays empty,
     * addFilterPlaceHolderIfIsNecessary does nothing.
     */
    open val mainLayoutIDs: Array<Int> = arrayOf()
    var filterCallback: FilterCallbacks? = null
    var filtersType: List<FilterType>? = null
    var searchStore: SearchStoreCallbacks<SearchItem>? = null
    var groupFilters: List<GroupFilter>? = null
    open var messagePlaceholder: MessagePlaceHolder? = null

    override val isPrivate: Boolean = false

    override val mainLayout: Layouts = Layouts.BUTTONS

    /**
     * Runs after each adapter filter pass: the placeholder is shown or removed first, then the
     * selection is rebuilt from the models.
     */
    override var adapter: GalvoToAdapter<IFlexible<*>> = GalvoToAdapter(emptyList(), FlexibleAdapter.OnFilterListener {
        addFilterPlaceHolderIfIsNecessary()
        updateSelectedItems()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The placeholder's action calls clearFilters, which clears the search word typed into the
        // list, not the selected options.
        messagePlaceholder = MessagePlaceHolder(
            Placeholder(
                drawableRes = R.drawable.ic_search_line_24,
                title = R.string.txt_no_results,
                subtitle = R.string.txt_try_tapping_another_keyword,
                actionLabelData = LabelData(R.string.lb_clear_search),
                action = { clearFilters() }
            ),
            R.dimen.placeholderFullscreenHeight,
            false
        )

        // This is null when the parent does not implement FilterCallbacks; the search params then
        // fall back to SearchType.TRACK, AlgoliaIndexType.GENERAL and a null word.
        filterCallback = parentFragment as? FilterCallbacks
        // If TESTING_STORE_KEY is present but fails the cast, searchStore stays null and
        // addAutoFilterObservable returns without subscribing, so no count is ever shown.
        searchStore = if (arguments?.containsKey("TESTING_STORE_KEY") == true) {
            arguments?.getParcelable<Parcelable>("TESTING_STORE_KEY") as? SearchStoreCallbacks<SearchItem>
        } else {
            SearchStore(AlgoliaRequests.SearchParams.build {
                currentSearchWord = filterCallback?.currentWord
                // currentSearchWord is set on the line above, so the keyword takes the same value.
                searchKeyword = currentSearchWord
                searchType = filterCallback?.searchType ?: SearchType.TRACK
                algoliaIndexType = filterCallback?.algoliaIndexType ?: AlgoliaIndexType.GENERAL
            })
        }

        arguments?.let {
            filtersType =
                it.getStringArrayList(FILTER_NAME_KEY)?.let { types ->
                    types.map { type -> FilterType.valueOf(type) }
                }

            //todo testing
            @Suppress("UNCHECKED_CAST")
            groupFilters = it.getParcelableArrayList<Parcelable>(KEY_TESTING_GROUP_FILTER)
                    // A testing list takes precedence. Otherwise each filter type maps to the
                    // first matching group from the parent, types with no match are dropped, and
                    // the order follows filtersType.
                    as? List<GroupFilter> ?: filtersType?.mapNotNull { filterType ->
                filterCallback?.groupFilterList?.firstOrNull { groupFilter ->
                    groupFilter.filterType == filterType
                }
            }
        }

        // Add CLEAR BUTTON
        setToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentButtonsView?.apply {
            visibility = View.VISIBLE
            setPrimaryButton(
                buttonLabel = R.string.lb_show_results.idToString(context),
                isActionEnable = true
            ) { loadingButtonView ->
                onContinueButtonClick(loadingButtonView)
            }
            setBackgroundViewColor(R.color.appMainBackgroundColor)
            setSecondaryButtonVisibility(isVisible = false)
        }

        fragmentRecyclerView?.apply {
            val defaultMargins = R.dimen.defaultMargins.idToDimen(context)
            setPadding(0, defaultMargins, 0, defaultMargins)
            addItemDecoration(BottomSpaceDecorator(R.dimen.fragmentButtonsPadding.idToDimen(context)))

            // The qualifier is needed because inside apply, a bare adapter would resolve to the
            // RecyclerView's own adapter property.
            setAdapter(this@FilterItemFragment.adapter)
            setLayoutManager(LinearLayoutManager(context))
            // With clipping turned off, rows can scroll through the padding area above and below
            // the list.
            clipToPadding = false
        }

        // The subscription must exist before onNext, or this first emission would be lost.
        addAutoFilterObservable()
        autoFilter.onNext(true)
    }

    /**
     * Does nothing while defaultFacet is null. Otherwise it publishes the fixed filters first,
     * then the facet paired with the sort (RELEVANT if none is set), and then dismisses the
     * fragment.
     */
    internal fun onContinueButtonClick(loadingButtonView: LoadingButtonView) {
        if (filterCallback?.defaultFacet != null) {
            val sortType = filterCallback?.sortType ?: SortType.RELEVANT
            FilterFragment.onFiltersFixedUpdated.onNext(filterCallback?.filtersFixed ?: emptyList())
            FilterFragment.onApplyFiltersAction.onNext(filterCallback?.defaultFacet!! to sortType)
            navigationCallbacks?.dismissNavFragment()
        }
    }

    /**
     * The menu is cleared before inflating so repeated calls do not stack menu items. A click
     * disables the clear label before clearing, and the label is enabled only while some group has
     * a selection.
     */
    fun setToolbar() {
        val isAtLeastOneFilterSelected = groupFilters?.any { it.isAnyFilterSelected() } ?: false
        navigationCallbacks?.toolbar
            ?.apply {
                menu.clear()
                inflateMenu(R.menu.menu_clear)
                menu?.findItem(R.id.actionReset)?.actionView?.findViewById<TextView>(R.id.clearItemTextView)?.apply {
                    setOnClickListener { v ->
                        if (v?.id == R.id.clearItemTextView) {
                            this.isEnabled = false
                            clearOptions()
                        }
                    }
                    if (isEnabled != isAtLeastOneFilterSelected) {
                        isEnabled = isAtLeastOneFilterSelected
                    }
                }
            }
    }

    /**
     * A non-null isActive overrides the computed value. This method does not inflate anything, so
     * it has no effect until setToolbar has built the menu.
     */
    open fun updateResetMenuItem(isActive: Boolean? = null) {
        val isAtLeastOneFilterSelected = isActive ?: (groupFilters?.any { it.isAnyFilterSelected() } ?: false)
        navigationCallbacks?.toolbar
            ?.menu
            ?.findItem(R.id.actionReset)
            ?.actionView
            ?.findViewById<TextView>(R.id.clearItemTextView)
            ?.apply {
                if (isEnabled != isAtLeastOneFilterSelected) {
                    isEnabled = isAtLeastOneFilterSelected
                }
            }
    }

    /**
     * Clears the models first, so rows rebinding with the PAYLOAD_FILTER payload show them
     * cleared. It then refetches the count through autoFilter and reselects the lb_any row.
     */
    open fun clearOptions() {
        groupFilters?.forEach {
            it.clearFilters()
        }

        val adapter = this.adapter
        adapter.clearSelection()
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size, "PAYLOAD_FILTER")

        // reloadData
        autoFilter.onNext(true)

        updateDefaultFilterButton()
    }

    /**
     * Clear search filter word
     */
    internal fun clearFilters() {
        // Only the first FilterSearchesHolder is cleared and redrawn; with none present, nothing
        // happens.
        val adapter = this.adapter
        adapter.currentItems.firstOrNull { it is FilterSearchesHolder }?.let {
            (it as? FilterSearchesHolder)?.clearSearch()
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
        }
    }

    /**
     * The placeholder is added only when there are no option rows and no placeholder yet, so it
     * never appears twice. It is removed once option rows return. With no option rows and a
     * placeholder already shown, nothing changes.
     */
    open fun addFilterPlaceHolderIfIsNecessary() {
        val messagePlaceholder = messagePlaceholder ?: return
        val adapter = this.adapter
        if (mainLayoutIDs.isNotEmpty()) {
            if (
                adapter.getItemCountOfTypes(*mainLayoutIDs) <= 0 &&
                adapter.getItemCountOfTypes(MessagePlaceHolder.LAYOUT_ID) <= 0) {
                adapter.addItem(messagePlaceholder)
            } else if (adapter.getItemCountOfTypes(*mainLayoutIDs) > 0) {
                // There are items that should be showed so I need to remove any
                // MessagePlaceholder which shouldn't be there anymore
                adapter.removeItemsOfType(MessagePlaceHolder.LAYOUT_ID)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    open fun addAutoFilterObservable() {
        // throttleLast collapses a burst of emissions within one second into one fetch. doOnError
        // with onErrorComplete turns a failed fetch into a toast and an empty result, so the outer
        // stream keeps running.
        val searchStore = searchStore ?: return
        (searchStore.params as? AlgoliaRequests.SearchParams)?.let { params ->
            onCreateViewCompositeDisposable?.add(
                autoFilter.throttleLast(1000, TimeUnit.MILLISECONDS)
                    .flatMapMaybe {
                        // The filter string is refreshed from currentSearchQueue before each
                        // fetch, falling back to an empty string.
                        searchStore.params?.apply {
                            filters = filterCallback?.currentSearchQueue ?: ""
                        }
                        searchStore.fetchSearchComplete(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError {
                                ToastMessageManager.instance.showMessage(context,
                                                                         view,
                                                                         ToastMessageBuilderHelper.errorMessageBuilder
                                                                             .setTitle(it.getLocalizedMessage(context)))
                            }
                            .onErrorComplete()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                                   // The label becomes the result label plus the count. For
                                   // example, totalPages 12 gives "label (12)", and a null count
                                   // gives "(0)".
                                   filterCallback?.setNumberResults(searchStore.totalPages)
                                   fragmentButtonsView?.binding?.fragmentPrimaryButton?.setText(
                                           "%s (%s)".format(R.string.lb_show_results.idToString(context), searchStore.totalPages ?: 0))
                               }, {
                                   ToastMessageManager.instance.showMessage(context,
                                                                            view,
                                                                            ToastMessageBuilderHelper.errorMessageBuilder
                                                                                .setTitle(it.getLocalizedMessage(context)))
                               })
            )
        }
    }

    /**
     * Only the first entry of filtersType is checked. If any filter of that type is selected,
     * lb_any is unselected; otherwise it is selected. The adapter selection is then rebuilt from
     * every model whose isSelected is true.
     */
    private fun updateSelectedItems() {
        adapter.clearSelection()
        adapter.currentItems.filterIsInstance<FilterControlHolder<*>>().let { list ->
            val starSelectedByDefault = filtersType?.firstOrNull()?.let { type ->
                groupFilters?.getFiltersByFilterType(type)?.toMutableList()
            }?.any { filter -> filter.isSelected } ?: false

            list.firstOrNull { holder -> (holder.model as Filter).name == R.string.lb_any.idToString(context) }
                ?.apply { (model as Filter).apply { isSelected = !starSelectedByDefault } }

            //dopo ripulita la lista salvo i selezionati
            list.filter { (it.model as Filter).isSelected }
                .forEach { adapter.addSelection(adapter.getGlobalPositionOf(it)) }
        }
    }

    /**
     * Update the adapter list, check if we have some change on Algolia filters
     */
    fun handleSearchFilter(searchResult: String, isToUpdateDynamic: Boolean) {
        // In dynamic mode the subclass rebuilds the list. Otherwise the adapter refilters only
        // when the text differs from the current filter, and filterItems then fires the listener
        // set on the adapter.
        val adapter = this.adapter
        if (isToUpdateDynamic) {
            updateList(searchResult)
        } else {
            if (adapter.hasNewFilter(searchResult)) {
                adapter.setFilter(searchResult)
                adapter.filterItems()
            }
        }
    }

    /**
     * The default does nothing, so dynamic updates have no effect unless a subclass overrides
     * this.
     */
    open fun updateList(searchResult: String) {}

    /**
     * Unlike updateSelectedItems, this reads the adapter rows rather than the group filters. For
     * example, if one other row is selected, lb_any is unselected, removed from the selection and
     * redrawn with the PAYLOAD_FILTER payload.
     */
    open fun updateDefaultFilterButton() {
        val adapter = this.adapter

        val isAtLeastOneFilterSelected = adapter.currentItems
            .filterIsInstance<FilterControlHolder<*>>().any {
                (it.model as Filter).name != R.string.lb_any.idToString(context) && (it.model as Filter).isSelected
            }

        adapter.currentItems
            .filterIsInstance<FilterControlHolder<*>>().find {
                ((it.model as Filter).name == R.string.lb_any.idToString(context))
            }
            ?.run {
                (model as Filter).isSelected = !isAtLeastOneFilterSelected
                val position = adapter.getGlobalPositionOf(this)

                if (isAtLeastOneFilterSelected) {
                    adapter.removeSelection(position)
                } else {
                    adapter.addSelection(position)
                }

                adapter.notifyItemChanged(position, "PAYLOAD_FILTER")
            }
    }
}
