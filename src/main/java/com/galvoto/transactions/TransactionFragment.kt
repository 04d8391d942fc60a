/*
 * Shows the details of one transaction as a pull-to-refresh list. The invoice number and wallet
 * flag come from the fragment arguments in onCreate. The transaction is fetched from
 * TransactionStore when the view is created and nothing is held yet or the held one is pending, on
 * each pull-to-refresh, and each time the order summary's check-status button fires. A successful
 * load stores the Voloco tracks and the transaction, then calls the addViewItems hook. drawView
 * rebuilds the adapter from that stored state, and subclasses fill in the tracks and the view
 * items through the two open hooks.
 */
package com.galvoto.transactions

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.SuperFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.addObservable
import com.galvoto.transactions.holders.CustomerInformationHolder
import com.galvoto.transactions.holders.OrderSummaryHolder
import com.galvoto.transactions.holders.SellerInformationContainerHolder
import com.galvoto.transactions.holders.TransactionGalvoToHeaderHolder
import com.galvoto.transactions.holders.TransactionDetailsHolder
import com.galvoto.transactions.interfaces.GalvoToTransaction
import com.galvoto.transactions.interfaces.GalvoToTransactionItem
import com.galvoto.transactions.models.StatusType
import com.galvoto.transactions.models.VolocoTrack
import com.galvoto.transactions.store.TransactionStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

open class TransactionFragment : StaticListFragment() {

    companion object {
        private const val TAG = "INVOICE_FRAG"
        private const val NAME = "TransactionDetailsScreen"

        const val KEY_INVOICE_NUMBER = "INVOICE_NUMBER_KEY"
        const val KEY_IS_FROM_WALLET = "IS_FROM_WALLET_KEY"
        const val KEY_SHOW_AD = "SHOW_AD_KEY"
    }


    override val isPrivate: Boolean = false

    override val propertyName: String = NAME
    override val mainLayout = Layouts.PULL_REFRESH
    override val tagName = TAG

    var menu: Menu? = null
    var inflater: MenuInflater? = null
    /**
     * Replaced on every successful load through the getVolocoTracks hook; drawView only passes on
     * whether it is non-empty, as the OrderSummaryHolder flag.
     */
    var volocoTracks: List<VolocoTrack> = listOf()
    /**
     * Null until the first load; if it is set before the view is created and its status is not
     * PENDING, onViewCreated skips the fetch.
     */
    var transaction: GalvoToTransaction? = null

    private var invoiceNumber = ""
    var isFromWallet: Boolean = false

