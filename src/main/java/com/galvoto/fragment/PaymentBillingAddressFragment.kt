/*
 * Holds one billing address as returned by the server; every field is nullable, so any part,
 * including buyerType, may be absent.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.BuyerType

data class PaymentBillingAddressFragment(
  val companyName: String?,
  val firstName: String?,
  val lastName: String?,
  val phoneNumber: String?,
  val city: String?,
  val country: String?,
  val postalCode: String?,
  val line1: String?,
  val line2: String?,
  val state: String?,
  val vatNumber: String?,
  val buyerType: BuyerType?
) : Fragment.Data
