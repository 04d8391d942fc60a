/*
 * Exposes payment GraphQL operations as RxJava Singles. These cover PayPal validation and
 * checkout, listing payment methods, reading and updating the billing address, paying with a
 * wallet, completing a free Pro Kit order and reading payment status. Each companion function
 * builds one generated operation from its arguments and passes it, with the shared Apollo client,
 * to mutationRx2 or querySingleRx2. It also passes a mapper that picks out a single fragment. When
 * that fragment or any parent on its path is null, the mapper throws a ParsingException carrying
 * the whole response as text, so callers never receive a null fragment.
 */
package com.galvoto.marketplaceapi.payments.adyen

import com.apollographql.apollo3.ApolloClient
import com.galvoto.CartCheckoutPayPalMutation
import com.galvoto.CartCompleteProKitProcessFreeMutation
import com.galvoto.CartGetBillingFromPaymentMutation
import com.galvoto.CartPaymentMethodsMutation
import com.galvoto.CartValidatePayPalMutation
import com.galvoto.GetPaymentStatusQuery
import com.galvoto.PayWithWalletMutation
import com.galvoto.UpdatePaymentBillingAddressMutation
import com.galvoto.api.APIWrapper
import com.galvoto.api.extensions.mutationRx2
import com.galvoto.api.extensions.querySingleRx2
import com.galvoto.fragment.CartCheckoutPayPalFragment
import com.galvoto.fragment.CartPaymentFragment
import com.galvoto.fragment.CartPaymentMethodsFragment
import com.galvoto.fragment.CartValidatePayPalFragment
import com.galvoto.fragment.PaymentBillingFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.type.PaymentInput
import com.galvoto.type.PaymentShopperInput
import io.reactivex.rxjava3.core.Single

/**
 * The constructor is private, so Holder builds the only instance and callers go through the
 * companion functions.
 */
class PaymentRequestsApollo private constructor() {

