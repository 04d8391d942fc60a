/*
 * Card checkout input: enabled and save are required, while Absent Optional fields are left out
 * when sent.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class CreditCardCheckoutInput(
  val cardId: Optional<String?> = Optional.Absent,
  val enabled: Boolean,
  val holderName: Optional<String?> = Optional.Absent,
  val installments: Optional<Int?> = Optional.Absent,
  val save: Boolean,
  val token: Optional<String?> = Optional.Absent,
)
