/*
 * Shows the wallet screen as a list and drives the identity check that must pass before a
 * withdrawal. getData loads the wallet and its transactions in one request and fills the adapter
 * with a withdraw card, a balances holder and a transactions card. Pressing withdraw asks the
 * store for the verification status. An approved status leads to the primary account and the
 * withdraw dialog, while other statuses lead to an alert or the terms screen. Accepting the terms
 * registers that acceptance, fetches a launch URL and starts the Veriff SDK through
 * resultLauncher, whose result comes back as a toast. Observers created in onCreate go into
 * onCreateCompositeDisposable and survive view recreation, while the rest go into
 * onCreateViewCompositeDisposable.
 */
package com.galvoto.wallet

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.DoneFragment
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.models.veriff.VeriffStatusType
import com.galvoto.views.decorations.DefaultDrawDividerItemDecoration
import com.galvoto.wallet.holders.WalletAllBalancesHolder
import com.galvoto.wallet.holders.WalletTransactionItemHolder
import com.galvoto.wallet.holders.WalletTransactionsCardHolder
import com.galvoto.wallet.holders.WalletWithdrawCardHolder
import com.galvoto.wallet.models.Wallet
import com.galvoto.wallet.models.WalletTransaction
import com.galvoto.wallet.sheets.WalletAllBalancesSheetFragment
import com.galvoto.wallet.sheets.WalletTransactionDetailsSheetFragment
import com.galvoto.wallet.store.WalletParams
import com.galvoto.wallet.store.WalletStore
import com.galvoto.wallet.views.WalletCardView
import com.galvoto.wallet.withdraw.WalletWithdrawNavDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veriff.Result
import com.veriff.Sdk
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class WalletFragment : StaticListFragment() {

    /**
     * Cached from the last successful load and null until then. While it is null, the balances
     * sheet and the withdraw dialog do not open.
     */
    private var wallet: Wallet? = null

    /**
     * Built from an empty params block; every network call on this screen goes through this one
     * store.
     */
    private val store = WalletStore(WalletParams.build { })

    public override var isPrivate: Boolean = false

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val mainLayout: Layouts = Layouts.SIMPLE

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires. The callback reads a Veriff Result from the returned
     * intent.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val veriffResult =
                Result.fromResultIntent(
                    result.data
                )
            // A result intent that yields no Result gets the generic error toast instead of a
            // status message.
            if (veriffResult != null) {
                handleVeriffResult(veriffResult)
            } else {
                ToastMessageManager.instance.showMessage(
                    context, view, ToastMessageBuilderHelper.errorMessageBuilder
                        .setTitle(R.string.lb_something_went_wrong)
                )
            }
            // Rebinds the first withdraw card so it redraws after the flow ends. If the list has
            // no such card, nothing happens. The same rebind follows each step of the withdraw
            // flow below.
            adapter?.currentItems?.filterIsInstance<WalletWithdrawCardHolder>()?.firstOrNull()?.apply {
                adapter?.notifyItemChanged(adapter?.getGlobalPositionOf(this) as Int)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered once per fragment instance, so a Done press or a terms acceptance is handled
        // even while the view is being recreated.
        addOnDoneButtonPressedObserver()
        addAcceptVeriffObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageMainContainer = fragmentPullRefresh
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(idToString(R.string.lb_wallet, context))

        // Sets the layout manager, a bottom padding from resources and the background, then
        // attaches the shared adapter.
        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            setPadding(
                0,
                0,
                0,
                idToDimen(R.dimen.walletScreenBottomPadding, context)
            )
            setBackgroundColor(
                idToColor(
                    R.color.appMainBackgroundColor,
                    context
                )
            )

            adapter = this@WalletFragment.adapter
            // Draws dividers only between views of WalletTransactionItemHolder.ViewHolder, using
            // the left inset from walletLeftDecoration.
            addItemDecoration(
                DefaultDrawDividerItemDecoration(
                    context, idToDimen(R.dimen.walletLeftDecoration, context) ,
                    listOf(
                        WalletTransactionItemHolder.ViewHolder::class
                    )
                )
            )
        }

        // These observers are tied to the view's disposable, so they are cleared with the view and
        // set up again in each onViewCreated.
        addOnWalletTransactionClickObserver()
        addOnWithdrawButtonClickObserver()
        addOnOpenBalancesSheetObserver()
        addOnOpenTransactionsScreenObserver()

        // Called last, so the adapter is already attached when items arrive.
        getData()
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread. On error, the recycler is
     * stretched to full height, a localized error toast is shown and the loader is hidden. The
     * success path hides the loader inside handleWalletListAPISuccess.
     */
    private fun getData() {
        showFragmentLoader()
        val disposable = store.allWalletListData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The result destructures into the wallet and its transaction list. The cards are
                // rebuilt first, and only then is the wallet cached for later sheet and withdraw
                // actions.
                val (wallet, transactions) = it
                handleWalletDefaultsAPISuccess(wallet)
                this.wallet = wallet
                handleWalletListAPISuccess(transactions)
            }, {
                fragmentRecyclerView?.layoutParams?.apply {
                    updateHeightToMatchParent()
                }
                ToastMessageManager.instance.showMessage(
                    context, view,
                    ToastMessageBuilderHelper.errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )
                hideFragmentLoader()
            })
        onCreateCompositeDisposable?.add(disposable)
    }

    override fun onRefresh() {
        getData()
    }

    /**
     * clear() runs first so a refresh replaces the list instead of adding to it. The withdraw card
     * at index 0 shows revenueBalance, and the balances holder at index 1 gets the whole wallet.
     */
    private fun handleWalletDefaultsAPISuccess(wallet: Wallet) {
        adapter.apply {
            clear()
            addItem(
                0,
                WalletWithdrawCardHolder(wallet.revenueBalance)
            )
            addItem(
                1,
                WalletAllBalancesHolder(wallet)
            )
        }
    }

    private fun handleWalletListAPISuccess(list: List<WalletTransaction>) {
        // Caps the preview at five: 12 transactions give the first five, and 3 or 0 pass through
        // unchanged.
        val listToShow = if (list.size >= 5) {
            list.subList(0, 5)
        } else {
            list
        }
        adapter.apply {
            // The transactions card holds the capped preview. The full list is reached through
            // onOpenTransactionsScreen.
            addItem(3, WalletTransactionsCardHolder(listToShow))
            onLoadMoreComplete(null)
        }
        hideFragmentLoader()
    }

    /**
     * A withdraw press first rebinds the withdraw card, then starts the status check.
     */
    private fun addOnWithdrawButtonClickObserver() {
        WalletCardView.onWithdrawPressed
            .addObservable(onCreateViewCompositeDisposable) {
                adapter?.currentItems?.filterIsInstance<WalletWithdrawCardHolder>()?.firstOrNull()?.apply {
                    adapter?.notifyItemChanged(adapter?.getGlobalPositionOf(this) as Int)
                }
                checkVeriffStatus()
            }
    }

    /**
     * Does nothing until a load has cached the wallet.
     */
    private fun addOnOpenBalancesSheetObserver() {
        WalletAllBalancesHolder.onOpenBalancesSheet.addObservable(
            onCreateViewCompositeDisposable
        ) {
            wallet?.let { wallet ->
                mainCallbacks?.showBottomSheet(WalletAllBalancesSheetFragment.newInstance(wallet))
            }
        }
    }

    /**
     * Acceptance comes as an event from WalletVeriffVerificationFragment and starts the register,
     * URL and SDK chain.
     */
    private fun addAcceptVeriffObserver() {
        WalletVeriffVerificationFragment.onAcceptVeriffTerms.addObservable(
            onCreateCompositeDisposable
        ) {
            registerVeriffTerms()
        }
    }

    /**
     * A Done press reloads the whole screen through onRefresh.
     */
    private fun addOnDoneButtonPressedObserver() {
        DoneFragment.onDoneButtonPressed.addObservable(onCreateCompositeDisposable) {
            onRefresh()
        }
    }

    /**
     * Opens a details sheet for the transaction carried by the click event.
     */
    private fun addOnWalletTransactionClickObserver() {
        WalletTransactionItemHolder.onTransactionClick.addObservable(
            onCreateViewCompositeDisposable
        ) {
            mainCallbacks?.showBottomSheet(
                WalletTransactionDetailsSheetFragment.newInstance(
                    it
                )
            )
        }
    }

    /**
     * Pushes the full transactions screen.
     */
    private fun addOnOpenTransactionsScreenObserver() {
        WalletTransactionsCardHolder.onOpenTransactionsScreen.addObservable(
            onCreateViewCompositeDisposable
        ) {
            mainCallbacks?.pushFragment(WalletTransactionsFragment.newInstance())
        }
    }

    /**
     * getVeriffStatus may return null, and then nothing is subscribed and no card is rebound.
     * Results are observed on the main thread. Every branch except the final else rebinds the
     * withdraw card.
     */
    private fun checkVeriffStatus() {
        store.getVeriffStatus()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                when (it) {
                    VeriffStatusType.APPROVED -> {
                        adapter?.currentItems?.filterIsInstance<WalletWithdrawCardHolder>()?.firstOrNull()?.apply {
                            adapter?.notifyItemChanged(
                                adapter?.getGlobalPositionOf(
                                    this
                                ) as Int
                            )
                        }
                        // Only an approved status moves on to fetching the primary account.
                        getPrimaryAccount()
                    }
                    VeriffStatusType.PENDING, VeriffStatusType.SUBMITTED -> {
                        adapter?.currentItems?.filterIsInstance<WalletWithdrawCardHolder>()?.firstOrNull()?.apply {
                            adapter?.notifyItemChanged(
                                adapter?.getGlobalPositionOf(
                                    this
                                ) as Int
                            )
                        }
                        // If the fragment has no context, for example after detaching, the alert
                        // is skipped.
                        context ?: return@subscribe
                        // The alert cannot be dismissed by tapping outside it. Its OK button only
                        // closes it.
                        MaterialAlertDialogBuilder(
                            context as Context,
                            R.style.appMaterialAlertDialog
                        )
                            .setTitle(idToString(R.string.lb_verify, context))
                            .setMessage(idToString(R.string.txt_verify_withdraw_pending, context))
                            .setPositiveButton(idToString(R.string.lb_ok, context)) { _, _ ->
                            }
                            .setCancelable(false)
                            .show()
                    }
                    VeriffStatusType.DECLINED -> {
                        adapter?.currentItems?.filterIsInstance<WalletWithdrawCardHolder>()?.firstOrNull()?.apply {
                            adapter?.notifyItemChanged(
                                adapter?.getGlobalPositionOf(
                                    this
                                ) as Int
                            )
                        }
                        // A declined status shows the same alert but with the declined message.
                        context ?: return@subscribe
                        MaterialAlertDialogBuilder(
                            context as Context,
                            R.style.appMaterialAlertDialog
                        )
                            .setTitle(idToString(R.string.lb_verify, context))
                            .setMessage(idToString(R.string.txt_verify_withdraw_declined, context))
                            .setPositiveButton(idToString(R.string.lb_ok, context)) { _, _ ->
                            }
                            .setCancelable(false)
                            .show()
                    }
                    else -> {
                        // Any other status opens the terms screen, which leads to
                        // addAcceptVeriffObserver.
                        mainCallbacks?.showFragment(WalletNavVeriffTermsFragment.newInstance())
                    }
                }
            }, {
                // On failure, a localized error toast is shown and the withdraw card is rebound.
                ToastMessageManager.instance.showMessage(
                    context, view, ToastMessageBuilderHelper.errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )
                adapter?.currentItems?.filterIsInstance<WalletWithdrawCardHolder>()?.firstOrNull()?.apply {
                    adapter?.notifyItemChanged(adapter?.getGlobalPositionOf(this) as Int)
                }
            })?.let { onCreateViewCompositeDisposable?.add(it) }
    }

    /**
     * Runs after the terms are registered. An empty URL gives the generic error toast and stops.
     * With no activity attached it stops without a message. Otherwise the SDK builds the launch
     * intent and resultLauncher starts it.
     */
    private fun getVeriffUrl() {
        val disposable = store.getVeriffUrl()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ veriffUrl ->
                adapter?.currentItems?.filterIsInstance<WalletWithdrawCardHolder>()?.firstOrNull()?.apply {
                    adapter?.notifyItemChanged(adapter?.getGlobalPositionOf(this) as Int)
                }
                if (veriffUrl.isEmpty()) {
                    ToastMessageManager.instance.showMessage(
                        context, view, ToastMessageBuilderHelper.errorMessageBuilder
                            .setTitle(R.string.lb_something_went_wrong)
                    )
                    return@subscribe
                }
                val activity = activity as? Activity ?: return@subscribe
                resultLauncher.launch(Sdk.createLaunchIntent(activity, veriffUrl))
            }, {
                ToastMessageManager.instance.showMessage(
                    context, view, ToastMessageBuilderHelper.errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )
                adapter?.currentItems?.filterIsInstance<WalletWithdrawCardHolder>()?.firstOrNull()?.apply {
                    adapter?.notifyItemChanged(adapter?.getGlobalPositionOf(this) as Int)
                }
            })
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * DONE and CANCELED each show a toast and log. ERROR is only logged with result.error, so the
     * user sees nothing for it.
     */
    private fun handleVeriffResult(result: Result) {
        when (result.status) {
            Result.Status.DONE -> {
                ToastMessageManager.instance.showMessage(
                    context, view, ToastMessageBuilderHelper.successMessageBuilder
                        .setTitle(R.string.txt_verify_withdraw_summited)
                )
                logD(TAG, "Verification done")
            }
            Result.Status.CANCELED -> {
                ToastMessageManager.instance.showMessage(
                    context, view, ToastMessageBuilderHelper.informationMessageBuilder
                        .setTitle(R.string.txt_verify_withdraw_cancelled)
                )
                logD(TAG, "Verification canceled")
            }
            Result.Status.ERROR -> {
                logD(TAG, "Verification error occurred: " + result.error)
            }
        }
    }

    /**
     * The withdraw dialog needs both the cached wallet and a non-null primary account. If either
     * is missing, the flow ends with no message.
     */
    private fun getPrimaryAccount() {
        val disposable = store.getPrimaryAccount()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter?.currentItems?.filterIsInstance<WalletWithdrawCardHolder>()?.firstOrNull()?.apply {
                    adapter?.notifyItemChanged(adapter?.getGlobalPositionOf(this) as Int)
                }
                wallet ?: return@subscribe
                it ?: return@subscribe
                // The wallet!! here follows the null check just above it, on the same main-thread
                // callback.
                mainCallbacks?.showFragment(WalletWithdrawNavDialogFragment.newInstance(wallet!!, it))
            }, {
                adapter?.currentItems?.filterIsInstance<WalletWithdrawCardHolder>()?.firstOrNull()?.apply {
                    adapter?.notifyItemChanged(adapter?.getGlobalPositionOf(this) as Int)
                }
                ToastMessageManager.instance.showMessage(
                    context, view, ToastMessageBuilderHelper.errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )
            })
        // Unlike the status check, this subscription is kept in the fragment-lifetime disposable.
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * addSubscribe runs the acceptance request under onCreateCompositeDisposable. Success
     * continues to getVeriffUrl, and failure shows a localized error toast.
     */
    private fun registerVeriffTerms() {
        addSubscribe(
            store.postRegisterAcceptanceVeriffTermsAndConditions(),
            onCreateCompositeDisposable,
            {
                getVeriffUrl()
            },
            {
                ToastMessageManager.instance.showMessage(
                    context, view, ToastMessageBuilderHelper.errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )
            })
    }

    /**
     * NAME serves as propertyName and TAG serves as tagName and as the log tag.
     */
    companion object {

        private const val NAME = "WalletTransactionsScreen"
        private const val TAG = "WALLET_TRANS_LIST_FRAG"

        /**
         * Attaches the bundle from getBundle, which is currently empty.
         */
        fun newInstance(): WalletFragment = WalletFragment().apply {
            arguments = getBundle()
        }

        fun getBundle(): Bundle = Bundle().apply {

        }
    }
}
