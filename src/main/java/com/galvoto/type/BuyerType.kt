/*
 * Converts a buyer kind string into BUSINESS or INDIVIDUAL, with UNKNOWN__ for any other value.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * Different buyer types.
 */
enum class BuyerType(val rawValue: String) {
  /**
   * business
   */
  BUSINESS("BUSINESS"),
  /**
   * individual
   */
  INDIVIDUAL("INDIVIDUAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "BuyerType",
      listOf("BUSINESS", "INDIVIDUAL")
    )

    /**
     * The match on rawValue is case-sensitive, so "business" maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BuyerType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<BuyerType> = arrayOf(BUSINESS, INDIVIDUAL)
  }
}
