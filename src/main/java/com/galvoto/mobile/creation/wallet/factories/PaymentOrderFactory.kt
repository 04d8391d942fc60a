/*
 * Builds a PaymentOrder model from a PaymentOrderFragment. initWith rejects a null fragment with a
 * ParsingException, copies the ids and status, and converts each money field through
 * MoneyFactory.initWith. initWithSafe runs initWith inside AnalyticsManager.runSafelyAndLog.
 */
package com.galvoto.mobile.creation.wallet.factories

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.fragment.PaymentOrderFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.mobile.creation.models.factories.transactions.MoneyFactory
import com.galvoto.wallet.models.PaymentOrder

/**
 * PaymentOrder factory from PaymentOrderFragment
 */
class PaymentOrderFactory {
    /**
     * Both builders are companion members, so callers need no PaymentOrderFactory instance.
     */
    companion object {
        /**
         * Create PaymentOrder from PaymentOrderFragment with exception handling
         * @param fragment: PaymentOrderFragment
         * @return PaymentOrder on success, null on error
         */
        fun initWithSafe(fragment: PaymentOrderFragment?): PaymentOrder? =
            AnalyticsManager.runSafelyAndLog { initWith(fragment) }

        /**
         * Create PaymentOrder from PaymentOrderFragment
         * @param paymentOrderFragment: PaymentOrderFragment
         * @return PaymentOrder
         */
        fun initWith(paymentOrderFragment: PaymentOrderFragment?): PaymentOrder {
            // A null fragment is rejected before any field is read; Kotlin's toString() on a null
            // reference yields "null", so that text is what gets reported.
            val fragment = paymentOrderFragment ?: throw ParsingException.decodingException(
                    paymentOrderFragment.toString(),
                    "PaymentOrderFragment is null"
            )
            // Each money field passes a possibly null inner moneyAmountFragment to
            // MoneyFactory.initWith, so a failure there leaves initWith. Tax is filled from
            // withholdingAmount.
            return PaymentOrder(
                    orderId = fragment.orderId,
                    paymentId = fragment.paymentId,
                    status = fragment.status,
                    fees = MoneyFactory.initWith(fragment.fees?.moneyAmountFragment),
                    finalBalance = MoneyFactory.initWith(fragment.finalBalance?.moneyAmountFragment),
                    initialBalance = MoneyFactory.initWith(fragment.initialBalance?.moneyAmountFragment),
                    sourceAmount = MoneyFactory.initWith(fragment.sourceAmount?.moneyAmountFragment),
                    targetAmount = MoneyFactory.initWith(fragment.targetAmount?.moneyAmountFragment),
                    tax = MoneyFactory.initWith(fragment.withholdingAmount?.moneyAmountFragment)
            )
        }
    }
}
