/*
 * Input with an optional PayPal step, where Optional.Absent leaves the field unsent.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class PaypalMultiPartyCheckoutInput(
  val step: Optional<PaypalStep?> = Optional.Absent,
)
