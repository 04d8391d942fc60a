/*
 * Copies invoice details from the cart payment fragment into a PaymentInvoiceDetails model.
 */
package com.galvoto.mobile.creation.payments.factories

import com.galvoto.cart.payments.models.PaymentInvoiceDetails
import com.galvoto.fragment.CartPaymentFragment

class PaymentInvoiceDetailsFactory {
    companion object {
        /**
         * A null input gives null, not an empty model, so callers must handle absence.
         */
        fun initWith(cartInvoiceDetails: CartPaymentFragment.InvoiceDetails?): PaymentInvoiceDetails? {
            return cartInvoiceDetails?.let { invoiceDetails ->
                PaymentInvoiceDetails(
                    invoiceId = invoiceDetails.invoiceId,
                    encryptedInvoiceId = invoiceDetails.encryptedInvoiceId
                )
            }
        }
    }
}
