/*
 * Shows the result screen of a payment: the status, animation, texts and button label for success,
 * failure or processing. In onCreate it subscribes to PaymentManager's payment-data and
 * process-finish streams. onViewCreated then takes the parent fragment as PaymentCallbacks, draws
 * the status the parent already holds and starts the payment handler for its id. A status change
 * from the stream is written back to the parent, stored and redrawn. On PAID the purchase is
 * logged and a credit balance may be shown, and the button pushes the encrypted invoice id to a
 * shared subject before dismissing.
 */
package com.galvoto.cart.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieDrawable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.databinding.FragmentProcessPaymentBinding
import com.galvoto.cart.payments.interfaces.PaymentCallbacks
import com.galvoto.cart.payments.models.PaymentStatusData
import com.galvoto.cart.payments.models.PaymentStatusType
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.SuperFragment
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.wallet.store.WalletStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class StatusProcessFragment : SuperFragment() {

    /**
     * Null until onCreateView; the null-safe accesses below let stream and network callbacks run
     * without touching a view that does not exist.
     */
    private var binding: FragmentProcessPaymentBinding? = null
    /**
     * Stays null until onViewCreated, so stream events that arrive earlier compare against and
     * update nothing.
     */
    private var paymentsCallback: PaymentCallbacks? = null
    /**
     * Only set by PaymentManager updates, so the first drawing from onViewCreated has no invoice
     * details and onClick emits nothing.
     */
    private var paymentStatusData: PaymentStatusData? = null

    override val tagName: String = TAG

    override val propertyName: String = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here, before any view exists, is why every handler reaches the view through
        // null-safe calls.
        addProcessObservable()
        addFinishProcessObservable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProcessPaymentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast gives null instead of throwing when the parent does not implement
        // PaymentCallbacks.
        paymentsCallback = parentFragment as? PaymentCallbacks
        binding?.fragmentProcessPaymentButton?.setOnClickListener(this)

        updateStatus()

        // With no callback or no id, the handler is started with an empty string.
        val paymentId = paymentsCallback?.getPaymentId() ?: ""
        PaymentManager.instance.initializePaymentHandler(paymentId)
    }

    private fun updateStatus() {
        // With no payment type, nothing on screen changes.
        paymentsCallback?.getPaymentType()?.let {
            val view = when (it) {
                PaymentStatusType.PAID -> {
                    paymentsCallback?.getPurchaseAnalytics()?.let { item ->
                        val invoiceId = paymentStatusData?.invoiceDetails?.invoiceId ?: ""
                        AnalyticsManager.logPurchase(item, invoiceId)
                    }

                    addCreditBalance()
                    val description = idToString(R.string.txt_cart_success_description, context)
                    ProcessDataView(
                        animationRarRes = R.raw.confetti_success,
                        title = idToString(R.string.txt_cart_success_title, context),
                        subtitle = String.format(description, paymentStatusData?.invoiceDetails?.invoiceId),
                        buttonLabel = idToString(R.string.lb_view_my_files, context)
                    )
                }
                // These five outcomes share one error screen whose button leads back to the cart.
                PaymentStatusType.CANCELED,
                PaymentStatusType.ERROR,
                PaymentStatusType.REFUNDED,
                PaymentStatusType.IN_DISPUTE,
                PaymentStatusType.REFUSED -> ProcessDataView(
                    animationRarRes = R.raw.confetti_error,
                    title = idToString(R.string.txt_cart_error_title, context),
                    subtitle = idToString(R.string.txt_cart_error_description, context),
                    buttonLabel = idToString(R.string.lb_go_back_to_my_cart, context)
                )
                else -> ProcessDataView(
                    animationRarRes = R.raw.confetti_processing,
                    title = idToString(R.string.txt_cart_processing_title, context),
                    subtitle = idToString(R.string.txt_cart_processing_description, context),
                    buttonLabel = idToString(R.string.lb_continue_shopping, context)
                )
            }
            updateView(view)
        }
    }

    private fun updateView(processDataView: ProcessDataView) {
        if (binding == null) return

        binding?.fragmentProcessPaymentButton?.text = processDataView.buttonLabel
        binding?.fragmentProcessPaymentConfettiView?.apply {
            setAnimation(processDataView.animationRarRes)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }?.playAnimation()

        binding?.fragmentProcessPaymentSubtitleTextView?.text = processDataView.subtitle
        binding?.fragmentProcessPaymentTitleTextView?.text = processDataView.title
    }

    private fun addCreditBalance() {
        // Users not eligible for the discount never trigger the credit request.
        if (!CartWrapper.mainUser.userConfiguration.soundKitConfiguration.eligibleForProKitDiscount) return

        val walletStore = WalletStore()
        // The request is bound to onCreateCompositeDisposable; success reveals the credit view
        // with the returned count, and any error hides it.
        walletStore.getProKitBalanceCredit().addSubscribe(
            onCreateCompositeDisposable = onCreateCompositeDisposable,
            onSuccess = {
                binding?.fragmentProcessPaymentProKitCreditView?.apply {
                    changeVisibility(true)
                    update(numberOfCredits = it)
                }
            },
            onError = {
                binding?.fragmentProcessPaymentProKitCreditView?.changeVisibility(false)
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fragmentProcessPaymentButton -> {
                // Only a PAID result notifies subscribers; every other status just closes the
                // screen.
                if (paymentStatusData?.status == PaymentStatusType.PAID) {
                    // Sends the encrypted invoice id, or an empty string if the details are
                    // missing.
                    onSuccessButtonPressed.onNext(paymentStatusData?.invoiceDetails?.encryptedInvoiceId ?: "")
                }
                navigationCallbacks?.dismissNavFragment()
            }
        }
    }

    private fun addProcessObservable() {
        onCreateCompositeDisposable?.add(PaymentManager.onPaymentData
                .observable
                .observeOn(AndroidSchedulers.mainThread())
                .skip(1)
                .subscribe({
                    // A repeated status is ignored, so PAID then PAID logs the purchase and
                    // fetches credit once, while PENDING then PAID redraws as success.
                    if (paymentsCallback?.getPaymentType() == it.status) return@subscribe

                    // A null status is stored as PENDING; since null differs from PENDING, such an
                    // update still redraws.
                    paymentsCallback?.setPaymentType(it.status ?: PaymentStatusType.PENDING)
                    paymentStatusData = it
                    updateStatus()
                }, {}))
    }

    private fun addFinishProcessObservable() {
        PaymentManager.onProcessFinish.addObservable(onCreateCompositeDisposable, onNext = {
            if (PaymentStatusType.PENDING == paymentsCallback?.getPaymentType()) {
                ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(idToString(R.string.lb_something_went_wrong, context)))
                navigationCallbacks?.dismissNavFragment()
            }
        })
    }

    /**
     * Bundles the animation resource and the three texts that updateView applies for one status.
     */
    private class ProcessDataView(@RawRes val animationRarRes: Int, val title: String,
                                  val subtitle: String, val buttonLabel: String)

    companion object {
        private const val TAG: String = "STATUS_PROCESS_PAYMENT_FRAGMENT"
        private const val NAME: String = "StatusProcessPaymentScreen"

        /**
         * Shared by every instance; as a PublishSubject it delivers ids only to subscribers
         * already attached when onClick emits.
         */
        val onSuccessButtonPressed: PublishSubject<String> = PublishSubject.create()

        fun newInstance(): StatusProcessFragment {
            return StatusProcessFragment()
        }
    }
}
