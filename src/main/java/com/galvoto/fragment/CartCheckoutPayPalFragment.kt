package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class CartCheckoutPayPalFragment(
  val id: String?,
  val paypalMultiPartyCheckout: PaypalMultiPartyCheckout?
) : Fragment.Data {
  /**
   * Nullable on both levels: a present checkout may still lack orderId.
   */
  data class PaypalMultiPartyCheckout(
    val orderId: String?
  )
}
