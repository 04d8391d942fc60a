/*
 * Starts payment account connection flows and passes their outcome on to listeners. The connect
 * call opens the given URL in a Custom Tab. Whatever receives the redirect hands a status and
 * key-value map to onResult, and onResult pushes that pair to the onPaymentConnect subject.
 */
package com.galvoto.payments.manager

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import io.reactivex.rxjava3.subjects.PublishSubject

class PaymentAccountsManager private constructor() {

    companion object {
        private val instance: PaymentAccountsManager by lazy {
            Holder.INSTANCE
        }

        const val PATH_CONNECT = "connect"
        const val REDIRECT_PAYPAL_CONNECT = "paypal/connect"
        const val REDIRECT_STRIPE_CONNECT = "stripe/connect"
        const val KEY_MESSAGE = "response_message"
        const val KEY_RESPONSE = "response_type"

        private const val TAG = "PAYMENT_ACCOUNTS_MANAGER"

        /**
         * A PublishSubject keeps no past values, so a subscriber only sees results emitted after
         * it subscribes.
         */
        val onPaymentConnect = PublishSubject.create<Pair<Boolean, Map<String, String>>>()

        fun startPaymentAccountConnect(
            context : Context?,
            uriString: String
        ) {
            startWebViewForResult(context, uriString)
        }

        fun onResult(
            status: Boolean,
            result: Map<String, String>
        ) {
            onPaymentConnect.onNext(Pair(status, result))
        }

        private fun startWebViewForResult(
            context : Context?,
            uriString: String
        ) {
            // With a null context nothing opens and no result is emitted.
            context?.let {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.launchUrl(it, Uri.parse(uriString))
            }
        }
    }

    /**
     * Holder.INSTANCE is created on first access, through the lazy instance property.
     */
    private object Holder {
        val INSTANCE = PaymentAccountsManager()
    }

    interface RedirectPayment {
        val redirectPaymentPayPal: String
        val redirectPaymentStripe: String
    }
}
