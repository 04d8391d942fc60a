/*
 * Checkout input nesting card details and a payment method; every field defaults to Absent, so
 * none are sent unless set.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.Optional

data class DlocalCheckoutInput(
  val creditCardCheckoutDetails: Optional<CreditCardCheckoutInput?> = Optional.Absent,
  val enabled: Optional<Boolean?> = Optional.Absent,
  val paymentMethod: Optional<DLocalPaymentMethod?> = Optional.Absent,
  val redirectUrl: Optional<String?> = Optional.Absent,
)
