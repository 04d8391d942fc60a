/*
 * Distribution partner enum; safeValueOf returns UNKNOWN__ for any raw string other than an exact
 * match of the two listed partner values.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class DistributionPartner(override val rawValue: String) : EnumValue {
  DASHGO("DASHGO"),
  FUGA("FUGA"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DistributionPartner = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
