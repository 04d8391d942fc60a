/*
 * Runs one seller onboarding step in which payout accounts are shown, connected or disconnected,
 * and then saved or skipped. Every load goes through requestFormData: it fetches the payout
 * account state from OnBoardingSellerStore, stores it in data, passes it to the parent's callbacks
 * and rebuilds the form from it. Toggle events from OnBoardingSellerPayoutMethodsHolder read data
 * to choose between connecting and disconnecting, and each successful change calls requestFormData
 * again, so the form and Next button follow the server's answer. PayPal connection is started
 * through PaymentAccountsManager, and its result comes back through onPaymentConnect, which also
 * reloads the form. Next and Skip both end in handleFormSuccess, which updates the parent and asks
 * it for the next screen.
 */
package com.galvoto.onboarding.seller.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.models.Placeholder
import com.galvoto.models.auth.AccountType
import com.galvoto.models.extensions.getTitle
import com.galvoto.models.forms.LabelData
import com.galvoto.models.payments.DataPaymentAccounts
import com.galvoto.models.payments.PaymentAccount
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.seller.holders.OnBoardingSellerPayoutMethodsHolder
import com.galvoto.onboarding.seller.interfaces.OnBoardingSellerCallbacks
import com.galvoto.onboarding.seller.models.SellerOnBoardingMainState
import com.galvoto.onboarding.seller.store.OnBoardingSellerStore
import com.galvoto.payments.manager.PaymentAccountsManager
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import com.galvoto.views.holders.forms.FormHeaderHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Onboarding step where a seller connects or disconnects GalvoTo Pay and PayPal, then saves or
 * skips. The form is rebuilt from the server after each change.
 */
class OnBoardingSellerPayoutMethodsFragment : FormFragment(), PaymentAccountsManager.RedirectPayment {

    override val tagName = TAG
    override val propertyName = NAME

    override fun getDecorations(): List<RecyclerView.ItemDecoration>
        = listOf(
            BottomSpaceDecorator(space = R.dimen.fragmentButtonsBigPadding.idToDimen(context))
        )

    override val formType: FormFragment.FormType
        get() = FormFragment.FormType.NORMAL

    override var placeholder = Placeholder().apply {
        drawableRes = R.drawable.ic_placeholder_error_64
        title = R.string.lb_something_went_wrong
    }

    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    override val hasLoadableFormData: Boolean
        get() = true

    /**
     * Latest payout account state from the server; only requestFormData assigns it. While it is
     * null, both toggle handlers treat each account as not connected, so a toggle tries to enable
     * or connect.
     */
    private var data: DataPaymentAccounts? = null
    private val onBoardingStore = OnBoardingSellerStore()
    /**
     * Redirect target passed to connectPaypal, made of OnBoardingWrapper.paymentSchema followed by
     * "paypal/connect".
     */
    override val redirectPaymentPayPal: String = "${OnBoardingWrapper.paymentSchema}paypal/connect"

    override val redirectPaymentStripe: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The as? cast leaves the callbacks null when the parent does not implement
        // OnBoardingSellerCallbacks. In that case Next does nothing, the Next check is skipped and
        // a load does not rebuild the form.
        onBoardingSellerCallbacks = parentFragment as? OnBoardingSellerCallbacks
        super.onCreate(savedInstanceState)

