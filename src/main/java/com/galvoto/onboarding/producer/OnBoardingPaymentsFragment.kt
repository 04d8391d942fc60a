/*
 * Onboarding step that shows whether the user's PayPal and Stripe accounts are connected and lets
 * them connect or disconnect each before moving on. requestFormData loads both statuses at once,
 * keeps them in listPaymentAccount and builds the screen into fieldsMap, keyed by string resource
 * ids. A tap on a provider row goes through handlePaymentsMethods, which connects or disconnects
 * based on that account's connected flag. Each success changes the shared PaymentAccount object,
 * updates the Next button's isActive and refreshes the adapter on the UI thread, so Next stays
 * active only while at least one account is connected.
 */
package com.galvoto.onboarding.producer

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.OnBoardingState
import com.galvoto.api.auth.OnBoardingRequests
import com.galvoto.api.payments.PaymentAccountsRequests
import com.galvoto.api.payments.models.PaymentAccount
import com.galvoto.api.payments.requests.DisconnectPaymentRequest
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.floatingmessages.CommonMessagesManager.Type
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.holder.ConfirmButtonHolder
import com.galvoto.onboarding.holder.OnBoardingHeaderHolder
import com.galvoto.onboarding.holder.OnBoardingPaymentsConnectionsHolder
import com.galvoto.onboarding.holder.OnBoardingSkipHolder
import com.galvoto.onboarding.manager.PaymentAccountsManager
import com.galvoto.onboarding.producer.dialogs.PaymentDialogFragment
import com.galvoto.views.decorations.CustomSpaceItemDecoration

import io.reactivex.rxjava3.core.Single

/**
 * Serves as the skip dialog's state callback and supplies the redirect URLs used by the connect
 * requests.
 */
class OnBoardingPaymentsFragment : OnBoardingFragment(), PaymentDialogFragment.HandleOnBoardingStateCallbacks, PaymentAccountsManager.RedirectPayment {
    override val propertyName: String get() = NAME
    override val tagName: String get() = TAG
    override val hasLoadableFormData: Boolean get() = true

    /**
     * The payment schema with a provider path appended; it is sent as redirectUrl when the connect
     * URL is requested.
     */
    override val redirectPaymentPayPal: String = OnBoardingWrapper.getPaymentSchema() + "paypal/connect"
    override val redirectPaymentStripe: String = OnBoardingWrapper.getPaymentSchema() + "stripe/connect"

    /**
     * Adds spacing around ConfirmButtonHolder rows, using the small snackbar margin and the
     * confirm bottom margin.
     */
    override fun getDecorations(): List<RecyclerView.ItemDecoration> = listOf(CustomSpaceItemDecoration(listOf(ConfirmButtonHolder.ViewHolder::class),
            R.dimen.snackbarBottomMarginSmall.idToDimen(context),
            R.dimen.confirmBottomMargin.idToDimen(context)))

    /**
     * Null until the first load succeeds. Rows get the same PaymentAccount objects held here, so
     * flag changes made by the handlers show up when the disconnect handlers recompute Next from
     * this list.
     */
    var listPaymentAccount: List<PaymentAccount>? = null

    companion object {
        private const val NAME = "OnboardingPaymentAccountsScreen"
        private const val TAG = "PAYM_ONBOARFRAG"

        fun newInstance() = OnBoardingPaymentsFragment()
    }

