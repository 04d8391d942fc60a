package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * A null shopper or address is possible, so callers must check before reaching the fragment.
 */
data class PaymentBillingFragment(
  val shopper: Shopper?
) : Fragment.Data {
  data class Shopper(
    val address: Address?,
    val email: String?
  )

  /**
   * __typename is non-null. The fragment's fields are read from this same JSON object rather than
   * from a nested one.
   */
  data class Address(
    val __typename: String,
    val paymentBillingAddressFragment: PaymentBillingAddressFragment
  )
}
