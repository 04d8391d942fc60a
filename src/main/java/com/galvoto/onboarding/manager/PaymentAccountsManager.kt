/*
 * Turns a browser-based payment account connection into a promise. startPaymentAccountConnect
 * opens the given URL in a Custom Tab and returns a promise, and onResult later settles it with
 * the returned key-value map or a rejection. One shared instance holds the pending Deferred
 * between those two calls, so onResult only settles the most recent start. A second start replaces
 * the earlier Deferred, and the earlier promise is then never settled.
 */
package com.galvoto.onboarding.manager

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.galvoto.global.exceptions.NetworkException
import com.galvoto.onboarding.OnBoardingWrapper
import nl.komponents.kovenant.Deferred
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.deferred

internal class PaymentAccountsManager private constructor(){
    /**
     * Null when no connection is waiting; onResult clears it after settling.
     */
    private var deferred:Deferred<Map<String,String>, Exception>? = null

    /**
     * The holder object creates the single instance, and the companion's lazy property reads it on
     * first use.
     */
    private object Holder { val INSTANCE = PaymentAccountsManager() }

    interface RedirectPayment{
        val redirectPaymentPayPal:String
        val redirectPaymentStripe:String
    }

    companion object {

        private const val TAG = "PAYMENT_ACCOUNTS_MANAGER"
        const val KEY_MESSAGE = "response_message"
        /**
         * Keys expected in the result map; only KEY_MESSAGE is read here.
         */
        const val KEY_RESPONSE = "response_type"

        const val PATH_CONNECT = "connect"
        /**
         * These expand to "paypal/connect" and "stripe/connect".
         */
        const val REDIRECT_PAYPAL_CONNECT = "paypal/$PATH_CONNECT"
        const val REDIRECT_STRIPE_CONNECT = "stripe/$PATH_CONNECT"

        private val instance: PaymentAccountsManager by lazy { Holder.INSTANCE }

        fun startPaymentAccountConnect(context: Context?, uriString: String):
            Promise<Map<String,String>, Exception> {
            val deferred:Deferred<Map<String,String>, Exception> = deferred()
            // If context is null no tab opens, but the Deferred is still stored and stays pending
            // until onResult runs.
            startWebViewForResult(context, uriString)
            instance.deferred = deferred
            return deferred.promise
        }

        fun onResult(status:Boolean, result: Map<String,String>){
            if (status){
                instance.deferred?.resolve(result)
            } else {
                // On failure the KEY_MESSAGE entry, or an empty string if it is missing, goes into
                // a NetworkException with code -2004. That exception is logged as non-fatal and
                // then wrapped in a plain Exception for the rejection.
                val ex = NetworkException(
                    code = -2004,
                    method = "PaymentAccountsManager::onResult",
                    message = result[KEY_MESSAGE] ?: ""
                ).apply{
                    OnBoardingWrapper.analyticsCallbacks.logNonFatalException(this)
                }
                instance.deferred?.reject(Exception(ex))
            }
            // Clearing the slot makes any later onResult call do nothing until a new connection
            // starts.
            instance.deferred = null
        }

        @Suppress("SameParameterValue")
        private fun startWebViewForResult(context: Context?, uriString: String){
            context?.let {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.launchUrl(it, Uri.parse(uriString))
            }
        }
    }
}
