/*
 * Lists the sizes of an energy variation, and each is mapped to its GraphQL string, with UNKNOWN__
 * as the fallback.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class EnergyVariation(override val rawValue: String) : EnumValue {
  LARGE("LARGE"),
  MEDIUM("MEDIUM"),
  SMALL("SMALL"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact; no match gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EnergyVariation = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
