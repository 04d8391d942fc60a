/*
 * Forwards each payment request unchanged to the implementation held in
 * CartWrapper.paymentRequestImplementationInterface and hands back that implementation's Single
 * untouched. The store keeps no state of its own. Each method reads the wrapper property at the
 * moment it is called, so whichever implementation is set there at that time receives the call.
 * Errors and threading therefore come entirely from that implementation.
 */
package com.galvoto.cart.payments.store

import com.galvoto.cart.CartWrapper
import com.galvoto.cart.models.CartBillingAddress
import com.galvoto.cart.payments.models.BillingAddressCheckoutForm
import com.galvoto.cart.payments.models.PaymentCartMethods
import com.galvoto.cart.payments.models.PaymentInputData
import com.galvoto.cart.payments.models.PaymentStatusData
import io.reactivex.rxjava3.core.Single

class PaymentStore {

    companion object {
        const val TAG = "PAYMENT_STORE"
    }

    fun getPaymentMethods(paymentInputData: PaymentInputData): Single<PaymentCartMethods> {
        return CartWrapper.paymentRequestImplementationInterface.getPaymentMethods(paymentInputData)
    }

    fun payWithWallet(paymentId: String): Single<PaymentStatusData> {
        return CartWrapper.paymentRequestImplementationInterface.payWithWallet(paymentId)
    }

    fun cartCompleteProKitProcessFree(paymentInputData: PaymentInputData): Single<PaymentStatusData> {
        return CartWrapper.paymentRequestImplementationInterface.cartCompleteProKitProcessFree(paymentInputData)
    }

    /**
     * The name differs from the interface method, and the flag is called payWithWallet here. Both
     * arguments pass to handlePaypalCheckout in the same order, nulls included.
     */
    fun paypalCheckoutAsync(id: String?, payWithWallet: Boolean?): Single<String> {
        return CartWrapper.paymentRequestImplementationInterface.handlePaypalCheckout(id, payWithWallet)
    }

    fun handleValidatePaypal(id: String?): Single<String> {
        return CartWrapper.paymentRequestImplementationInterface.handleValidatePaypal(id)
    }

    fun getPaymentStatus(id: String): Single<PaymentStatusData> {
        return CartWrapper.paymentRequestImplementationInterface.getPaymentStatus(id)
    }

    /**
     * The name differs from getPaymentBillingInformation, and the parameter is non-null although
     * the interface method accepts null.
     */
    fun getBillingInformationFromPayment(paymentId: String): Single<CartBillingAddress> {
        return CartWrapper.paymentRequestImplementationInterface.getPaymentBillingInformation(paymentId)
    }

    /**
     * The form is passed as given, and the Single yields the billing address the implementation
     * returns after the update.
     */
    fun updatePaymentBillingInformation(paymentId: String, billingAddressCheckoutForm: BillingAddressCheckoutForm): Single<CartBillingAddress> {
        return CartWrapper.paymentRequestImplementationInterface.updatePaymentBillingInformation(paymentId, billingAddressCheckoutForm)
    }
}
