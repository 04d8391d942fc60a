/*
 * Exposes to a payment flow its payment id, optional purchase analytics, a readable and
 * replaceable status type, and a from-cart flag.
 */
package com.galvoto.cart.payments.interfaces

import com.galvoto.analytics.params.PurchaseEventParams
import com.galvoto.cart.payments.models.PaymentStatusType

interface PaymentCallbacks {
    fun getPaymentId(): String
    fun getPaymentType(): PaymentStatusType
    fun setPaymentType(paymentStatusType: PaymentStatusType)
    fun getPurchaseAnalytics(): PurchaseEventParams?
    fun isFromCart(): Boolean
}
