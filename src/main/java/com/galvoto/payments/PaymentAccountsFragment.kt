/*
 * Shows the payout accounts screen as a list of rows: a service fee and tax settings card, an
 * optional GalvoTo Pay row, and a PayPal row, all built from one request that returns account data
 * paired with fee settings. Row holders, the payments manager and the user object publish events
 * through shared subjects. The fragment subscribes to them in onCreate, disposed with
 * onCreateCompositeDisposable, and in onViewCreated, disposed with
 * onCreateViewCompositeDisposable, and turns each event into a payment request. Most account
 * changes finish by calling getData, so the rows are redrawn from server state rather than edited
 * locally.
 */
package com.galvoto.payments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.payments.PaymentAccountsRequests
import com.galvoto.api.payments.requests.SetPaypalEmailRequest
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.ActionBarCallbacks
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.models.Placeholder
import com.galvoto.models.auth.PaymentAccountServiceFeeTaxSettings
import com.galvoto.models.extensions.getTitle
import com.galvoto.models.payments.DataPaymentAccounts
import com.galvoto.models.payments.PaymentAccount
import com.galvoto.payments.holders.GalvoToPayHolder
import com.galvoto.payments.holders.PaypalHolder
import com.galvoto.payments.holders.ServiceFeeTaxContainerHolder
import com.galvoto.payments.holders.ServiceFeeTaxItemDetailsHolder
import com.galvoto.payments.manager.PaymentAccountsManager
import com.galvoto.views.holders.LoaderHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Implements RedirectPayment by supplying the two redirect URLs below, built from the wrapper's
 * shared base.
 */
class PaymentAccountsFragment : StaticListFragment(), PaymentAccountsManager.RedirectPayment {
    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val mainLayout: Layouts = Layouts.SIMPLE

