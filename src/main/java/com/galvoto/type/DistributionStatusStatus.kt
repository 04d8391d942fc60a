/*
 * Lists the states a distribution status can report, and each constant holds the exact string used
 * on the wire.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class DistributionStatusStatus(override val rawValue: String) : EnumValue {
  ASSET_MISSING("ASSET_MISSING"),
  AWAITING("AWAITING"),
  BLOCKED("BLOCKED"),
  CANCELLED("CANCELLED"),
  FAILURE("FAILURE"),
  NOT_AVAILABLE("NOT_AVAILABLE"),
  PENDING("PENDING"),
  REJECTED("REJECTED"),
  SUCCESS("SUCCESS"),
  TAKE_DOWN("TAKE_DOWN"),
  WORKING("WORKING"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "success" gives UNKNOWN__, not SUCCESS.
     */
    fun safeValueOf(rawValue: String): DistributionStatusStatus = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
