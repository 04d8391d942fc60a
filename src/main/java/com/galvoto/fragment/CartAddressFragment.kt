/*
 * Holds the address fields of a cart fragment, every one nullable; phone is deprecated in favour
 * of a phoneNumber field that this class does not carry.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.BuyerType

data class CartAddressFragment(
  val companyName: String?,
  val firstName: String?,
  val lastName: String?,
  @Deprecated(
      message = "Use `phoneNumber` instead to align more with `Account->BillingAddress`."
  )
  val phone: String?,
  val city: String?,
  val country: String?,
  val postalCode: String?,
  val line1: String?,
  val line2: String?,
  val state: String?,
  val email: String?,
  val vatNumber: String?,
  val buyerType: BuyerType?
) : Fragment.Data