    override var placeholder: Placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }

    /**
     * The base redirectUrl is joined to the path with no separator added, so any slash between
     * them must already be part of redirectUrl. The PayPal URL is the one passed to connectPaypal.
     */
    override val redirectPaymentPayPal: String = String.format("%s%s", PaymentsWrapper.redirectUrl, "paypal/connect")
    override val redirectPaymentStripe: String = String.format("%s%s", PaymentsWrapper.redirectUrl, "stripe/connect")

    /**
     * getData fills both values in the same success callback, and populateScreen draws nothing
     * until both are non-null.
     */
    private var data: DataPaymentAccounts? = null
    private var paymentAccountServiceFeeTaxSettings: PaymentAccountServiceFeeTaxSettings? = null

    /**
     * isConnectingPaypal is set true when a PayPal connect request starts. It is cleared when that
     * request fails, or when the manager reports success while paymentType is PAYPAL. onResume
     * reads it on return from the external connect flow.
     */
    private var isConnectingPaypal = false
    private var isConnectingStripe = false
    var isFromBilling: Boolean = false
    /**
     * Picks the account title shown in the success toast of onConnectPaymentObservable.
     * connectPaypal sets it to PAYPAL before launching the flow.
     */
    var paymentType: PaymentAccount = PaymentAccount.PAYPAL

    /**
     * These subscriptions use onCreateCompositeDisposable, so they survive view recreation. They
     * cover manager connect results, provider status updates and the settings card's action,
     * update and calculate events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (mainCallbacks as ActionBarCallbacks?)?.setNavigationTitle(getString(R.string.lb_payout_accounts))
        onConnectPaymentObservable()
        onSubscribeToContentsUpdate()
        addActionObservable()
        onUpdateViewObservable()
        onCalculateViewObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to false when the fragment was created without arguments, that is, not
        // through newInstance.
        isFromBilling = arguments?.getBoolean(KEY_FROM_PAYMENT) ?: false
        fragmentRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PaymentAccountsFragment.adapter
            setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
            // Bottom padding equal to the default margin keeps the last row off the screen edge.
            setPadding(
                0,
                0,
                0,
                R.dimen.appDefaultMargins.idToDimen(context)
            )
        }
        // Holder observers are registered before the first load so no toggle or save event from
        // the new rows is missed. The full-screen loader shown next is hidden in both getData
        // callbacks.
        addOnTogglePaypalObserver()
        addOnToggleGalvoToPayObserver()
        addOnSavePaypalEmailObserver()
        addOnPaymentAccountDisabledObserver()
        showFragmentLoader()
        getData()
    }

    /**
     * removeLoader first drops any inline loader row left by a request. While a PayPal connect is
     * pending, the PayPal row is marked not connected until the manager result or a reload redraws
     * it. If no PayPal row exists yet, for example before the first load, the method returns early
     * and skips the row refresh and the menu clearing.
     */
    override fun onResume() {
        removeLoader()
        if (isConnectingPaypal) {
            isConnectingStripe = false
            val paypalHolder = adapter.currentItems
                .filterIsInstance(PaypalHolder::class.java)
                .firstOrNull()
            if (paypalHolder == null) {
                super.onResume()
                return
            }
            paypalHolder.status.isConnected = false
        }
        // Rebinds every row so holders pick up status objects that were changed in place, such as
        // the isConnected flag set above.
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)

        // Clears the toolbar menu so this screen shows no menu items.
        navigationCallbacks?.toolbar?.menu?.clear()
        super.onResume()
    }

    /**
     * Called after each successful load. It returns silently if either the accounts data or the
     * fee settings is still missing.
     */
    private fun populateScreen() {
        val dataPaymentAccounts = data ?: return
        val paymentAccountServiceFeeTaxSettings = paymentAccountServiceFeeTaxSettings ?: return

        // PayPal stays editable unless GalvoTo Pay is both connected and available.
        val isPaymentSettingEditable =
            !dataPaymentAccounts.galvoToPayStatus.isConnected
                    || !dataPaymentAccounts.canEnableGalvoToPay

        // Rows are rebuilt from scratch in a fixed order: settings card, optional GalvoTo Pay,
        // then PayPal last.
        adapter.apply {
            // clear drops the rows from the previous load, so repeated getData calls never
            // duplicate rows. removeLoader then covers a loader row in case one remains.
            clear()
            removeLoader()

            addItem(
                ServiceFeeTaxContainerHolder(
                    activity,
                    paymentAccountServiceFeeTaxSettings
                )
            )
            // Example: when canEnableGalvoToPay is false only two rows are added, the settings
            // card and then PayPal.
            if (dataPaymentAccounts.canEnableGalvoToPay) {
                addItem(
                    GalvoToPayHolder(
                        activity,
                        dataPaymentAccounts.galvoToPayStatus
                    )
                )
            }
            addItem(
                PaypalHolder(
                    dataPaymentAccounts.paypalStatus,
                    isPaymentSettingEditable,
                    dataPaymentAccounts.paypalEmail
                )
            )

            notifyItemRangeChanged(0, currentItems.size)
        }
    }

     /**
      * Loads a pair from the request store, where first is the account data and second is the fee
      * settings. This is the common refresh path after toggles, saves, connect results and
      * provider status updates.
      */
     private fun getData() {
        onCreateViewCompositeDisposable?.add(
            PaymentsWrapper.paymentsRequestStore.getPaymentAccountInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    data = it.first
                    paymentAccountServiceFeeTaxSettings = it.second
                    populateScreen()
                    hideFragmentLoader()
                    // Runs after populateScreen so the settings card already exists when the
                    // footnote simulation updates it.
                    updateFootNote("updateButtonPayload", it.second.sellerPercentage)
                }, { e ->
                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(e.getLocalizedMessage(context))
                    )
                    removeLoader()
                    hideFragmentLoader()
                    // On failure no rows are rebuilt. The error toast appears, both loaders are
                    // removed, and the base showMessage is called.
                    showMessage()
                })
        )
    }

    /**
     * Unlike the GalvoTo Pay and PayPal toggles, this adds no inline loader. On success the whole
     * screen reloads so the saved email comes back from the server.
     */
    private fun savePaypalEmail(email: String) {
        // Without the accounts from the last load, nothing is sent.
        data ?: return

        val params = PaymentAccountsRequests.Params.build {
            setPaypalEmailRequest = SetPaypalEmailRequest(email)
        }
        onCreateViewCompositeDisposable?.add(
            PaymentAccountsRequests.setPaypalEmail(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getData()
                }, { e ->
                    removeLoader()
                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(e.getLocalizedMessage(context))
                    )
                })
        )
    }

    /**
     * Adds an inline loader, then asks the store to enable GalvoTo Pay. On success it shows a
     * toast built from the lb_network_connected format with the GalvoTo Pay title, then reloads;
     * the reload's clear also removes the loader row.
     */
    private fun enableGalvoToPay() {
        addLoader()
        onCreateViewCompositeDisposable?.add(
            PaymentsWrapper.paymentsRequestStore.enableGalvoToPay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.successMessageBuilder.setTitle(
                            String.format(
                                R.string.lb_network_connected.idToString(context),
                                PaymentAccount.GALVOTO_PAY.getTitle(context)
                            )
                        )
                    )
                    // Reloading matters here because enabling GalvoTo Pay changes whether the
                    // PayPal row stays editable in populateScreen.
                    getData()
                }, { e ->
                    removeLoader()
                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(e.getLocalizedMessage(context))
                    )
                })
        )
    }

    /**
     * Same flow as enableGalvoToPay, but with no success toast: the reload alone shows the new
     * state.
     */
    private fun disableGalvoToPay() {
        addLoader()
        onCreateViewCompositeDisposable?.add(
            PaymentsWrapper.paymentsRequestStore.disableGalvoToPay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getData()
                }, { e ->
                    removeLoader()
                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(e.getLocalizedMessage(context))
                    )
                })
        )
    }

    /**
     * The flag is set before the request so onResume can tell a pending PayPal connect apart from
     * a normal resume.
     */
    private fun connectPaypal() {
        addLoader()
        isConnectingPaypal = true
        onCreateViewCompositeDisposable?.add(
            PaymentsWrapper.paymentsRequestStore.connectPaypal(redirectPaymentPayPal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    paymentType = PaymentAccount.PAYPAL
                    removeLoader()
                    // Hands the request result to the manager to start the external connect step.
                    // The outcome comes back through onPaymentConnect, handled in
                    // onConnectPaymentObservable.
                    PaymentAccountsManager.startPaymentAccountConnect(context, it)
                }, { e ->
                    isConnectingPaypal = false
                    removeLoader()
                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(e.getLocalizedMessage(context))
                    )
                })
        )
    }

    /**
     * On success the screen reloads. On failure no reload happens; the PayPal row's status is set
     * back to connected and only that row is rebound, so the row shows connected again after the
     * user turned it off.
     */
    private fun disconnectPaypal() {
        addLoader()
        onCreateViewCompositeDisposable?.add(
            PaymentsWrapper.paymentsRequestStore.disconnectPaypal()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getData()
                }, { e ->
                    removeLoader()

                    val paypalHolder = adapter.currentItems
                        .filterIsInstance(PaypalHolder::class.java)
                        .firstOrNull()

                    paypalHolder?.status?.isConnected = true
                    paypalHolder?.let {
                        adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
                    }
                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(e.getLocalizedMessage(context))
                    )
                })
        )
    }

     /**
      * result.first is the success flag. On success the pending PayPal flag is cleared, but only
      * when paymentType is PAYPAL, then a toast names the account and the screen reloads. On
      * failure the screen reloads without a toast, and isConnectingPaypal keeps its value.
      */
     private fun onConnectPaymentObservable() {
        PaymentAccountsManager.onPaymentConnect.addObservable(onCreateCompositeDisposable) { result ->
            if (result.first) {
                when (paymentType) {
                    PaymentAccount.PAYPAL -> {
                        isConnectingPaypal = false
                    }
                    else -> {}
                }
                ToastMessageManager.instance.showMessage(
                    context,
                    activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.successMessageBuilder.setTitle(
                        String.format(
                            R.string.lb_network_connected.idToString(context),
                            paymentType.getTitle(context)
                        )
                    )
                )
                getData()
            } else {
                getData()
            }
        }
    }

    /**
     * The count check keeps at most one loader row. The loader is inserted at position 0 and the
     * list scrolls there so it is visible, and the row change is posted to the UI thread.
     */
    override fun addLoader() {
        if (adapter.getItemCountOfTypes(LoaderHolder.LAYOUT_ID) > 0) return

        with(adapter) {
            addItem(0, loader)
            recyclerView?.apply { scrollToPosition(0) }

            activity?.runOnUiThread {
                notifyItemChanged(0)
            }
        }
    }

    /**
     * A true value enables GalvoTo Pay and any other value disables it. Each emission sends its
     * own request.
     */
    private fun addOnToggleGalvoToPayObserver() {
        onCreateViewCompositeDisposable?.add(
            GalvoToPayHolder.onToggleGalvoToPay
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it == true) enableGalvoToPay() else disableGalvoToPay()
                }
        )
    }

    private fun addOnTogglePaypalObserver() {
        onCreateViewCompositeDisposable?.add(
            PaypalHolder.onTogglePaypal
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // true starts the external PayPal connect flow; false disconnects straight
                    // away.
                    if (it) {
                        connectPaypal()
                    } else {
                        disconnectPaypal()
                    }
                }
        )
    }

    private fun addOnSavePaypalEmailObserver() {
        onCreateViewCompositeDisposable?.add(
            PaypalHolder.onSavePaypalEmail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // isNotBlank treats whitespace-only input such as "   " as blank. Any other
                    // text is sent as is, with no format check here.
                    if (it.isNotBlank()) {
                        savePaypalEmail(it)
                    } else {
                        // A blank email shows an invalid email message
                        ToastMessageManager.instance.showMessage(
                            context,
                            activity?.getCoordinatorLayout(),
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.err_invalid_email)
                        )
                    }
                }
        )
    }

    /**
     * Any code can push a PaymentAccount into the companion subject. This observer shows an
     * information toast that fills that account's title into the lb_disable_galvoto_pay_generic
     * format.
     */
    private fun addOnPaymentAccountDisabledObserver() {
        onCreateViewCompositeDisposable?.add(
            onPaymentAccountDisabled
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val message = String.format(
                        R.string.lb_disable_galvoto_pay_generic.idToString(context),
                        it.getTitle(context)
                    )
                    ToastMessageManager.instance.showMessage(
                        context,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper.informationMessageBuilder.setTitle(message)
                    )
                }
        )
    }

    override fun onKeyboardStateChange(isOpen: Boolean) {
        // The PayPal row is added last in populateScreen, so scrolling toward the end keeps it in
        // view when the keyboard opens.
        if (isOpen) fragmentRecyclerView?.smoothScrollToPosition(adapter.currentItems.size)
    }


    /**
     * Every emission from the user's async state stream arrives here, but only the
     * PROVIDER_CONNECTION_STATUS_UPDATE callback id triggers a reload; all others are ignored.
     */
    private fun onSubscribeToContentsUpdate() {
        onCreateCompositeDisposable?.add(
            SuperMainUser.asyncFnStateObserver
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    if(response.callbackId == "PROVIDER_CONNECTION_STATUS_UPDATE"){
                        getData()
                    }
                }
        )

    }

    private fun addActionObservable(){

        // Each action emission sends its value to updateAccountPaymentSettings. On success only
        // the settings card is updated in place, with no full reload, so the account rows keep
        // their current state.
        ServiceFeeTaxItemDetailsHolder.onActionClicked.addObservable(onCreateCompositeDisposable){
            var single: Single<PaymentAccountServiceFeeTaxSettings> = PaymentsWrapper.paymentsRequestStore.updateAccountPaymentSettings(it)
            single.addSubscribe(onCreateCompositeDisposable, { result ->
                // refresh the settings card with the saved values
                val flexibleAdapter = this@PaymentAccountsFragment.adapter as? FlexibleAdapter<*>
                // Only the first settings card is updated. When no card exists yet, before the
                // first successful load, the saved result is only shown in the toast.
                flexibleAdapter?.currentItems?.filter {
                    it is ServiceFeeTaxContainerHolder
                }?.firstOrNull()?.let {
                    (it as ServiceFeeTaxContainerHolder).update(result)
                    flexibleAdapter.notifyItemChanged(flexibleAdapter.getGlobalPositionOf(it))
                }

                ToastMessageManager.instance.showMessage(
                    context,
                    activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.successMessageBuilder.setTitle(
                        R.string.txt_preferences_successfully_saved.idToString(context)
                    )
                )


            }){
                // The error toast uses the exception message, or an empty title when the message
                // is null.
                ToastMessageManager.instance.showMessage(
                    context,
                    activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.message ?: "")
                )
            }
        }
    }

    /**
     * Passes each payload to the first settings card. The event is dropped when no card exists
     * yet.
     */
    private fun onUpdateViewObservable(){
        ServiceFeeTaxItemDetailsHolder.onUpdateView.addObservable(onCreateCompositeDisposable){ payLoad ->
            (adapter as? FlexibleAdapter<*>)?.currentItems?.filter {
                it is ServiceFeeTaxContainerHolder
            }?.firstOrNull()?.let {
                (it as ServiceFeeTaxContainerHolder).updateViewPayload(payLoad)
            }

        }

    }

    /**
     * result pairs a payload with a percentage. The card gets the payload at once and again after
     * updateFootNote's simulation finishes.
     */
    private fun onCalculateViewObservable(){
        ServiceFeeTaxItemDetailsHolder.onCalculateView.addObservable(onCreateCompositeDisposable){ result ->
            (adapter as? FlexibleAdapter<*>)?.currentItems?.filter {
                it is ServiceFeeTaxContainerHolder
            }?.firstOrNull()?.let {
                (it as ServiceFeeTaxContainerHolder).updateViewPayload(result.first)
            }
            updateFootNote(result.first, result.second)
        }

    }

    /**
     * Percentages outside 0 to 100 skip the simulation and only update the card's payload.
     * Example: 150 sends no request, while both 0 and 100 call getServiceFeeSimulationResult with
     * 100 as its first argument.
     */
    private fun updateFootNote(payload: String, percentage: Int) {
        if (percentage < 0 || percentage > 100){
            (adapter as? FlexibleAdapter<*>)?.currentItems?.filter {
                it is ServiceFeeTaxContainerHolder
            }?.firstOrNull()?.let {
                (it as ServiceFeeTaxContainerHolder).updateViewPayload(payload)
            }

        } else {
            onCreateViewCompositeDisposable?.add(
                PaymentsWrapper.paymentsRequestStore.getServiceFeeSimulationResult(100, percentage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The simulated message is stored on the settings object this fragment
                        // holds, the one populateScreen passed to the card, before the card is
                        // told to update.
                        paymentAccountServiceFeeTaxSettings?.message = it
                        (adapter as? FlexibleAdapter<*>)?.currentItems?.filter {
                            it is ServiceFeeTaxContainerHolder
                        }?.firstOrNull()?.let {
                            (it as ServiceFeeTaxContainerHolder).updateViewPayload(payload)
                        }
                    }, { e ->
                        (adapter as? FlexibleAdapter<*>)?.currentItems?.filter {
                            it is ServiceFeeTaxContainerHolder
                        }?.firstOrNull()?.let {
                            (it as ServiceFeeTaxContainerHolder).updateViewPayload(payload)
                        }
                    })
            )
        }


    }

    /**
     * Keyboard geometry is not used; scrolling is handled in onKeyboardStateChange.
     */
    override fun onKeyboard(isOpen: Boolean, keyboardHeight: Int, bottomNavHeight: Int) {}

    companion object {
        private const val NAME = "PaymentAccountsScreen"
        private const val TAG = "PAYMENT_ACCOUNTS_FRAG"
        private const val KEY_FROM_PAYMENT = "FROM_PAYMENT_KEY"

        /**
         * Stores the billing flag under KEY_FROM_PAYMENT, which onViewCreated reads back into
         * isFromBilling.
         */
        fun newInstance(isFromBilling: Boolean = false): PaymentAccountsFragment {
            val fragment = PaymentAccountsFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(KEY_FROM_PAYMENT, isFromBilling)
            }
            return fragment
        }

        /**
         * One subject is shared by every instance of this fragment. As a PublishSubject it does
         * not replay, so emissions made while no view is subscribed are lost.
         */
        val onPaymentAccountDisabled: PublishSubject<PaymentAccount> = PublishSubject.create()
    }
}
