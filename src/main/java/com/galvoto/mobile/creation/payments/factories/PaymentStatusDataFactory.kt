/*
 * Builds a PaymentStatusData from a cart payment fragment, copying id, code and reason and passing
 * invoice details to PaymentInvoiceDetailsFactory.
 */
package com.galvoto.mobile.creation.payments.factories

import com.galvoto.cart.payments.models.PaymentStatusData
import com.galvoto.cart.payments.models.PaymentStatusType
import com.galvoto.fragment.CartPaymentFragment

class PaymentStatusDataFactory {
    companion object {
        fun initWith(cartPaymentFragment: CartPaymentFragment): PaymentStatusData {
            // The status is matched by its name; a null status stays null and never reaches
            // PaymentStatusType.initWith.
            return PaymentStatusData(
                id = cartPaymentFragment.id,
                status = cartPaymentFragment.status?.let { PaymentStatusType.initWith(it.name) },
                code = cartPaymentFragment.code,
                reason = cartPaymentFragment.reason,
                invoiceDetails = PaymentInvoiceDetailsFactory.initWith(cartPaymentFragment.invoiceDetails)
            )
        }
    }
}
