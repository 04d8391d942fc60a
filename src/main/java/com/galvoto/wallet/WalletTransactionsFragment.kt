/*
 * Shows a paged, filterable list of wallet transactions. onCreate picks the data store and builds
 * an endless-scroll adapter. onViewCreated sets up the recycler, pull to refresh, the sticky
 * header and two observers. getData fetches a page, appends item holders through
 * onLoadMoreComplete and refreshes the result count. A filter change from FiltersWalletTxFragment
 * rewrites superParams (page 0, size 20, type) and calls onRefresh. clearFilters empties the
 * filters, resets the params and data, and then refreshes.
 */
package com.galvoto.wallet

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.apollographql.apollo3.api.Optional
import com.galvoto.fragments.FilteredStickyFragment
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.rx.CancelLoadMore
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.models.Placeholder
import com.galvoto.models.filters.FilterHeader
import com.galvoto.models.forms.LabelData
import com.galvoto.views.decorations.DefaultDrawDividerItemDecoration
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.wallet.filters.DataWalletFilters
import com.galvoto.wallet.filters.FiltersWalletTxFragment
import com.galvoto.wallet.filters.FiltersWalletTxNavDialogFragment
import com.galvoto.wallet.holders.WalletTransactionItemHolder
import com.galvoto.wallet.models.WalletTransaction
import com.galvoto.wallet.sheets.WalletTransactionDetailsSheetFragment
import com.galvoto.wallet.store.WalletParams
import com.galvoto.wallet.store.WalletStore
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Wallet Transactions fragment screen.
 */
internal class WalletTransactionsFragment : FilteredStickyFragment<WalletTransaction, WalletParams>() {

    /** AbstractFragment **/

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayoutIDs: Array<Int> = arrayOf(WalletTransactionItemHolder.LAYOUT_ID)
    /**
     * Passed to WalletStore in onCreate, then changed in place by updateDataWithFilters and
     * resetParams before each refresh.
     */
    override var superParams: WalletParams = WalletParams.build { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // With the "TESTING_STORE_KEY" argument, the store is the parcelable cast to
            // WalletStore, which may be null. Otherwise a new WalletStore is built over
            // superParams. If arguments is null, dataStore stays null and every dataStore?. call
            // below does nothing; newInstance always sets a bundle.
            dataStore = when (it.containsKey("TESTING_STORE_KEY")) {
                true -> it.getParcelable<Parcelable>("TESTING_STORE_KEY") as WalletStore?
                else -> WalletStore(superParams)
            }
        }

        // Loading starts at startup, and with a threshold of 10 this fragment's endless-scroll
        // callback fires once the user scrolls within 10 items of the end. loaderHolder is the
        // progress row shown while loading.
        adapter = GalvoToAdapter<IFlexible<*>>(ArrayList()).apply {
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(
                this@WalletTransactionsFragment,
                loaderHolder
            )
        }

        // Default message with no subtitle or action; it is used when the list is empty.
        messagePlaceholder = MessagePlaceHolder(
                placeholder = Placeholder(
                    drawableRes = R.drawable.ic_transaction_01_line_24,
                    title = R.string.lb_no_transactions,
                    drawableTintColor = R.color.appPrimaryColor
                ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageMainContainer = fragmentPullRefresh

        super.onViewCreated(view, savedInstanceState)

            /** Ui initialization **/

        // Title
        mainCallbacks?.setNavigationTitle(idToString(R.string.lb_transactions, context))

        // Initialize the Recycler view.
        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)

            // Set up the adapter.
            setClipChildren(false)
            setAdapter(this@WalletTransactionsFragment.adapter)

            // Add decoration.
            addItemDecoration(DefaultDrawDividerItemDecoration(
                context = context,
                leftMargin = idToDimen(R.dimen.walletLeftDecoration, context),
                listOfViews = listOf(WalletTransactionItemHolder.ViewHolder::class)
            ))
        }

        // Remove unnecessary views.
        fragmentAddFloatingActionButton?.let {
            // The floating add button is hidden here.
            it.changeVisibility(visible = false)
        }

                /** Update data **/

        // Enable pull to refresh.
        fragmentPullRefresh.enablePullToRefresh(listener = this)

        // Sticky header with the number of results and the filters button.
        fragmentStickyHeader?.let {
            // Results.
            val numResults = dataStore?.pagination?.let { it.numberTotalElements.quantityFormatter(
                    context = context,
                    singularRes = R.string.lb_x_result,
                    pluralRes = R.string.lb_x_results
            )} ?: ""

            // The title is the store's total element count, formatted with the singular or plural
            // string, or an empty string when the store or its pagination is missing. The action
            // opens the filters dialog.
            it.setTexts(FilterHeader(title = numResults,
                actionTitleRes = R.string.lb_filters, action = ::showFilters))
        }

        // Add listeners to the adapter.
        addOnWalletTransactionClickObserver()

                /** Listeners **/

