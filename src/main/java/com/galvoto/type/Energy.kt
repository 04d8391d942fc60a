/*
 * Lists five energy levels, and each is mapped to its GraphQL string, with UNKNOWN__ as the
 * fallback.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class Energy(override val rawValue: String) : EnumValue {
  HIGH("HIGH"),
  LOW("LOW"),
  MEDIUM("MEDIUM"),
  VERY_HIGH("VERY_HIGH"),
  VERY_LOW("VERY_LOW"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A lookup that finds no match returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): Energy = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
