/*
 * Maps onboarding-status strings from the server to enum constants, with UNKNOWN__ catching any
 * value not listed here.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class PaypalOnboardingStatus(
  val rawValue: String,
) {
  COMPLETED("COMPLETED"),
  PENDING("PENDING"),
  REVOKED("REVOKED"),
  STARTED("STARTED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists only the four schema values, so UNKNOWN__ is never part of the declared type.
     */
    val type: EnumType = EnumType(
      name = "PaypalOnboardingStatus",
      values = listOf("COMPLETED", "PENDING", "REVOKED", "STARTED")
    )

    fun safeValueOf(rawValue: String): PaypalOnboardingStatus {
      for (entry in values()) {
        if (entry.rawValue == rawValue) return entry
      }
      // Unmatched input, such as "FAILED", falls back here instead of throwing.
      return UNKNOWN__
    }

    fun knownValues(): Array<PaypalOnboardingStatus> = arrayOf(
      COMPLETED,
      PENDING,
      REVOKED,
      STARTED,
    )
  }
}
