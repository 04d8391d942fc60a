/*
 * Mirrors the GraphQL Visibility enum: each constant keeps its wire string, and type lists the
 * three schema values, leaving out UNKNOWN__.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class Visibility(
  val rawValue: String
) {
  PRIVATE("PRIVATE"),
  PUBLIC("PUBLIC"),
  UNLISTED("UNLISTED"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {

    val type: EnumType = EnumType(
      name = "Visibility",
      values = listOf(
          "PRIVATE",
          "PUBLIC",
          "UNLISTED"
      )
    )

    /**
     * Unmatched strings, such as lowercase "public", return UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): Visibility = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
    fun knownValues(): Array<Visibility> = arrayOf(
        PRIVATE,
        PUBLIC,
        UNLISTED,
      )
  }
}
