/*
 * Shows one page-loaded list of the user's transactions, filtered by the status string passed in
 * its arguments. onCreate copies that status into superParams, which starts at page 0 with 20
 * items, and builds an endless-scroll adapter whose item clicks open transaction details. getData
 * sends superParams to TransactionsRequests and turns each response transaction into a
 * MarketplaceTransaction, dropping any that cannot be built. The survivors are wrapped in
 * TransactionHolders and handed to handleSuccess, and the pull-to-refresh spinner is stopped on
 * both success and error. A companion flag shared by all instances asks the next created view to
 * refresh once.
 */
package com.galvoto.mobile.transactions.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.api.transactions.TransactionsRequests
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.SuperFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.mobile.R
import com.galvoto.mobile.transaction.TransactionDetailsFragment
import com.galvoto.mobile.transactions.holders.TransactionHolder
import com.galvoto.mobile.transactions.models.MarketplaceTransaction
import com.galvoto.models.Placeholder
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class TransactionsTabFragment : FilteredFragment<MarketplaceTransaction, TransactionsRequests.Params>() {
    override val tagName = TAG
    override val propertyName = NAME
    override val mainLayoutIDs = Array(1) { R.layout.recyclerview_transaction }
    override val mainLayout = Layouts.PULL_REFRESH

    private var type: String? = null
    /**
     * Only page and size are set here; the status is filled in later by onCreate from the
     * arguments.
     */
    override var superParams: TransactionsRequests.Params? = TransactionsRequests.Params.build {
        page = 0
        size = 20
    }

    /**
     * Matches any TransactionsTabFragment, whatever its status.
     */
    override fun isCurrentlyOpen(newFragment: SuperFragment): Boolean {
        return newFragment is TransactionsTabFragment
    }

    override var isPrivate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no type, type stays null and the status keeps its default from
        // build.
        arguments?.getString(KEY_TYPE)?.apply {
            type = this
            superParams?.status = this
        }

        adapter = GalvoToAdapter(mutableListOf<IFlexible<*>>()).apply {
            setLoadingMoreAtStartUp(true)
            // Loading of the next page starts when the user scrolls within 10 items of the end of
            // the list, with a LoaderHolder shown meanwhile.
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@TransactionsTabFragment, LoaderHolder())
            // Returns true only for a click on the container view of a TransactionHolder that has
            // a model; every other click falls through to false.
            mItemClickListener = FlexibleAdapter.OnItemClickListener { view: View, position ->
                val transactionHolder = getItem(position) as? TransactionHolder
                when (view.id) {
                    R.id.container -> {
                        transactionHolder?.model?.let {
                            mainCallbacks?.pushFragment(TransactionDetailsFragment.newInstance(it.encryptedInvoiceNumber))
                            return@OnItemClickListener true
                        }
                    }
                }
                false
            }
        }

        messagePlaceholder = MessagePlaceHolder(Placeholder(R.drawable.ic_layers_line_24, R.string.txt_no_results), isFullHeight = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentRecyclerView?.apply {
            adapter = this@TransactionsTabFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
        fragmentPullRefresh.enablePullToRefresh(this@TransactionsTabFragment)

        // The flag lives in the companion object, so it is shared by all tabs, and clearing it
        // before onRefresh lets only the first view created afterwards refresh.
        if (isFlagToRefresh) {
            isFlagToRefresh = false
            onRefresh()
        }
    }

    override fun getData() {
        // When no params are set, no request is made and the spinner is not touched.
        val superParams = superParams ?: return
        val disposable = TransactionsRequests.getTransactions(superParams)
            .map { response ->
                val transactions = response.transactions
                val marketplaceTransactions = mutableListOf<MarketplaceTransaction>()
                transactions.forEach { transaction ->
                    MarketplaceTransaction.initWithSafe(transaction)?.apply {
                        marketplaceTransactions.add(this)
                    }
                }
                marketplaceTransactions
            }
            .subscribe({
                handleSuccess(it) { marketplaceTransactions ->
                    marketplaceTransactions.map { TransactionHolder(mainCallbacks, it) }
                }
                fragmentPullRefresh.stopRefreshing()
            }, {
                // The Throwable is wrapped in an Exception to suit handleError's parameter.
                handleError(Exception(it))
                fragmentPullRefresh.stopRefreshing()
            })
        // If the composite is null, the subscription is not tracked at all.
        onCreateCompositeDisposable?.add(disposable)
    }


    companion object {
        private const val TAG = "ALL_FRAG"
        private const val NAME = "TransactionsTabScreen"
        private const val KEY_TYPE = "TYPE"

        var isFlagToRefresh = false
        /**
         * Stores the status's value string under KEY_TYPE, where onCreate reads it back as both
         * type and superParams.status.
         */
        fun newInstance(type: TransactionsRequests.Status) = TransactionsTabFragment.newInstance(getExtras(type))
        fun newInstance(extras: Bundle? = null) = TransactionsTabFragment().apply { arguments = extras }
        fun getExtras(type: TransactionsRequests.Status) = bundleOf(KEY_TYPE to type.value)
    }
}