        addOnWalletFiltersChangedObserver()
    }

    override fun getData() {
        // The loader row is added only when none is present, so repeated getData calls (refresh,
        // load more) never stack several loader rows.
        if (adapter?.getItemCountOfTypes(LoaderHolder.LAYOUT_ID) == 0) {
            adapter?.addItem(loaderHolder)
        }

        // The page result is handled on the main thread. Disposing the subscription cancels the
        // adapter's load-more state. The disposable is kept in onCreateCompositeDisposable, not in
        // the view composite.
        dataStore?.fetchDataAsyncSingle()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnDispose(CancelLoadMore(adapter))
            ?.subscribe(
                OnSuccessResponse(
                    pullToRefresh = fragmentPullRefresh,
                    dataIds = dataIds,
                    errorMessageCallbacks = this
                ) {
                    // The result count in the header is refreshed before the new rows are
                    // appended.
                    updateNumberOfResults()

                    it.map { WalletTransactionItemHolder(it) }.let { holders ->
                        fragmentLoaderProgressCircular?.hide()

                        adapter?.let { adapter ->
                            adapter.onLoadMoreComplete(holders)
                            // Positions are read only after onLoadMoreComplete has inserted the
                            // holders, because getGlobalPositionOf needs them in the adapter.
                            holders.forEach { adapter.addSelection(adapter.getGlobalPositionOf(it)) }
                        }
                    }
                },
                OnErrorResponse(fragmentPullRefresh, fragmentLoaderProgressCircular, this)
            )?.let { onCreateCompositeDisposable?.add(it) }
    }

    /** Header Methods **/

    override fun updateNumberOfFilters() {
        (fragmentStickyHeader)?.let { filterView ->
            (filterView.model)?.let {
                // The count comes from walletFilters and the header model is changed in place,
                // then bound again. If the header or its model is null, nothing happens.
                it.numberOfFilters = walletFilters.getTotalSelectedFilters()
                filterView.updateFilters(it)
            }
        }
    }

    /**
     * Send a copy of the filters to the filters dialog.
     */
    internal fun showFilters() {
        // A copy is sent, so edits in the dialog leave walletFilters untouched until
        // onWalletFiltersChanged delivers a new object.
        mainCallbacks?.showFragment(FiltersWalletTxNavDialogFragment.newInstance(walletFilters.copy()))
    }

    /** Methods **/

    /**
     * Reset params
     */
    private fun resetParams() {
        // presentIfNotNull(null) gives an absent Optional, so no type is sent. Page 0 and size 20
        // match the values in updateDataWithFilters.
        superParams.let {
            it.page = 0
            it.size = 20
            it.type = Optional.presentIfNotNull(null)

            // clearFilters replaces this right after, with emptyDataPlaceholder.
            emptyPlaceholder = clearFiltersPlaceholder

            clearData()
        }
    }

    /** Observers **/

    private fun addOnWalletTransactionClickObserver() {
        // Tied to the view's composite, so the click subscription ends with the view; the filters
        // observer below uses the same composite and is renewed with each view.
        WalletTransactionItemHolder.onTransactionClick.addObservable(onCreateViewCompositeDisposable) {
            // Opens the details bottom sheet for the clicked transaction.
            mainCallbacks?.showBottomSheet(WalletTransactionDetailsSheetFragment.newInstance(it))
        }
    }

    private fun addOnWalletFiltersChangedObserver() {
        FiltersWalletTxFragment.onWalletFiltersChanged.addObservable(onCreateViewCompositeDisposable) {
            // The received filters replace walletFilters as a whole. The header badge is updated
            // before the data is reloaded.
            walletFilters = it

            updateNumberOfFilters()

            updateDataWithFilters()
        }
    }

    private fun updateDataWithFilters() {
        // Null when no type is selected.
        val type = walletFilters.getTypeFilter()

        // Update the params.
        superParams.let {
            it.page = 0
            it.size = 20
            // For example, a null type becomes an absent Optional and the query runs without a
            // type filter.
            it.type = Optional.presentIfNotNull(type)
        }

        // Update the placeholder to show when there are no results.
        emptyPlaceholder = when (type) {
            // With no type filter, an empty list shows the plain message. With a type filter, it
            // shows the placeholder that offers to clear the filters.
            null -> emptyDataPlaceholder
            else -> clearFiltersPlaceholder
        }

        // Reloads from page 0 with the updated params.
        onRefresh()
    }

    internal fun clearFilters() {
        // clear the filters
        walletFilters.clearAll()

        // Reset params
        resetParams()

        updateNumberOfFilters()

        emptyPlaceholder = emptyDataPlaceholder

        // Stops the adapter's pending load-more before the data is cleared and refetched.
        adapter?.cancelLoadMore()

        hideMessage()

        clearData()

        onRefresh()
    }

    /** Companion Object **/

    companion object {
        private const val TAG = "WALLET_TRANS_FRAG"
        private const val NAME = "WalletTransactionsScreen"

        /**
         * A new empty Bundle on each access. newInstance uses it so arguments is never null and
         * onCreate builds a WalletStore.
         */
        val bundle get() = Bundle()

        /**
         * Arguments hold no testing store, so the real WalletStore is used.
         */
        fun newInstance() = WalletTransactionsFragment().apply{ arguments = bundle }
    }

    override val isPrivate: Boolean = false

    /**
     * Assigned in onCreate, and null until then.
     */
    override var dataStore: WalletStore? = null
    private var loaderHolder: LoaderHolder = LoaderHolder(
        backgroundColorRes = R.color.appFill01BackgroundColor
    )

    /** Filters values **/

    private val clearFiltersPlaceholder = Placeholder(
        drawableRes = R.drawable.ic_transaction_01_line_24,
        title = R.string.lb_no_transactions,
        subtitle = R.string.txt_no_transactions_match_search,
        actionLabelData = LabelData(
            labelRes = R.string.lb_clear_filters
        ),
        action = ::clearFilters,
        drawableTintColor = R.color.appPrimaryColor
    )

    /**
     * Same icon and title as clearFiltersPlaceholder, but with no subtitle and no action.
     */
    private val emptyDataPlaceholder = Placeholder(
        drawableRes = R.drawable.ic_transaction_01_line_24,
        title = R.string.lb_no_transactions,
        drawableTintColor = R.color.appPrimaryColor
    )

    /**
     * Replaced by each filter change and cleared in place by clearFilters.
     */
    private var walletFilters = DataWalletFilters()

    /**
     * Switched between the two placeholders as filters are applied or cleared.
     */
    override var emptyPlaceholder: Placeholder = emptyDataPlaceholder
}