    companion object {
        private const val TAG = "PAYMENT_REQUESTS_APOLLO"
        /**
         * The first call to any companion function resolves this delegate, which in turn triggers
         * initialization of Holder. Later calls reuse the same object.
         */
        private val instance: PaymentRequestsApollo by lazy {
            Holder.INSTANCE
        }

        /**
         * @return [CartValidatePayPalFragment] Single for PayPal Checkout validation
         */
        fun validateCheckoutAsync(payment: PaymentInput): Single<CartValidatePayPalFragment> {
            // The mapper reads data, then cartValidatePayPalFragment. If either is null, it throws
            // rather than returning an empty value.
            return mutationRx2(
                apolloClient = instance.apolloClient,
                mutation = CartValidatePayPalMutation(payment),
                responseMapper = {
                    it.data?.cartValidatePayPalFragment ?: throw ParsingException.decodingException(
                        it.toString(),
                        "cartCheckoutPayPalFragment is null"
                    )
                }
            )
        }


        /**
         * @return [CartCheckoutPayPalFragment] Single for PayPal Checkout
         */
        fun paypalCheckoutAsync(payment: PaymentInput): Single<CartCheckoutPayPalFragment> {
            // This follows the same pattern as validation, but it sends CartCheckoutPayPalMutation
            // and returns the checkout fragment.
            return mutationRx2(
                apolloClient = instance.apolloClient,
                mutation = CartCheckoutPayPalMutation(payment),
                responseMapper = {
                    it.data?.cartCheckoutPayPalFragment ?: throw ParsingException.decodingException(
                        it.toString(),
                        "cartCheckoutPayPalFragment is null"
                    )
                }
            )
        }

        /**
         * @return [CartPaymentMethodsFragment] Single for all Payment Methods
         */
        fun getCartPaymentMethods(payment: PaymentInput): Single<CartPaymentMethodsFragment> {
            // The same PaymentInput shape used for PayPal is sent here, and the result is the
            // whole payment-methods fragment.
            return mutationRx2(
                apolloClient = instance.apolloClient,
                mutation = CartPaymentMethodsMutation(payment),
                responseMapper = {
                    it.data?.cartPaymentMethodsFragment ?: throw ParsingException.decodingException(
                        it.toString(),
                        "cartPaymentMethodsFragment is null"
                    )
                }
            )
        }

        /**
         * @return [PaymentBillingFragment] Existing Billing Address from Adyen (if exists)
         */
        fun getPaymentBillingAddress(payment: PaymentInput): Single<PaymentBillingFragment> {
            // Although an address may not exist, the response carries no empty case. A null
            // paymentBillingFragment surfaces as the ParsingException.
            return mutationRx2(
                apolloClient = instance.apolloClient,
                mutation = CartGetBillingFromPaymentMutation(payment),
                responseMapper = {
                    it.data?.paymentBillingFragment ?: throw ParsingException.decodingException(
                        it.toString(),
                        "paymentBillingFragment is null"
                    )
                }
            )
        }

        /**
         * @return [CartPaymentFragment] Single for Pay With Wallet
         */
        fun payWithWallet(paymentId: String): Single<CartPaymentFragment> {
            // Unlike the others, this takes only a payment id string rather than a PaymentInput.
            // It yields the same CartPaymentFragment type that cartCompleteProKitProcessFree
            // returns.
            return mutationRx2(
                apolloClient = instance.apolloClient,
                mutation = PayWithWalletMutation(paymentId),
                responseMapper = {
                    it.data?.cartPaymentFragment ?: throw ParsingException.decodingException(
                        it.toString(),
                        "cartPaymentFragment is null"
                    )
                }
            )
        }

        /**
         * @return [CartPaymentFragment] Single for completing a free Pro Kit order
         */
        fun cartCompleteProKitProcessFree(payment: PaymentInput): Single<CartPaymentFragment> {
            // This sends the full PaymentInput and, like payWithWallet, maps to
            // CartPaymentFragment.
            return mutationRx2(
                apolloClient = instance.apolloClient,
                mutation = CartCompleteProKitProcessFreeMutation(payment),
                responseMapper = {
                    it.data?.cartPaymentFragment ?: throw ParsingException.decodingException(
                        it.toString(),
                        "cartPaymentFragment is null"
                    )
                }
            )
        }

        /**
         * @return [PaymentBillingFragment] Single for updating the payment billing address
         */
        fun updatePaymentBillingAddress(
            payment: String,
            shopper: PaymentShopperInput
        ): Single<PaymentBillingFragment> {
            // The mapper reads updateShopper directly from its argument instead of going through
            // data. A null updateShopper and a null fragment inside it both lead to the same
            // exception.
            return mutationRx2(
                apolloClient = instance.apolloClient,
                mutation = UpdatePaymentBillingAddressMutation(payment, shopper),
                responseMapper = {
                    it.updateShopper?.paymentBillingFragment
                        ?: throw ParsingException.decodingException(
                            it.toString(),
                            "updatePaymentBillingAddress is null"
                        )
                }
            )
        }


        /**
         * @return [CartPaymentFragment] Status of Payment Order
         */
        fun getPaymentStatus(id: String): Single<CartPaymentFragment> {
            // This is the only read path here. It goes through querySingleRx2 instead of
            // mutationRx2, and its mapper looks under payment for the fragment.
            return querySingleRx2(
                apolloClient = instance.apolloClient,
                query = GetPaymentStatusQuery(id),
                responseMapper = {
                    it.payment?.cartPaymentFragment ?: throw ParsingException.decodingException(
                        it.toString(),
                        "cartPaymentFragment is null"
                    )
                }
            )
        }

    }

    /**
     * JVM class initialization of this object creates INSTANCE once, the first time Holder is
     * touched.
     */
    private object Holder {
        val INSTANCE = PaymentRequestsApollo()
    }

    //CORE UTILS
    private val apolloClient: ApolloClient get() = APIWrapper.API.apolloClient


}