    private var transactionStore: TransactionStore = TransactionStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing invoice key leaves the empty string, which is still passed to the store; a
            // missing wallet key reads as false.
            invoiceNumber = it.getString(KEY_INVOICE_NUMBER) ?: ""
            isFromWallet = it.getBoolean(KEY_IS_FROM_WALLET)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_transaction_details.idToString(context))
        fragmentPullRefresh.enablePullToRefresh(this)
        // Pending orders are reloaded so their status stays current
        if (transaction == null || transaction?.status == StatusType.PENDING) {
            getData()
        }
        // Both button subscriptions are added to onCreateViewCompositeDisposable, a different
        // container from the onCreateCompositeDisposable used by getData.
        onCheckOrderStatusPressedObserver()
        onGoToFilesPressedObserver()
    }

    /**
     * Any TransactionFragment counts as already open, whatever its invoice number.
     */
    override fun isCurrentlyOpen(newFragment : SuperFragment ): Boolean {
        return newFragment is TransactionFragment
    }

    override fun onRefresh() {
        // Existing rows are cleared first, so the old transaction is not shown while the new one
        // loads.
        adapter.clear()
        getData()
    }

    fun getData() {
        // Both the success and the error branch stop the refresh spinner and remove this loader,
        // so neither is left running after a failed request.
        addLoader()
        val disposable = transactionStore.getTransactionOld(invoiceNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The tracks are computed before the transaction is assigned, and addViewItems
                    // runs after both, so the hook always sees them in step.
                    volocoTracks = it.transactionItems.getVolocoTracks()
                    transaction = it
                    addViewItems()
                    fragmentPullRefresh.stopRefreshing()
                    removeLoader()
                },
                {
                    ToastMessageManager.instance.showMessage(
                        context, view,
                        ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context))
                    )
                    fragmentPullRefresh.stopRefreshing()
                    removeLoader()
                }
            )
        onCreateCompositeDisposable?.add(disposable)
    }

    fun drawView() {
        // A local copy lets the nullable property be used without checks; with no transaction
        // loaded, the adapter is left untouched.
        val transaction = transaction ?: return

        with(adapter) {
            clear()

            addItem(TransactionGalvoToHeaderHolder())
            addItem(OrderSummaryHolder(transaction, volocoTracks.isNotEmpty()))
            addItem(TransactionDetailsHolder(transaction))

            var currentSellerIndex = 0
            // A null sellerList adds no seller containers; items whose product sellerId matches no
            // listed seller appear in no container.
            transaction.sellerList?.forEach { seller ->
                val transactionItems = transaction.transactionItems.filter {
                    it.product.sellerId == seller.id
                }

                val holder = SellerInformationContainerHolder(
                    activity, mainCallbacks, seller, getSellerSubtitle(seller.id), transactionItems,
                    currentSellerIndex == 0
                )
                addItem(holder)
                currentSellerIndex++
            }

            addItem(CustomerInformationHolder(activity, transaction))

            notifyItemRangeChanged(0, currentItems.size)
        }
    }

    /** Item count and total received amount of the seller's items, joined by a bullet. */
    private fun getSellerSubtitle(sellerId: Int): String {
        // Example: two items of this seller with received amounts 5 and 7 give the item-count text
        // for 2 and the money text for 12, joined as "count • money".
        val transactionItems = transaction?.transactionItems?.filter {
            it.product.sellerId == sellerId
        }

        // Null only when no transaction is loaded, in which case the quantity becomes the empty
        // string.
        var quantity = transactionItems?.let {
            it.size.quantityFormatter(context, R.string.lb_x_item, R.string.lb_x_items)
        } ?: ""

        val totalReceivedAmount = transactionItems?.sumOf {
            it.receivedAmount
        }

        val totalReceivedString = totalReceivedAmount.toMoneyFormat()

        // If only the money text is blank, the quantity text is returned alone; if the quantity is
        // blank, the money text replaces it.
        if (quantity.isNotBlank() && totalReceivedString.isNotBlank()) {
            quantity = String.format("%s \u2022 %s", quantity, totalReceivedString)
        } else if (quantity.isBlank()) {
            quantity = totalReceivedString
        }

        return quantity
    }

    // Hook for subclasses; no Voloco tracks by default
    open fun List<GalvoToTransactionItem>.getVolocoTracks(): List<VolocoTrack> {
        return listOf()
    }

    // Hook for subclasses, called once a transaction has loaded
    open fun addViewItems() {
    }

    private fun onCheckOrderStatusPressedObserver() {
        // Each press reloads the transaction without clearing the adapter first, unlike onRefresh.
        OrderSummaryHolder.onCheckOrderStatusPressed.addObservable(onCreateViewCompositeDisposable) {
            getData()
        }
    }

    private fun onGoToFilesPressedObserver() {
        OrderSummaryHolder.onGoToFilesPressed.addObservable(onCreateViewCompositeDisposable) {
            // Scrolls the list to the first seller container, found by type among the adapter's
            // current items.
            val downloadHolder =
                adapter.currentItems.filterIsInstance<SellerInformationContainerHolder>().firstOrNull()

            fragmentRecyclerView?.scrollToPosition(
                adapter.getGlobalPositionOf(downloadHolder)
            )
        }
    }
}
