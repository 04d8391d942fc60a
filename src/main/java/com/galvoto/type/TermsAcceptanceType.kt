/*
 * Maps the schema's two terms-acceptance kinds to constants that carry their wire strings.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class TermsAcceptanceType(val rawValue: String) {
  EXPLICIT("EXPLICIT"),
  IMPLICIT("IMPLICIT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "TermsAcceptanceType",
      values = listOf("EXPLICIT", "IMPLICIT")
    )

    /**
     * Only an exact match counts, so "IMPLICIT" gives IMPLICIT while "Implicit" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TermsAcceptanceType = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__

    fun knownValues(): Array<TermsAcceptanceType> = arrayOf(
      EXPLICIT,
      IMPLICIT
    )
  }
}
