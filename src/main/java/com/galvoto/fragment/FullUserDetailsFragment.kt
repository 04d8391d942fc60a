package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.AddressFragment

data class FullUserDetailsFragment(
  val billingAddress: BillingAddress?,
  val shippingAddress: ShippingAddress?,
  val firstName: String?,
  val lastName: String?,
  val fullName: String?,
) : Fragment.Data {
  data class BillingAddress(
    val __typename: String?,
    val addressFragment: AddressFragment,
  )

  data class ShippingAddress(
    val __typename: String?,
    val addressFragment: AddressFragment,
  )
}
