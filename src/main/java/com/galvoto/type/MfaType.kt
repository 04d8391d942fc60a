/*
 * Maps raw MFA type strings to enum constants, with UNKNOWN__ catching any string that matches no
 * known type.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * Mfa Type
 */
enum class MfaType(
  val rawValue: String
) {
  NONE("NONE"),
  SMS("SMS"),
  VIRTUAL("VIRTUAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "MfaType",
      values = listOf("NONE", "SMS", "VIRTUAL")
    )

    /**
     * The match is exact and case-sensitive, so "sms" gives UNKNOWN__, not SMS.
     */
    fun safeValueOf(rawValue: String): MfaType {
      for (value in MfaType.values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<MfaType> = arrayOf(NONE, SMS, VIRTUAL)
  }
}
