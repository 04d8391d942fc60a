/*
 * Holds the shopper fields of a payment input; each defaults to Absent and is left out unless set.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class PaymentShopperInput(
  val address: Optional<BillingAddressInput?> = Optional.Absent,
  val document: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val memberId: Optional<String?> = Optional.Absent
)
