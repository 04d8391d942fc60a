/*
 * Maps PayPal checkout step strings to enum constants; safeValueOf scans every entry and falls
 * back to UNKNOWN__.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class PaypalStep(
  val rawValue: String,
) {
  CAPTURE_PAYMENT("CAPTURE_PAYMENT"),
  CREATE_ORDER("CREATE_ORDER"),
  FETCH_BILLING("FETCH_BILLING"),
  FETCH_DETAILS("FETCH_DETAILS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "PaypalStep",
      values = listOf("CAPTURE_PAYMENT", "CREATE_ORDER", "FETCH_BILLING", "FETCH_DETAILS")
    )

    /**
     * Matching is exact and case-sensitive, so "create_order" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PaypalStep {
      for (entry in values()) {
        if (entry.rawValue == rawValue) return entry
      }
      return UNKNOWN__
    }

    /**
     * Omits UNKNOWN__, so callers can offer only the steps the schema defines.
     */
    fun knownValues(): Array<PaypalStep> = arrayOf(
      CAPTURE_PAYMENT,
      CREATE_ORDER,
      FETCH_BILLING,
      FETCH_DETAILS,
    )
  }
}
