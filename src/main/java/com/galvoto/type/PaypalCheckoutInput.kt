/*
 * Carries the PayPal step of a checkout input; step is left out of the request while Absent.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class PaypalCheckoutInput(
  val step: Optional<PaypalStep?> = Optional.Absent
)
