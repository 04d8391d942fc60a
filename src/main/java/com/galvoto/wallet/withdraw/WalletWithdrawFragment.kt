/*
 * Collects a withdrawal amount, checks it against a 1.0 minimum and the wallet's revenue balance,
 * then creates a payment order and opens the review screen. The callbacks, the WalletWithdrawForm
 * and the store all come from the parent WalletWithdrawNavDialogFragment. initForm builds the rows
 * from that form, and the continue button runs the validation. A created order is handed back
 * through setWithdrawReviewForm before WalletReviewWithdrawFragment is pushed.
 */
package com.galvoto.wallet.withdraw

import android.os.Bundle
import android.view.View

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.wallet.R
import com.galvoto.wallet.models.WalletReviewWithdrawForm
import com.galvoto.wallet.models.WalletWithdrawForm
import com.galvoto.wallet.store.WalletStore

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

import java.util.Currency

internal class WalletWithdrawFragment : FormFragment() {

    companion object {
        private const val TAG = "WALLET_WITHDRAW_FRAG"
        private const val NAME = "WalletWithdrawScreen"

        fun newInstance(): WalletWithdrawFragment {
            return WalletWithdrawFragment()
        }
    }

    private var walletWithdrawCallbacks: WalletWithdrawCallbacks? = null
    private var walletStore: WalletStore? = null

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override val formType: FormFragment.FormType = FormFragment.FormType.FILL

    override fun onCreate(savedInstanceState: Bundle?) {
        // The as? cast leaves the callbacks null when the parent does not implement
        // WalletWithdrawCallbacks, and initForm then adds no fields.
        walletWithdrawCallbacks = parentFragment as? WalletWithdrawCallbacks

        super.onCreate(savedInstanceState)

        // The parent creates its store in onCreate, which has already run because the parent adds
        // this fragment only in onViewCreated.
        walletStore = (parentFragment as? WalletWithdrawNavDialogFragment)?.walletStore
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Config Activity Toolbar

        navigationCallbacks?.let {
            it.setToolbarTitle(R.string.lb_withdraw.idToString(context))
            it.setBackIconRes(R.drawable.ic_close_x_line_24)
        }

        //Config FragmentContainer
        fragmentContainer?.setBackgroundColor(R.color.appFill01BackgroundColor.idToColor(context))
    }

    override fun initForm() {
        val w = walletWithdrawCallbacks?.getWithdrawForm() ?: return

        w.loadData(requireContext())

        // Rows are keyed by the string resource id of their label.
        fieldsMap[R.string.lb_withdraw_to] = FormField.StaticField(w.withdrawAccountHeader)
        fieldsMap[R.string.lb_withdraw_amount] = FormField.InputField(w.amountDataInputForm, { value ->
            w.onAmountChanged(value).also {
                // Every row is rebound after an amount change, not only the input. The also block
                // still returns the result of onAmountChanged to the field.
                adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            }
        })
        fieldsMap[R.string.lb_current_balance_colon_value] = FormField.InfoHeaderField(w.currentBalanceInfoForm)
        fieldsMap[R.string.lb_continue] = FormField.ConfirmField(w.continueButtonForm, { onContinueWithdrawClick(it) })
    }

    internal fun onContinueWithdrawClick(loadingButtonView: LoadingButtonView?){
        // handleContinueWithdraw hides the loading state again on a validation error and on either
        // network result.
        loadingButtonView?.showLoading()
        handleContinueWithdraw(loadingButtonView)
    }

    private fun handleContinueWithdraw(loadingButtonView: LoadingButtonView?){
        val w = walletWithdrawCallbacks?.getWithdrawForm() ?: return

        // The currency only formats the limits in error messages. The order request uses
        // params.currency.
        val currency =  w.wallet.defaultCurrency
        // The revenue balance is the upper limit passed as maxAmount.
        val revenueBalance = w.wallet.revenueBalance.amount
        // An empty or non-numeric amount parses to null, which fails the minimum amount check below.
        val error = getFormErrorMessage(
            w,
            w.amountDataInputForm.dataInputEditForm.value.toDoubleOrNull(),
            revenueBalance,
            currency
        )

        val store = walletStore ?: return
        if (error != null) {
            ToastMessageManager.instance.showMessage(
                context,
                parentFragment?.view,
                ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(error)
            )
            // When activity is null, the toast still shows but the row refresh is skipped.
            activity?.runOnUiThread(
                Runnable {
                    adapter.apply {
                        notifyItemRangeChanged(0, currentItems.size)
                    }
                }
            )
            loadingButtonView?.hideLoading()
            return
        }

        // The request takes its amount from w.params, not from the text parsed above for
        // validation.
        val params = w.params
        val disposable = store
            .postSetPaymentOrder(params.amount, params.currency)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { paymentOrder ->
                    loadingButtonView?.hideLoading()
                    // The review form is stored in the parent before the push, so
                    // getWithdrawReviewForm returns it once the review screen is showing.
                    walletWithdrawCallbacks?.setWithdrawReviewForm(WalletReviewWithdrawForm(w.primaryAccount, paymentOrder))
                    navigationCallbacks?.pushFragment(WalletReviewWithdrawFragment.newInstance())
                },
                object : Consumer<Throwable> {
                    override fun accept(it: Throwable) {
                        loadingButtonView?.hideLoading()
                        ToastMessageManager.instance.showMessage(
                            context,
                            parentFragment?.view,
                            ToastMessageBuilderHelper.getErrorMessageBuilder()
                                .setTitle(it.getLocalizedMessage(context))
                        )
                    }
                }
            )
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Returns the message for the first failing rule, or null when the amount may be submitted.
     * With maxAmount 100.0, a null or 0.5 amount gives the minimum message with 1.0 formatted. An
     * amount of 150.0 gives the maximum message with 100.0, and any value from 1.0 to 100.0
     * inclusive gives null.
     */
    private fun getFormErrorMessage(
        walletWithdrawForm: WalletWithdrawForm,
        amount: Double?,
        maxAmount: Double,
        currency: Currency
    ): String? {
        return when {
            // Missing fields are reported ahead of any amount error.
            walletWithdrawForm.missingRequiredFields() > 0 -> R.string.txt_missing_fields.idToString(context)
            amount == null || amount < 1.0 -> String.format(
                R.string.error_min_amount.idToString(context),
                1.0.toMoneyFormat(currency)
            )
            amount != null && amount > maxAmount -> String.format(
                R.string.error_max_amount.idToString(context),
                maxAmount.toMoneyFormat(currency)
            )
            else -> null
        }
    }
}
