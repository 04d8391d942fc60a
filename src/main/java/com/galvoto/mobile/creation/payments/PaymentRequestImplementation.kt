/*
 * Implements the payment request interface by building positional PaymentInput values, sending
 * them through PaymentRequestsApollo, and mapping each Single result into cart models with
 * factories or plain strings. Every PaymentInput built here carries CHECKOUT_RETURN_URL and
 * PaymentChannel.ANDROID in its second and third slots, and other slots vary per call. The three
 * PayPal methods differ mainly in the PaypalStep they send: CREATE_ORDER, CAPTURE_PAYMENT or
 * FETCH_BILLING. The class keeps no state between calls.
 */
package com.galvoto.mobile.creation.payments

import com.apollographql.apollo3.api.Optional
import com.galvoto.cart.models.CartBillingAddress
import com.galvoto.cart.payments.models.BillingAddressCheckoutForm
import com.galvoto.cart.payments.models.PaymentCartMethods
import com.galvoto.cart.payments.models.PaymentInputData
import com.galvoto.cart.payments.models.PaymentStatusData
import com.galvoto.cart.payments.store.PaymentRequestImplementationInterface
import com.galvoto.marketplaceapi.payments.adyen.PaymentRequestsApollo
import com.galvoto.mobile.creation.cart.factories.CartAddressFactory
import com.galvoto.mobile.creation.payments.extensions.paymentShopperInput
import com.galvoto.mobile.creation.payments.factories.PaymentCartMethodsFactory
import com.galvoto.mobile.creation.payments.factories.PaymentStatusDataFactory
import com.galvoto.mobile.global.constants.Config
import com.galvoto.type.CurrencyCode
import com.galvoto.type.PaymentChannel
import com.galvoto.type.PaymentInput
import com.galvoto.type.PaypalMultiPartyCheckoutInput
import com.galvoto.type.PaypalStep

import io.reactivex.rxjava3.core.Single

/**
 * Sent in the second PaymentInput slot of every request built in this class.
 */
private const val CHECKOUT_RETURN_URL = "nativexo://paypalpay"

// Payment input fields that are left unset
private val emptyOptional = Optional.Absent

/**
 * Each method returns the request's Single transformed with map, so request errors and exceptions
 * thrown while mapping both reach subscribers as Single errors.
 */
class PaymentRequestImplementation : PaymentRequestImplementationInterface {
    override fun getPaymentMethods(paymentInputData: PaymentInputData): Single<PaymentCartMethods> {
        // Besides the fixed slots, only useWallet and v2SessionId are set. presentIfNotNull turns
        // a null value into Absent, so a null useWallet is omitted rather than sent as null.
        return PaymentRequestsApollo.getCartPaymentMethods(
            PaymentInput(
                emptyOptional,
                Optional.presentIfNotNull(CHECKOUT_RETURN_URL),
                Optional.presentIfNotNull(PaymentChannel.ANDROID),
                emptyOptional,
                emptyOptional,
                emptyOptional,
                emptyOptional,
                emptyOptional,
                emptyOptional,
                emptyOptional,
                Optional.presentIfNotNull(paymentInputData.useWallet),
                Optional.presentIfNotNull(paymentInputData.v2SessionId)
            )
        ).map {
            PaymentCartMethodsFactory.initWith(it)
        }
    }

    override fun payWithWallet(paymentId: String): Single<PaymentStatusData> {
        return PaymentRequestsApollo.payWithWallet(paymentId).map {
            PaymentStatusDataFactory.initWith(it)
        }
    }

    /**
     * Builds the same input as getPaymentMethods, except that the wallet slot is always left
     * absent.
     */
    override fun cartCompleteProKitProcessFree(paymentInputData: PaymentInputData): Single<PaymentStatusData> {
        return PaymentRequestsApollo.cartCompleteProKitProcessFree(
            PaymentInput(
                emptyOptional,
                Optional.presentIfNotNull(CHECKOUT_RETURN_URL),
                Optional.presentIfNotNull(PaymentChannel.ANDROID),
                emptyOptional,
                emptyOptional,
                emptyOptional,
                emptyOptional,
                emptyOptional,
                emptyOptional,
                emptyOptional,
                emptyOptional,
                Optional.presentIfNotNull(paymentInputData.v2SessionId)
            )
        ).map { PaymentStatusDataFactory.initWith(it) }
    }

