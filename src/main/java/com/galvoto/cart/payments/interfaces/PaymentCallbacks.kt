package com.galvoto.cart.payments.interfaces

import com.galvoto.analytics.params.PurchaseEventParams
import com.galvoto.cart.payments.models.PaymentStatusType

/**
 * Implementations expose a fixed payment id and analytics, but paymentType can be reassigned.
 */
interface PaymentCallbacks {
    val paymentId:String
    var paymentType: PaymentStatusType
    val purchaseAnalytics: PurchaseEventParams
    val isFromCart: Boolean
}
