/*
 * Turns a nullable cart payment-methods fragment into a PaymentCartMethods model, replacing each
 * missing field with a default and failing only when the fragment itself is null.
 */
package com.galvoto.mobile.creation.payments.factories

import com.galvoto.cart.payments.models.PaymentCartMethods
import com.galvoto.cart.payments.models.WalletCheckout
import com.galvoto.fragment.CartPaymentMethodsFragment
import com.galvoto.global.exceptions.ParsingException

class PaymentCartMethodsFactory {
    companion object {
        /**
         * The let block always returns, so the elvis throw runs only for a null fragment.
         */
        fun initWith(cartPaymentMethodsFragment: CartPaymentMethodsFragment?): PaymentCartMethods {
            cartPaymentMethodsFragment?.let {
                // A missing amount anywhere in the chain becomes 0.0, and a missing wallet is
                // disabled.
                val walletCheckout = WalletCheckout(
                    amount = it.walletCheckout?.amountAvailable?.moneyFragment?.amount?.toDouble() ?: 0.0,
                    isEnable = it.walletCheckout?.enabled ?: false
                )

                // Null ids become empty strings, null merchant ids are dropped, and currency falls
                // back to "USD".
                return PaymentCartMethods(
                    id = it.id ?: "",
                    wallet = walletCheckout,
                    sessionId = it.v2SessionId ?: "",
                    isPayPalMultiPartEnable = it.paypalMultiPartyCheckout?.enabled ?: false,
                    clientId = it.paypalMultiPartyCheckout?.clientDetails?.clientId ?: "",
                    merchantIds = it.paypalMultiPartyCheckout?.clientDetails?.merchantIds?.filterNotNull().orEmpty(),
                    currencyCode = it.currency?.rawValue ?: "USD"
                )
            }?: throw ParsingException.decodingException("$cartPaymentMethodsFragment", "cartPaymentMethodsFragment is null")
        }
    }
}
