/*
 * Merges two sources into one DataPaymentAccounts. The connection flag and warnings of PayPal,
 * GalvoTo Pay and Stripe come from the GraphQL fragment, and the PayPal email comes from the REST
 * account. A missing account or provider reads as not connected with null warnings, and null
 * warning entries are dropped. An empty email becomes null, so callers only need to test for null.
 */
package com.galvoto.mobile.payments.factories

import com.galvoto.api.payments.models.PaymentAccount
import com.galvoto.fragment.PaymentAccountFragment
import com.galvoto.models.payments.DataPaymentAccounts
import com.galvoto.models.payments.PaymentAccountStatus

class DataPaymentAccountsFactory {
    companion object {
        /**
         * The account states come from the GraphQL answer; the PayPal email from the REST status.
         */
        fun initWith(fragment: PaymentAccountFragment, paypalStatus: PaymentAccount): DataPaymentAccounts {
            val payments = fragment.account?.payments
            return DataPaymentAccounts(
                paypalStatus = PaymentAccountStatus(payments?.paypal?.connected == true, payments?.paypal?.warnings?.filterNotNull()),
                galvoToPayStatus = PaymentAccountStatus(payments?.galvotoPay?.connected == true, payments?.galvotoPay?.warnings?.filterNotNull()),
                stripeStatus = PaymentAccountStatus(payments?.stripe?.connected == true, payments?.stripe?.warnings?.filterNotNull()),
                canEnableGalvoToPay = fragment.canEnableGalvoToPay == true,
                paypalEmail = paypalStatus.email?.takeIf { it.isNotEmpty() }
            )
        }
    }
}
