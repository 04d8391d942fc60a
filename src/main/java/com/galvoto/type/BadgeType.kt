/*
 * Converts raw badge strings from the GraphQL schema into enum constants, falling back to
 * UNKNOWN__ for any value not listed.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * The badge type
 */
enum class BadgeType(val rawValue: String) {
  /**
   * Business Account
   */
  BUSINESS("BUSINESS"),
  /**
   * Premium
   */
  PREMIUM("PREMIUM"),
  /**
   * Reported
   */
  REPORTED("REPORTED"),
  /**
   * Verified
   */
  VERIFIED("VERIFIED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "BadgeType",
      listOf("BUSINESS", "PREMIUM", "REPORTED", "VERIFIED")
    )

    fun safeValueOf(rawValue: String): BadgeType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Leaves out UNKNOWN__, so it returns only the four schema values.
     */
    fun knownValues(): Array<BadgeType> = arrayOf(BUSINESS, PREMIUM, REPORTED, VERIFIED)
  }
}
