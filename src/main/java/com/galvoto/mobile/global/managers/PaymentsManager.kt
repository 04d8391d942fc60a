/*
 * Starts payment flows by opening URLs in a Custom Tab: a billing-agreement URL is opened
 * directly, while a checkout URL is first fetched from CartRequests.checkoutExpress. Callers use
 * only the companion object, which holds the redirect URIs, the path and key names for reading
 * returned parameters, and a shared subject for checkout results. The private Holder only backs a
 * lazily created instance. When the checkout request fails, the caller's failAction runs first and
 * an error message is shown after it.
 */
package com.galvoto.mobile.global.managers

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.cart.CartRequests
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.mobile.checkout.models.PaymentOption
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class PaymentsManager private constructor() {

    companion object {
        const val REDIRECT_PAYPAL_CHECKOUT = "galvoto://paypal/checkout"
        const val REDIRECT_PAYPAL_CONNECT = "galvoto://paypal/connect"
        const val REDIRECT_STRIPE_CHECKOUT = "galvoto://stripe/checkout"

        private const val TAG = "PAYPAL_MANAGER"
        const val PATH_CHECKOUT = "checkout"
        const val PATH_CONNECT = "connect"

        const val KEY_TOKEN_ID = "token_id"
        const val KEY_INVOICE_NUMBER = "invoice_number"
        const val KEY_PAYER_ID = "payer_id"
        const val KEY_RECEIPT = "receipt"
        const val KEY_EMAIL = "email"
        const val KEY_STATUS = "response_status"
        const val KEY_MESSAGE = "response_message"

        private val instance: PaymentsManager by lazy { Holder.INSTANCE }

        /**
         * This is a hot subject, so each subscriber receives only the items emitted after it
         * subscribes. Each item pairs a payment option with a flag and an optional map of string
         * parameters.
         */
        val checkoutObservable: PublishSubject<Triple<PaymentOption, Boolean, Map<String, String?>?>> =
            PublishSubject.create<Triple<PaymentOption, Boolean, Map<String, String?>?>>()

        fun startBillingAgreement(context: Context?, uriString: String) {
            startWebViewForResult(context, uriString)
        }

        fun startCheckoutExpress(
            activity: Activity?,
            fragment: Fragment?,
            context: Context?,
            redirectCheckout: String,
            action: CartRequests.Action,
            failAction: () -> Unit
        ) {
          // The result is observed on the io scheduler. Because of this, both callbacks, including
          // the Custom Tab launch and the error message, run on a background thread and not on the
          // main thread.
          CartRequests.checkoutExpress(redirectCheckout, action)
            .observeOn(Schedulers.io())
            .subscribe(
                SuccessAndDisposeSingleObserver(TAG, "startCheckoutExpress",
                    { url: String? ->
                        Log.d(TAG, url.toString())
                        startWebViewForResult(context, url)
                    },
                    { error: Throwable ->
                        failAction()

                        // When a fragment is given, the message goes through the fragment
                        // overload. Without one, only the activity is passed.
                        fragment?.let {
                            CommonMessagesManager.show(activity, it, error.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                        } ?: run {
                            CommonMessagesManager.show(activity, error.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)
                        }
                    }
                )
            )
        }

        fun startWebViewForResult(context: Context?, uriString: String?) {
            // A null context ends the call silently, so nothing opens and the caller gets no
            // signal.
            val nonNullContext = context?.also {  } ?: return

            CustomTabsIntent.Builder()
                .build()
                .also { it.launchUrl(nonNullContext, Uri.parse(uriString)) }
        }
    }

    private object Holder {
        val INSTANCE = PaymentsManager()
    }

}