        // This observer is added to onCreateCompositeDisposable, unlike the toggle observers,
        // which use the view-scoped disposable. It is therefore registered once per fragment
        // instance, not once per created view.
        onConnectPaymentObserver()
    }

    private var onBoardingSellerCallbacks: OnBoardingSellerCallbacks? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultMargin = R.dimen.defaultMargin.idToDimen(context)

        // The step numbers are fixed strings formatted into the step label, giving "step 3 of 4"
        // text in the toolbar title.
        val step = String.format(R.string.lb_step_x_of_x.idToString(context), "3", "4")
        navigationCallbacks?.apply {
            setToolbarTitle("${R.string.lb_profile_creation.idToString(context)} - $step")
            showToolbarLine(0)
        }

        fragmentContainer?.setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))

        fragmentRecyclerView?.apply {
            setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
            setPadding(
                0,
                defaultMargin,
                0,
                defaultMargin
            )
        }

        // When the parent has no form yet, form is null and Next starts disabled;
        // checkNextButtonAction re-evaluates it after each load.
        val form = onBoardingSellerCallbacks?.onBoardingSellerForm

        fragmentButtonsView?.apply {
            setBackgroundViewColor(R.color.appFill01BackgroundColor)
            changeVisibility(true)

            setPrimaryButton(
                buttonLabel = R.string.lb_next.idToString(context),
                isActionEnable = form != null && !form.isMissingPayoutMethod
            ) {
                onNextButtonClick(it)
            }

            setSecondaryButton(
                buttonLabel = R.string.lb_skip.idToString(context),
                isActionEnable = true
            ) {
                onSkipButtonClick(it)
            }

            // Skipping is only offered to individual accounts
            setSecondaryButtonVisibility(form?.accountType == AccountType.INDIVIDUAL)
        }

        // These subscriptions use the view-scoped disposable, so they are registered again each
        // time the view is created.
        onToggleGalvoToPayObserver()
        onTogglePaypalObserver()
    }

    /**
     * Removes every current field before loading, so rows from the previous snapshot are not kept
     * alongside the new ones. For example, after a toggle both the header at key 0 and the payout
     * row are removed, then added again by createForm.
     */
    override fun requestFormData() {
        val keys = fieldsMap.keys
        removeFormFields(*keys.toIntArray())

        // Results are observed on the main thread because both handlers update views and the
        // loader.
        onCreateViewCompositeDisposable?.add(onBoardingStore
            .getSellerPayoutMethods()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                data = it

                // The order is required: data is assigned first because createForm reads it. The
                // parent receives the new accounts before the fields are rebuilt and handed to
                // handleNewFormData. All three calls sit inside the callbacks' apply, so without
                // callbacks no fields are added back.
                onBoardingSellerCallbacks?.apply {
                    setOnBoardingPayoutMethods(it)
                    createForm()
                    handleNewFormData(fieldsMap)
                }

                // Re-enables or disables Next against the parent form, which
                // setOnBoardingPayoutMethods has just updated.
                checkNextButtonAction()
                hideFragmentLoader()
            }, {
                ToastMessageManager.instance.showMessage(
                    context = context,
                    view = parentFragment?.view,
                    builder = ToastMessageBuilderHelper
                        .errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )

                hideFragmentLoader()
            })
        )
    }

    /**
     * Hides the button bar while the keyboard is open and shows it again when it closes.
     */
    override fun onKeyboardStateChange(isOpen: Boolean) {
        fragmentButtonsView?.changeVisibility(!isOpen)
    }

    /**
     * Writes into fieldsMap itself, since map is the same object. Key 0 holds the header and the
     * key R.string.lb_payout_method holds the accounts row. When data is null, no field is added.
     */
    private fun createForm() {
        val map = fieldsMap

        data?.let {
            map[0] = FormField.StaticField(
                FormHeaderHolder(
                    title = LabelData(R.string.lb_payout_method),
                    text = LabelData(R.string.txt_onboarding_payout_method),
                    img = R.drawable.ic_wallet_line_24
                )
            )

            map[R.string.lb_payout_method] = FormField.StaticField(
                OnBoardingSellerPayoutMethodsHolder(data = it)
            )
        }
    }

    /**
     * Asks the store to skip the PAYMENT_METHODS_CONNECT_OVERVIEW state. The button spins until
     * the reply; on failure the spinner stops and the user stays on this step.
     */
    private fun onSkipButtonClick(loadingButton: LoadingButtonView?) {
        loadingButton?.showLoading()
        onCreateViewCompositeDisposable?.add(onBoardingStore
            .skipSellerStep(OnBoardingState.PAYMENT_METHODS_CONNECT_OVERVIEW)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleFormSuccess(loadingButton, it)
            }, {
                ToastMessageManager.instance.showMessage(
                    context = context,
                    view = parentFragment?.view,
                    builder = ToastMessageBuilderHelper.errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )

                loadingButton?.hideLoading()
            })
        )
    }

    private fun onNextButtonClick(loadingButton: LoadingButtonView?) {
        // Without a parent form the click is ignored.
        val payoutMethods = onBoardingSellerCallbacks?.onBoardingSellerForm ?: return
        // A non-null errorId means the form still lacks a payout method, so nothing is saved.
        val errorId = if (payoutMethods.isMissingPayoutMethod) R.string.txt_missing_fields else null

        if (errorId != null) {
            ToastMessageManager.instance.showMessage(
                context = context,
                view = parentFragment?.view,
                builder = ToastMessageBuilderHelper.errorMessageBuilder.setTitle(errorId)
            )

            // Rebinds every row in the adapter so each one redraws against the current form state.
            adapter.notifyItemRangeChanged(0, adapter.currentItems.size)

            loadingButton?.hideLoading()
            return
        }

        savePayoutMethods(loadingButton)
    }

    /**
     * Sends the parent form's payoutMethods list. Success takes the same path as Skip,
     * handleFormSuccess with the returned state.
     */
    private fun savePayoutMethods(loadingButton: LoadingButtonView?) {
        loadingButton?.showLoading()
        val payoutMethodOnBoardingForm = onBoardingSellerCallbacks?.onBoardingSellerForm ?: return

        onCreateViewCompositeDisposable?.add(onBoardingStore
            .saveSellerPayoutMethods(list = payoutMethodOnBoardingForm.payoutMethods)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleFormSuccess(loadingButton, it)
            }, {
                ToastMessageManager.instance.showMessage(
                    context = context,
                    view = parentFragment?.view,
                    builder = ToastMessageBuilderHelper
                        .errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )

                loadingButton?.hideLoading()
            })
        )
    }

    /**
     * Stops the spinner, then refreshes the parent's user, stores the returned onboarding state,
     * and calls getNextScreen last, after the new state is in place.
     */
    private fun handleFormSuccess(loadingButton: LoadingButtonView?, state: SellerOnBoardingMainState) {
        loadingButton?.hideLoading()

        onBoardingSellerCallbacks?.apply {
            updateOnBoardingUser()
            updateOnBoardingState(state)
            getNextScreen()
        }
    }

    /**
     * The loader is shown before either call. Each success path reloads through requestFormData,
     * which hides the loader, and each failure path hides it directly. Example: if
     * galvoToPayStatus.isConnected is true, the toggle disables GalvoTo Pay.
     */
    private fun onToggleGalvoToPayObserver() {
        OnBoardingSellerPayoutMethodsHolder.onToggleGalvoToPay.addObservable(onCreateViewCompositeDisposable) {
            showFragmentLoader()
            // Comparing with true makes a missing data or status count as not connected.
            val isConnected = data?.galvoToPayStatus?.isConnected == true
            if (isConnected) {
                disableGalvoToPay()
            } else {
                enableGalvoToPay()
            }
        }
    }

    private fun onTogglePaypalObserver() {
        // Unlike GalvoTo Pay, connecting shows no loader here because it hands off to an
        // external flow. Only disconnect shows one.
        OnBoardingSellerPayoutMethodsHolder.onTogglePaypal.addObservable(onCreateViewCompositeDisposable) {
            // The same rule applies here: a null data or paypalStatus counts as not connected, so
            // the toggle starts connectPaypal.
            val isConnected = data?.paypalStatus?.isConnected == true
            if (isConnected) {
                disconnectPaypal()
            } else {
                connectPaypal()
            }
        }
    }

    /**
     * On success the form is reloaded without a toast. On error a toast is shown and the loader is
     * hidden.
     */
    private fun disableGalvoToPay() {
        onCreateViewCompositeDisposable
            ?.add(onBoardingStore
                .disableGalvoToPay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    requestFormData()
                }, {
                    ToastMessageManager.instance.showMessage(
                        context = context,
                        view = parentFragment?.view,
                        builder = ToastMessageBuilderHelper
                            .errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(context))
                    )

                    hideFragmentLoader()
                })
            )
    }

    /**
     * On success a toast names GalvoTo Pay through the lb_network_connected format, then the form
     * is reloaded to show the new status.
     */
    private fun enableGalvoToPay() {
        onCreateViewCompositeDisposable
            ?.add(onBoardingStore
                .enableGalvoToPay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastMessageManager.instance.showMessage(
                        context = context,
                        view = parentFragment?.view,
                        builder = ToastMessageBuilderHelper
                            .successMessageBuilder
                            .setTitle(
                                String.format(
                                    R.string.lb_network_connected.idToString(context),
                                    PaymentAccount.GALVOTO_PAY.getTitle(context)
                                )
                            )
                    )

                    requestFormData()
                }, {
                    ToastMessageManager.instance.showMessage(
                        context = context,
                        view = parentFragment?.view,
                        builder = ToastMessageBuilderHelper
                            .errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(context))
                    )

                    hideFragmentLoader()
                })
            )
    }

    /**
     * Shows its own loader, because the PayPal toggle handler does not show one.
     */
    private fun disconnectPaypal() {
        showFragmentLoader()

        onCreateViewCompositeDisposable
            ?.add(onBoardingStore
                .disconnectPaypal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    requestFormData()
                }, {
                    ToastMessageManager.instance.showMessage(
                        context = context,
                        view = parentFragment?.view,
                        builder = ToastMessageBuilderHelper
                            .errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(context))
                    )

                    hideFragmentLoader()
                })
            )
    }

    /**
     * The store's result is handed to PaymentAccountsManager.startPaymentAccountConnect. The form
     * is not reloaded here; that happens when onPaymentConnect emits.
     */
    private fun connectPaypal() {
        onCreateViewCompositeDisposable
            ?.add(onBoardingStore
                .connectPaypal(redirectPaymentPayPal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    PaymentAccountsManager.startPaymentAccountConnect(context, it)
                }, {
                    ToastMessageManager.instance.showMessage(
                        context = context,
                        view = parentFragment?.view,
                        builder = ToastMessageBuilderHelper
                            .errorMessageBuilder
                            .setTitle(it.getLocalizedMessage(context))
                    )

                    hideFragmentLoader()
                })
            )
    }

    /**
     * When the pair's first value is true, a success toast names PayPal. The form is reloaded for
     * either value of first, so the PayPal status shown always matches the server after the
     * connect flow returns.
     */
    private fun onConnectPaymentObserver() {
        PaymentAccountsManager.onPaymentConnect.addObservable(onCreateCompositeDisposable) {
            if (it.first) {
                ToastMessageManager.instance.showMessage(
                    context = context,
                    view = parentFragment?.view,
                    builder = ToastMessageBuilderHelper
                        .successMessageBuilder
                        .setTitle(
                            String.format(
                                R.string.lb_network_connected.idToString(context),
                                PaymentAccount.PAYPAL.getTitle(context)
                            )
                        )
                )
            }

            requestFormData()
        }
    }

    /**
     * Keeps Next enabled only while the parent form has a payout method. Without a parent form the
     * button is left unchanged.
     */
    private fun checkNextButtonAction() {
        val payoutMethods = onBoardingSellerCallbacks?.onBoardingSellerForm ?: return
        fragmentButtonsView?.setPrimaryButtonIsEnabled(!payoutMethods.isMissingPayoutMethod)
    }

    /**
     * TAG and NAME back tagName and propertyName. newInstance takes no arguments because the
     * fragment reads its form from the parent and loads its accounts itself.
     */
    companion object {
        private const val TAG = "ON_BOARDING_SELLER_PAY_FRAG"
        private const val NAME = "OnBoardingSellerPayoutMethodsScreen"

        fun newInstance() = OnBoardingSellerPayoutMethodsFragment()
    }
}