    /**
     * removeLoader runs both in doFinally and in the success path, so the loader is cleared on
     * success and on failure.
     */
    override fun requestFormData() {
        addLoader()

        // zip yields results in argument order, so response[0] is the PayPal account and
        // response[1] the Stripe one; reordering these calls swaps the rows. If either request
        // fails, no rows are built and only the error is shown.
        Single.zip(PaymentAccountsRequests.getPaypalStatus(),
                PaymentAccountsRequests.getStripeStatus()) { paypal, stripe -> listOf(paypal, stripe) }
                .doFinally { activity?.runOnUiThread { removeLoader() } }.subscribe({ response ->
            val fieldsMap = this.fieldsMap
            listPaymentAccount = response
            // The header uses key 0. The other rows use their label string ids as keys, which lets
            // the handlers find the Next button later with getFieldHolder(R.string.lb_next).
            fieldsMap.put(0, FormField.StaticField(OnBoardingHeaderHolder(R.string.lb_connect_you_payments_accounts, R.string.txt_set_your_licenses_subtitle)))
            fieldsMap.put(R.string.lb_paypal, FormField.StaticField(OnBoardingPaymentsConnectionsHolder(R.string.lb_paypal, R.drawable.ic_paypal, response[0], ::handlePaymentsMethods)))
            fieldsMap.put(R.string.lb_stripe, FormField.StaticField(OnBoardingPaymentsConnectionsHolder(R.string.lb_stripe, R.drawable.ic_stripe, response[1], ::handlePaymentsMethods)))
            // Next starts active only if either account is already connected. Tapping it sets the
            // server state to CONNECT_PAYMENTS and passes the returned state to
            // handleOnBoardingState. A failure shows a localized error message.
            fieldsMap.put(R.string.lb_next, FormField.StaticField(ConfirmButtonHolder(R.string.lb_next.idToString(context), isConnected(response)) {
                navigationCallbacks?.showLoading()
                OnBoardingRequests
                        .setState(OnBoardingState.CONNECT_PAYMENTS)
                        .success { state -> navigationCallbacks?.handleLoadingSuccess { handleOnBoardingState(state) } }
                        .fail { navigationCallbacks?.handleLoadingError { activity?.runOnUiThread { CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), Type.ERROR) } } }
            }))
            // Opens the payment dialog with this fragment as its callback, and the dialog's answer
            // comes back through handleState.
            fieldsMap.put(R.string.lb_will_add_payments_later, FormField.StaticField(OnBoardingSkipHolder(R.string.lb_will_add_payments_later){
                PaymentDialogFragment.newInstance(this).show(childFragmentManager, "PAYMENT_DIA_FRAG")
            }))
            // The subscribe callback is not assumed to run on the main thread, so the view work is
            // posted to the UI thread.
            activity?.runOnUiThread {
                removeLoader()
                handleNewFormData(fieldsMap)
            }
        }, { CommonMessagesManager.show(activity, it.getLocalizedMessage(context), Type.ERROR) })
    }

    /**
     * Returns true if any account is connected and false for a null or empty list. For example,
     * PayPal not connected and Stripe connected gives true.
     */
    private fun isConnected(response: List<PaymentAccount>?): Boolean {
        return response?.any { it.connected } ?: false
    }

    /**
     * typeMethod is the tapped row's label string id. Ids other than PayPal and Stripe are
     * ignored.
     */
    fun handlePaymentsMethods(typeMethod: Int, paymentAccount: PaymentAccount) {
        if (typeMethod == R.string.lb_paypal) {
            handlePaypal(paymentAccount)
        } else if (typeMethod == R.string.lb_stripe) {
            handleStripe(paymentAccount)
        }
    }

    /**
     * Toggles the PayPal account: a connected account is disconnected and any other is connected.
     */
    private fun handlePaypal(paymentAccount: PaymentAccount) {
        if (paymentAccount.connected) disconnectPaypal(paymentAccount) else connectPaypal(paymentAccount)
    }

    /**
     * The same toggle as handlePaypal, applied to the Stripe account.
     */
    private fun handleStripe(paymentAccount: PaymentAccount) {
        if (paymentAccount.connected) disconnectStripe(paymentAccount) else connectStripe(paymentAccount)
    }

    // Requests the connect URL, then starts the account connection flow with it
    private fun connectPaypal(paymentAccount: PaymentAccount) {
        // The URL from this request goes to startPaymentAccountConnect. Only when that flow
        // succeeds does the account count as connected.
        PaymentAccountsRequests.connectPaypal(PaymentAccountsRequests.Params.build {
            redirectUrl = redirectPaymentPayPal
            noRedirect = 1
        }).subscribe({ url -> PaymentAccountsManager.startPaymentAccountConnect(context, url) success
                {
                    // Connecting makes at least one account connected, so Next is activated
                    // directly with no need to recheck the list.
                    paymentAccount.connected = true
                    OnBoardingWrapper.getMainUser().getPaymentsStatus()
                    activity?.runOnUiThread {
                        val fieldHolder = fieldsMap.getFieldHolder<ConfirmButtonHolder>(R.string.lb_next)
                        fieldHolder?.isActive = true
                        adapter.notifyDataSetChanged()
                    }
                } fail { CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), Type.ERROR) }
        }, { CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), Type.ERROR) })
    }

    /**
     * Sends the account's token to disconnect it. Failures only show an error and leave the local
     * state as it was.
     */
    private fun disconnectPaypal(paymentAccount: PaymentAccount) {
        PaymentAccountsRequests.disconnectPaypal(PaymentAccountsRequests.Params.build {
            disconnectRequest = DisconnectPaymentRequest(paymentAccount.token)
        }).subscribe({
            val fieldHolder = fieldsMap.getFieldHolder<ConfirmButtonHolder>(R.string.lb_next)
            // This must be set before isConnected runs below, or the account being removed would
            // still count as connected.
            paymentAccount.connected = false
            // Recomputed from the whole list because the other provider may still be connected.
            // For example, disconnecting PayPal while Stripe is connected keeps Next active.
            fieldHolder?.isActive = isConnected(listPaymentAccount)
            OnBoardingWrapper.getMainUser().getPaymentsStatus()
            activity?.runOnUiThread { adapter.notifyDataSetChanged() }
        }, { CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), Type.ERROR) })
    }

    /**
     * Works like connectPaypal but uses the Stripe request and the Stripe redirect URL.
     */
    private fun connectStripe(paymentAccount: PaymentAccount) {
        PaymentAccountsRequests.connectStripe(PaymentAccountsRequests.Params.build {
            redirectUrl = redirectPaymentStripe
            noRedirect = 1
        }).subscribe({ url -> PaymentAccountsManager.startPaymentAccountConnect(context, url) success
                {
                    paymentAccount.connected = true
                    OnBoardingWrapper.getMainUser().getPaymentsStatus()
                    activity?.runOnUiThread {
                        val fieldHolder = fieldsMap.getFieldHolder<ConfirmButtonHolder>(R.string.lb_next)
                        fieldHolder?.isActive = true
                        adapter.notifyDataSetChanged()
                    }
                } fail { CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), Type.ERROR) }
        }, { CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), Type.ERROR) })
    }

    /**
     * Works like disconnectPaypal but uses the Stripe disconnect request. Next is still recomputed
     * across both accounts.
     */
    private fun disconnectStripe(paymentAccount: PaymentAccount) {
        PaymentAccountsRequests.disconnectStripe(PaymentAccountsRequests.Params.build {
            disconnectRequest = DisconnectPaymentRequest(paymentAccount.token)
        }).subscribe({
            val fieldHolder = fieldsMap.getFieldHolder<ConfirmButtonHolder>(R.string.lb_next)
            paymentAccount.connected = false
            fieldHolder?.isActive = isConnected(listPaymentAccount)
            OnBoardingWrapper.getMainUser().getPaymentsStatus()
            activity?.runOnUiThread { adapter.notifyDataSetChanged() }
        }, { CommonMessagesManager.show(activity, this, it.getLocalizedMessage(context), Type.ERROR) })
    }

    /**
     * Called by the payment dialog and passes the state it reports to the base class's onboarding
     * state handling.
     */
    override fun handleState(state: OnBoardingState) {
        super.handleOnBoardingState(state)
    }
}
