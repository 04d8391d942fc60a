package com.galvoto.type

import com.apollographql.apollo3.api.Optional

/**
 * Represents the customer's billing address.
 *
 * @param validated whether the address was validated
 * @param buyerType type of the buyer
 * @param firstName first name
 * @param lastName last name
 * @param country country
 * @param state state
 * @param city city
 * @param postalCode postal code
 * @param line1 line 1
 * @param line2 line 2
 * @param companyName company name
 * @param vatNumber VAT number
 * @param phoneNumber phone number
 */
data class BillingAddressInput(
  val buyerType: Optional<BuyerType?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent,
  val companyName: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val line1: Optional<String?> = Optional.Absent,
  val line2: Optional<String?> = Optional.Absent,
  val phoneNumber: Optional<String?> = Optional.Absent,
  val postalCode: Optional<String?> = Optional.Absent,
  val state: Optional<String?> = Optional.Absent,
  val validated: Optional<Boolean?> = Optional.Absent,
  val vatNumber: Optional<String?> = Optional.Absent
)
