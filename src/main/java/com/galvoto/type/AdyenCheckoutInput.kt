/*
 * Holds the optional fields of an Adyen checkout input object; every field defaults to
 * Optional.Absent, so Apollo leaves it out, while Optional.Present(null) sends an explicit null.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class AdyenCheckoutInput(
  val action: Optional<String?> = Optional.Absent,
  val clientKey: Optional<String?> = Optional.Absent,
  val enabled: Optional<Boolean?> = Optional.Absent,
  val paymentDetails: Optional<String?> = Optional.Absent,
  val paymentMethod: Optional<String?> = Optional.Absent,
  val paymentMethodDetails: Optional<String?> = Optional.Absent,
  val sessionData: Optional<String?> = Optional.Absent,
  val sessionId: Optional<String?> = Optional.Absent,
  val stateData: Optional<String?> = Optional.Absent
)
