/*
 * Lists the request kinds for a distribution status, and each constant holds its GraphQL wire
 * string.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class DistributionStatusRequestType(override val rawValue: String) : EnumValue {
  PUBLISH("PUBLISH"),
  TAKEDOWN("TAKEDOWN"),
  VERIFY("VERIFY"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A string that matches no constant maps to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): DistributionStatusRequestType = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
