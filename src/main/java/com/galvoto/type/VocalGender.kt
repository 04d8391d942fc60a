/*
 * Lists the vocal gender values Apollo reads and writes by raw string, and safeValueOf maps any
 * unrecognized string to UNKNOWN__ instead of throwing.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class VocalGender(override val rawValue: String) : EnumValue {
  FEMALE("FEMALE"),
  MALE("MALE"),
  MIXED("MIXED"),
  NONE("NONE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): VocalGender = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
