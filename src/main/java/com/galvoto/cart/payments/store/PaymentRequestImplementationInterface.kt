/*
 * Declares the payment operations the cart relies on, each returning an RxJava Single: listing
 * payment methods, paying from the wallet, completing a free order, PayPal checkout and
 * validation, reading a payment's status, and reading or updating the billing address tied to a
 * payment.
 */
package com.galvoto.cart.payments.store

import com.galvoto.cart.models.CartBillingAddress
import com.galvoto.cart.payments.models.BillingAddressCheckoutForm
import com.galvoto.cart.payments.models.PaymentCartMethods
import com.galvoto.cart.payments.models.PaymentInputData
import com.galvoto.cart.payments.models.PaymentStatusData
import io.reactivex.rxjava3.core.Single

interface PaymentRequestImplementationInterface {

    fun getPaymentMethods(paymentInputData: PaymentInputData): Single<PaymentCartMethods>
    fun payWithWallet(paymentId: String): Single<PaymentStatusData>
    fun cartCompleteProKitProcessFree(paymentInputData: PaymentInputData): Single<PaymentStatusData>
    /**
     * Both the id and the wallet flag are nullable, so an implementation receives whatever
     * PaymentStore.paypalCheckoutAsync is given, null included.
     */
    fun handlePaypalCheckout(id: String?, isToUseWallet: Boolean?): Single<String>
    fun handleValidatePaypal(id: String?): Single<String>
    fun getPaymentStatus(paymentId: String): Single<PaymentStatusData>
    /**
     * The id is nullable here, while PaymentStore only ever passes a non-null payment id into it.
     */
    fun getPaymentBillingInformation(id: String?): Single<CartBillingAddress>
    fun updatePaymentBillingInformation(paymentId: String, billingAddressCheckoutForm: BillingAddressCheckoutForm): Single<CartBillingAddress>
}
