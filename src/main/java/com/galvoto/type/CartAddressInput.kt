/*
 * Holds the address details for a cart as an input value. Every field defaults to Optional.Absent,
 * so a field is sent only when it is wrapped in Optional.Present.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

/**
 * Apollo's Optional separates Present(null), which sends an explicit null, from Absent, which
 * leaves the field out entirely.
 */
data class CartAddressInput (
  val buyerType: Optional<BuyerType?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent,
  val companyName: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val line1: Optional<String?> = Optional.Absent,
  val line2: Optional<String?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent,
  val phoneNumber: Optional<String?> = Optional.Absent,
  val postalCode: Optional<String?> = Optional.Absent,
  val state: Optional<String?> = Optional.Absent,
  val vatNumber: Optional<String?> = Optional.Absent
)
