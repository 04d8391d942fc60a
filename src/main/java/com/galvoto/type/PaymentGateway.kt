/*
 * Maps raw payment gateway strings to enum constants; UNKNOWN__ is returned for unmatched strings
 * and is left out of type and knownValues.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class PaymentGateway(
  val rawValue: String
) {
  ADYEN("ADYEN"),
  DLOCAL("DLOCAL"),
  PAYPAL("PAYPAL"),
  PPMULTIPARTY("PPMULTIPARTY"),
  WALLET("WALLET"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "PaymentGateway",
      values = listOf("ADYEN", "DLOCAL", "PAYPAL", "PPMULTIPARTY", "WALLET")
    )

    /**
     * Checks each constant in declaration order for an exact match, so "PAYPAL" returns PAYPAL and
     * "PayPal" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PaymentGateway {
      for (value in PaymentGateway.values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<PaymentGateway> = arrayOf(ADYEN, DLOCAL, PAYPAL, PPMULTIPARTY, WALLET)
  }
}
