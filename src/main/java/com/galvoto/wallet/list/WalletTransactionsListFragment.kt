/*
 * Shows a wallet's transactions in a pull-to-refresh list, with a withdraw header and a filter
 * header above paged transaction rows. While no wallet is held, getData asks the store for the
 * wallet and the first page together. Once a wallet is cached, later pages come from the store's
 * transaction stream alone. Filter picks, pull-to-refresh and done-button events all go through
 * resetParams and then getData, which clears the rows, drops the wallet and headers, and restarts
 * paging. Withdraw presses fetch the primary account and open the withdraw dialog only when both
 * the wallet and the account are present.
 */
package com.galvoto.wallet.list

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.apollographql.apollo.api.Input
import com.galvoto.api.wallet.WalletRequestsApollo
import com.galvoto.fragments.DoneFragment
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.Placeholder
import com.galvoto.models.filters.FilterHeader
import com.galvoto.models.wallet.WalletTransactionType
import com.galvoto.sheets.extensions.handleObsError
import com.galvoto.sheets.fragments.FilterSheetFragment
import com.galvoto.type.WalletTxType
import com.galvoto.views.decorations.DefaultDrawDividerItemDecoration
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.stickyheaders.StickyHeaderFilterHolder
import com.galvoto.wallet.R
import com.galvoto.wallet.holders.WalletTransactionItemHolder
import com.galvoto.wallet.holders.WalletWithdrawHeaderHolder
import com.galvoto.wallet.models.Wallet
import com.galvoto.wallet.models.WalletTransaction
import com.galvoto.wallet.store.WalletStore
import com.galvoto.wallet.store.WalletStoreCallbacks
import com.galvoto.wallet.views.WalletWithdrawView
import com.galvoto.wallet.withdraw.WalletWithdrawNavDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletTransactionsListFragment : FilteredFragment<WalletTransaction, WalletRequestsApollo.Params>() {
    /**
     * Assigned only inside onCreate's arguments block. A fragment made without arguments keeps it
     * null, and getData and getPrimaryAccount then return without requesting anything.
     */
    override var dataStore: WalletStoreCallbacks? = null

    override val tagName: String
        get() = TAG
    override val propertyName: String
        get() = NAME
    override val isPrivate: Boolean
        get() = false
    override val mainLayout: Layouts
        get() = Layouts.PULL_REFRESH
    /**
     * Also passed to handleObsError when a list or account request fails.
     */
    override val mainLayoutIDs: Array<Int?> = arrayOf(WalletTransactionItemHolder.LAYOUT_ID)
    override val headerLayoutIDs: Array<Int?> = arrayOf(StickyHeaderFilterHolder.LAYOUT_ID)

    /**
     * Cached wallet from the combined request. Null makes the next getData fetch the wallet
     * together with the list, and the withdraw flow needs it to be non-null.
     */
    private var wallet: Wallet? = null

    /**
     * One shared instance. getData checks for it before adding it, so repeated loads don't stack
     * loaders, and the adapter also uses it as the endless-scroll loader.
     */
    private val loaderHolder = LoaderHolder(R.color.white)
    /**
     * The same object is wrapped by every StickyHeaderFilterHolder. Changing its actionTitle and
     * then notifying the adapter updates the visible header.
     */
    private val filterHeader = FilterHeader(
        R.string.lb_transactions,
        primaryActionTitleRes = R.string.lb_filters,
        onPrimaryActionCallback = { showFilters() }
    )

    /**
     * The first load starts with pointer -1. resetParams later changes this object in place,
     * setting pointer to 0 and keeping limit at 20.
     */
    override var superParams = WalletRequestsApollo.Params.build {
        pointer = -1
        limit = 20
    }

    companion object {
        private const val TAG = "WALLET_TRANS_LIST_FRAG"
        private const val NAME = "WalletTransactionsScreen"

        /**
         * Empty, but newInstance still sets it, so arguments is non-null and onCreate's block runs
         * and picks a store.
         */
        fun getBundle() = Bundle().apply {}

        fun newInstance(): WalletTransactionsListFragment {
            return WalletTransactionsListFragment().apply {
                arguments = getBundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            /**
             * We will check if a store was passed in the arguments for testing purposes
             * if there is a store, we will use that, otherwise we will use the standard store
             */
            dataStore = if (args.containsKey("TESTING_STORE_KEY")) {
                // The stored Parcelable is cast to WalletStoreCallbacks, so a parcelable of
                // another type fails here.
                args.getParcelable<Parcelable>("TESTING_STORE_KEY") as WalletStoreCallbacks?
            } else {
                WalletStore(superParams)
            }
        }

        adapter = GalvoToAdapter(ArrayList()).apply {
            setLoadingMoreAtStartUp(true)
            // The next page is requested when the scroll comes within 10 items of the end.
            // loaderHolder is the row shown while that page loads.
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@WalletTransactionsListFragment, loaderHolder)
        }

        // The subtitle fills the default empty-state template with the transactions label.
        messagePlaceholder = MessagePlaceHolder(
            placeholder = Placeholder(
                R.drawable.ic_transactions_64,
                subtitle = String.format(
                    R.string.txt_default_empty_placeholder.idToString(context),
                    R.string.lb_transactions.idToString(context)
                )
            )
        )

        // Registered in onCreate into onCreateCompositeDisposable, so these subscriptions last as
        // long as that container.
        addFilterTransactionsObservable()
        addOnWithdrawButtonClickObservable()
        addOnDoneButtonPressedObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before the superclass call, so the container is already in place when
        // super.onViewCreated runs.
        messageMainContainer = fragmentPullRefresh
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_wallet.idToString(context))

        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            clipChildren = false
            setBackgroundColor(R.color.darkWhite.idToColor(context))
            adapter = this@WalletTransactionsListFragment.adapter
            addItemDecoration(
                DefaultDrawDividerItemDecoration(
                    context,
                    R.dimen.walletLeftDecoration.idToDimen(context),
                    listOf(WalletTransactionItemHolder.ViewHolder::class)
                )
            )
        }

        enablePullToRefresh(fragmentPullRefresh)
    }

    override fun onRefresh() {
        // Clears any " (1)" filter count. resetParams is called without a type, so a refresh also
        // drops the active filter.
        filterHeader.actionTitle = R.string.lb_filters.idToString(context)
        resetParams()
        getData()
    }

    override fun getData() {
        // Adds the loader only when none is present.
        if (adapter?.getItemCountOfTypes(LoaderHolder.LAYOUT_ID) == 0) {
            adapter?.addItem(loaderHolder)
        }

        val disposable = dataStore?.run {
            // With no cached wallet, the combined request runs. first is the wallet and second is
            // the first page of transactions.
            if (wallet == null) {
                allWalletListData
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Headers are placed before the wallet is cached and before rows are
                        // added, so they stay at positions 0 and 1. The filter header appears only
                        // when the first page is non-empty.
                        handleWalletDefaultsAPISuccess(it.first, it.second.isNotEmpty())
                        wallet = it.first
                        handleWalletListAPISuccess(it.second)
                    }, {
                        // After a failed first load, the list is stretched to full height before
                        // the error is handled.
                        fragmentRecyclerView?.layoutParams?.updateHeightToMatchParent()
                        handleWalletListAPIError(it)
                    })
            } else {
                // This branch has no subscribeOn, unlike the combined request, and only appends
                // further pages.
                transactions
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        handleWalletListAPISuccess(it)
                    }, {
                        handleWalletListAPIError(it)
                    })
            }
        } ?: return

        onCreateCompositeDisposable?.add(disposable)
    }

    private fun showFilters() {
        mainCallbacks?.showBottomSheet(
            FilterSheetFragment.newInstance(WalletTransactionType.getFilters())
        )
    }

    /**
     * Removes the loader and both header types first, so a reload never duplicates headers. The
     * withdraw header is then inserted at index 0 and the filter header at index 1.
     */
    private fun handleWalletDefaultsAPISuccess(
        wallet: Wallet,
        hasTransactions: Boolean
    ) {
        adapter?.apply {
            removeItemsOfType(LoaderHolder.LAYOUT_ID)
            removeItemsOfType(WalletWithdrawHeaderHolder.LAYOUT_ID)
            removeItemsOfType(StickyHeaderFilterHolder.LAYOUT_ID)

            addItem(0, WalletWithdrawHeaderHolder(wallet))
            if (hasTransactions) {
                addItem(1, StickyHeaderFilterHolder(filterHeader))
            }

            // Scrolls to the top only for short lists of 20 items or fewer, for example right
            // after a reset cleared the rows.
            if (currentItems.size <= 20) {
                recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun handleWalletListAPISuccess(transactions: List<WalletTransaction>) {
        adapter?.apply {
            stopRefreshing(fragmentPullRefresh)

            // handleObsSuccess turns each transaction into a WalletTransactionItemHolder, using
            // dataIds and the empty-state placeholder.
            transactions.handleObsSuccess(
                adapter,
                dataIds,
                messagePlaceholder,
                { walletTransactions ->
                    walletTransactions.map {
                        WalletTransactionItemHolder(it)
                    }
                }
            )

            // An empty page with 20 or fewer items, for example only the two headers after a
            // filter with no matches, stretches the list to full height.
            if (transactions.isEmpty() && currentItems.size <= 20) {
                recyclerView?.layoutParams?.updateHeightToMatchParent()
            }
        }
    }

    private fun handleWalletListAPIError(throwable: Throwable) {
        stopRefreshing(fragmentPullRefresh)
        throwable.handleObsError(
            activity,
            this,
            adapter,
            mainLayoutIDs,
            messagePlaceholder
        )
    }

    private fun addFilterTransactionsObservable() {
        val filterSelectedDisposable = FilterSheetFragment.onFilterSheetItemSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A null result means the chosen filter matches no transaction type, so the
                // request is sent without a type.
                val txType = WalletTransactionType.getTypeFromFilter(it)

                // With a type chosen, the title becomes the filters label followed by " (1)".
                // Otherwise it is the plain label.
                filterHeader.actionTitle =
                    if (txType != null) {
                        String.format(
                            "%s (1)",
                            R.string.lb_filters.idToString(context)
                        )
                    } else {
                        R.string.lb_filters.idToString(context)
                    }

                // Redraws rows so the sticky header shows the new title before the reload clears
                // and rebuilds it.
                adapter?.notifyDataSetChanged()

                resetParams(txType?.toAPITransactionType())
                getData()
            }

        onCreateCompositeDisposable?.add(filterSelectedDisposable)
    }

    /**
     * Changes the shared params in place: pointer 0, limit 20, and type wrapped as optional, where
     * null clears an earlier filter. Clearing the wallet makes the next getData fetch the wallet
     * again, so the headers removed here are rebuilt.
     */
    private fun resetParams(type: WalletTxType? = null) {
        superParams.apply {
            pointer = 0
            this.limit = 20
            this.type = Input.optional(type)
        }
        clearData()
        wallet = null
        adapter?.apply {
            removeItemsOfType(WalletWithdrawHeaderHolder.LAYOUT_ID)
            removeItemsOfType(StickyHeaderFilterHolder.LAYOUT_ID)
            notifyDataSetChanged()
        }
    }

    private fun addOnWithdrawButtonClickObservable() {
        val disposable = WalletWithdrawView.onWithdrawPressed
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each press starts a new account request, and its disposable joins the same
                // container.
                getPrimaryAccount()
            }

        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addOnDoneButtonPressedObservable() {
        val disposable = DoneFragment.onDoneButtonPressed
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A done event runs a full refresh, which also clears any active filter.
                onRefresh()
            }

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Returns early when there is no store. The dialog opens only if both the cached wallet and
     * the returned account are non-null; otherwise success does nothing. Errors go through the
     * same handler as list errors.
     */
    private fun getPrimaryAccount() {
        val disposable = dataStore?.primaryAccount
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ primaryAccount ->
                wallet?.let { wallet ->
                    primaryAccount?.let { account ->
                        mainCallbacks?.showFragment(
                            WalletWithdrawNavDialogFragment.newInstance(
                                wallet,
                                account
                            )
                        )
                    }
                }
            }, {
                it.handleObsError(
                    activity,
                    this,
                    adapter,
                    mainLayoutIDs,
                    messagePlaceholder
                )
            }) ?: return

        onCreateCompositeDisposable?.add(disposable)
    }
}
