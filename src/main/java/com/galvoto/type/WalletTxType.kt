/*
 * Mirrors the GraphQL WalletTxType enum: three known constants keep their wire strings in
 * rawValue, and type lists the same three names without UNKNOWN__.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class WalletTxType(
  val rawValue: String
) {
  BEATCOINS("BEATCOINS"),
  PROMO("PROMO"),
  REVENUE("REVENUE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {

    val type: EnumType = EnumType(
      name = "WalletTxType",
      values = listOf(
          "BEATCOINS",
          "PROMO",
          "REVENUE"
      )
    )

    /**
     * Unmatched input, including case variants like "promo", maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): WalletTxType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    fun knownValues(): Array<WalletTxType> = arrayOf(
        BEATCOINS,
        PROMO,
        REVENUE,
      )
  }
}
