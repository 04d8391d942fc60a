/*
 * Maps the raw strings INSTRUMENTAL and VOCAL to constants, with UNKNOWN__ for anything else.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class Instrumentation(
  override val rawValue: String
) : EnumValue {
  INSTRUMENTAL("INSTRUMENTAL"),
  VOCAL("VOCAL"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * This is a linear search, and a string that matches no constant returns UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): Instrumentation = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
