/*
 * Holds a cart's optional PayPal multi-party checkout, which carries a nullable order id.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartPaymentPaypalMultiPartyCheckoutFragment(
  val paypalMultiPartyCheckout: PaypalMultiPartyCheckout?
) : Fragment.Data {
  data class PaypalMultiPartyCheckout(
    val orderId: String?
  )
}
