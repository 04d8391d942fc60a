/*
 * Shows the user's billing agreements in a pull-to-refresh list and lets them cancel one or start
 * a new one. onCreate builds the adapter with a title header, an endless-scroll loader and a click
 * handler, sets the empty-list placeholder and subscribes to checkout events from PaymentsManager.
 * onViewCreated attaches that adapter to the recycler view and calls onRefresh for the first load.
 * getData fetches agreements through meStore and wraps each one in a BillingAgreementHolder. The
 * floating button asks meStore for a new agreement and hands the result to
 * PaymentsManager.startBillingAgreement.
 */
package com.galvoto.mobile.account

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.SuperParams
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToDimen
import com.galvoto.mobile.R
import com.galvoto.mobile.account.holders.BillingAgreementHolder
import com.galvoto.mobile.account.models.BillingAgreement
import com.galvoto.mobile.account.store.MeStore
import com.galvoto.mobile.checkout.models.PaymentOption
import com.galvoto.mobile.global.managers.PaymentsManager
import com.galvoto.models.Placeholder
import com.galvoto.sheets.extensions.handleError
import com.galvoto.views.decorations.NoHeadersDividerItemDecoration
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.views.holders.headers.DataInfoHeader
import com.galvoto.views.holders.headers.SimpleTitleHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentsFragment : FilteredFragment<BillingAgreement, SuperParams>(), View.OnClickListener {

    companion object {
        private const val TAG = "BILLING_FRAG"
        private const val NAME = "PaymentAccountSetupScreen"

        fun newInstance() = PaymentsFragment()
    }

    /**
     * One store serves all three requests made here: loading, cancelling and creating agreements.
     */
    internal val meStore = MeStore<BillingAgreement>()

    override val tagName = TAG
    override val propertyName = NAME

    override val mainLayoutIDs = arrayOf(R.layout.recyclerview_billing_agreement)
    override val headerLayoutIDs = arrayOf(SimpleTitleHolder.LAYOUT_ID)
    override val mainLayout = Layouts.PULL_REFRESH_PLUS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = GalvoToAdapter<IFlexible<*>>(mutableListOf())
        // The fragment itself is the endless-scroll listener, and a LoaderHolder is shown while
        // more items load once scrolling comes within 5 items of the end.
        adapter.setEndlessScrollThreshold(5)
        adapter.setEndlessScrollListener(this, LoaderHolder())
        adapter.mItemClickListener = object : FlexibleAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int): Boolean {
                val item = adapter.getItem(position)
                val holder = item as? BillingAgreementHolder
                // Only a tap on the confirm button of an agreement row is handled. Any other tap,
                // or a row whose model has no id, returns false so the adapter treats it as
                // unhandled.
                if (v != null && v.id == R.id.confirmButton && holder != null) {
                    val id = holder.model?.id ?: return false
                    // The row is removed before the request is answered. If the request fails, the
                    // same holder is put back at the captured position, so removing row 3 and
                    // failing restores it at row 3.
                    adapter.removeItem(position)

                    meStore.cancelBillingAgreement(id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // On success the list may now be empty, so the placeholder is
                                // added if needed.
                                addEmptyPlaceholderIfNecessary()
                            }, {
                                adapter.addItem(position, holder)
                                CommonMessagesManager.show(activity, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                            })
                    return true
                }
                return false
            }

        }
        //titles
        adapter.addItem(SimpleTitleHolder(DataInfoHeader(R.string.lb_payments), R.color.appBackground))

        this.adapter = adapter

        messagePlaceholder = MessagePlaceHolder(Placeholder(
            drawableRes = R.drawable.ic_empty_negotiations,
            subtitle = R.string.txt_no_billing_agreements
        ), R.dimen.placeholderMediumHeight)

        // Subscribed in onCreate, so checkout results are picked up even before the view is built.
        addConnectBillingAgreementObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@PaymentsFragment.adapter
            addItemDecoration(NoHeadersDividerItemDecoration(this.context, R.dimen.appDefaultHorizontalMargin.idToDimen(this.context), 0))
        }
        enablePullToRefresh(fragmentPullRefresh)

        fragmentAddFloatingActionButton?.apply {
            setOnClickListener(this@PaymentsFragment)
        }

        // The first load starts only after the recycler view has its adapter.
        onRefresh()
    }

    override fun getData() {
        val disposable = meStore.billingAgreements
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ -> stopRefreshing(fragmentPullRefresh) }
                .subscribe({
                    // handleSuccess gets the loaded list together with a mapping that turns each
                    // agreement into a row holder.
                    handleSuccess(it) { it.map { BillingAgreementHolder(it) } }
                }, {
                    // Errors go to handleError along with the adapter, layouts and placeholder.
                    it.handleError(context, activity, this, adapter, mainLayoutIDs, messagePlaceholder)})

        onCreateViewCompositeDisposable?.add(disposable)
    }

    override fun onFloatingActionClicked() {
        val progress = fragmentLoaderProgressCircular ?: return
        // A visible progress circle also acts as an in-flight guard: a second tap while a create
        // request is pending returns early. Without a progress view, no request is made.
        if (progress.visibility == View.VISIBLE) { return }

        progress.visibility = View.VISIBLE
        val disposable = meStore.createBillingAgreement(PaymentsManager.REDIRECT_PAYPAL_CONNECT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    progress.visibility = View.GONE
                    // The spinner is hidden before the returned agreement is handed to
                    // PaymentsManager.
                    PaymentsManager.startBillingAgreement(progress.context, it)
                }, {
                    CommonMessagesManager.show(activity, it.getLocalizedMessage(progress.context), CommonMessagesManager.Type.ERROR)
                    progress.visibility = View.GONE
                })

        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun addConnectBillingAgreementObservable() {
        val disposable = PaymentsManager.checkoutObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only checkout events whose first value is BILLING_AGREEMENT reload the list;
                    // all other events are ignored.
                    if (it.first == PaymentOption.BILLING_AGREEMENT) {
                        onRefresh()
                    }
                }, {
                    CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                })

        onCreateViewCompositeDisposable?.add(disposable)
    }
}
