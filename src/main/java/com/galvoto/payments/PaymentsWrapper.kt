package com.galvoto.payments

import android.util.Log
import com.galvoto.payments.interfaces.PaymentRequestStore

/**
 * Process-wide holder of what the payout-accounts screens take from the host app: the address the
 * account providers send the seller back to, and the backend requests.
 */
class PaymentsWrapper private constructor(
    private val redirectUrl: String,
    private val paymentsRequestStore: PaymentRequestStore
) {
    companion object {
        const val TAG = "PAYMENTS_WRAPPER"

        lateinit var instance: PaymentsWrapper

        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "$TAG was already created.")
                return
            }
            instance = builder.build()
        }

        val redirectUrl: String
            get() = instance.redirectUrl

        val paymentsRequestStore: PaymentRequestStore
            get() = instance.paymentsRequestStore
    }

    class Builder {
        private lateinit var redirectUrl: String
        private lateinit var paymentsRequestStore: PaymentRequestStore

        fun setRedirectUrl(redirectUrl: String) = apply { this.redirectUrl = redirectUrl }

        fun setPaymentsRequestStore(paymentsRequestStore: PaymentRequestStore) =
            apply { this.paymentsRequestStore = paymentsRequestStore }

        fun build() = PaymentsWrapper(redirectUrl, paymentsRequestStore)
    }
}