    override fun getPaymentStatus(paymentId: String): Single<PaymentStatusData> {
        return PaymentRequestsApollo.getPaymentStatus(paymentId).map {
            PaymentStatusDataFactory.initWith(it)
        }
    }

    /**
     * A null id is sent as an empty string, and a null isToUseWallet is sent as false, so both
     * slots are always present. The currency is fixed to USD, and the last slot uses Config.uuid()
     * instead of a session id from the caller.
     */
    override fun handlePaypalCheckout(id: String?, isToUseWallet: Boolean?): Single<String> {
        return PaymentRequestsApollo.paypalCheckoutAsync(
            PaymentInput(
                emptyOptional,
                Optional.presentIfNotNull(CHECKOUT_RETURN_URL),
                Optional.presentIfNotNull(PaymentChannel.ANDROID),
                Optional.presentIfNotNull(CurrencyCode.USD),
                emptyOptional,
                Optional.presentIfNotNull(id.orEmpty()),
                emptyOptional,
                emptyOptional,
                Optional.presentIfNotNull(PaypalMultiPartyCheckoutInput(Optional.presentIfNotNull(PaypalStep.CREATE_ORDER))),
                emptyOptional,
                Optional.presentIfNotNull(isToUseWallet ?: false),
                Optional.presentIfNotNull(Config.uuid())
            )
        ).map {
            // Both a missing paypalMultiPartyCheckout and a null orderId produce an empty string,
            // so callers must treat an empty string as meaning no order id.
            return@map if (it.paypalMultiPartyCheckout != null) {
                it.paypalMultiPartyCheckout!!.orderId.orEmpty()
            } else {
                ""
            }
        }
    }

    /**
     * Unlike handlePaypalCheckout, a null id here becomes Absent rather than an empty string.
     */
    override fun handleValidatePaypal(id: String?): Single<String> {
        return PaymentRequestsApollo.validateCheckoutAsync(
            PaymentInput(
                emptyOptional,
                Optional.presentIfNotNull(CHECKOUT_RETURN_URL),
                Optional.presentIfNotNull(PaymentChannel.ANDROID),
                emptyOptional,
                emptyOptional,
                Optional.presentIfNotNull(id),
                emptyOptional,
                emptyOptional,
                Optional.presentIfNotNull(PaypalMultiPartyCheckoutInput(Optional.presentIfNotNull(PaypalStep.CAPTURE_PAYMENT))),
                emptyOptional,
                emptyOptional,
                Optional.presentIfNotNull(Config.uuid())
            )
        ).map {
            // A null id in the response maps to an empty string instead of an error.
            return@map it.id.orEmpty()
        }
    }

    /**
     * When the response has no shopper or no address, CartAddressFactory receives a null fragment
     * and an empty email.
     */
    override fun getPaymentBillingInformation(id: String?): Single<CartBillingAddress> {
        return PaymentRequestsApollo.getPaymentBillingAddress(
            PaymentInput(emptyOptional,
                Optional.presentIfNotNull(CHECKOUT_RETURN_URL),
                Optional.presentIfNotNull(PaymentChannel.ANDROID),
                emptyOptional,
                emptyOptional,
                Optional.presentIfNotNull(id),
                emptyOptional,
                emptyOptional,
                Optional.presentIfNotNull(PaypalMultiPartyCheckoutInput(Optional.presentIfNotNull(PaypalStep.FETCH_BILLING))),
                emptyOptional,
                emptyOptional,
                Optional.presentIfNotNull(Config.uuid()))
        ).map {
            return@map CartAddressFactory.initWith(
                it.shopper?.address?.paymentBillingAddressFragment,
                it.shopper?.email.orEmpty()
            )
        }
    }

    /**
     * The form is converted through the paymentShopperInput extension, and the response is mapped
     * exactly as in getPaymentBillingInformation.
     */
    override fun updatePaymentBillingInformation(paymentId: String, billingAddressCheckoutForm: BillingAddressCheckoutForm): Single<CartBillingAddress> {
        return PaymentRequestsApollo
            .updatePaymentBillingAddress(paymentId,billingAddressCheckoutForm.paymentShopperInput)
            .map {
                return@map CartAddressFactory.initWith(
                    it.shopper?.address?.paymentBillingAddressFragment,
                    it.shopper?.email.orEmpty()
                )
            }
    }
}
