/*
 * Mirrors the GraphQL WalletTxOperation enum with four known constants plus UNKNOWN__, which
 * stands in for any wire string outside the schema list.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class WalletTxOperation(
  val rawValue: String
) {
  CREDIT("CREDIT"),
  DEBIT("DEBIT"),
  RETAIN("RETAIN"),
  SET("SET"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {

    val type: EnumType = EnumType(
      name = "WalletTxOperation",
      values = listOf(
          "CREDIT",
          "DEBIT",
          "RETAIN",
          "SET"
      )
    )

    /**
     * Case-sensitive match on rawValue, so "REFUND" returns UNKNOWN__ instead of throwing as
     * valueOf would.
     */
    fun safeValueOf(rawValue: String): WalletTxOperation = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    fun knownValues(): Array<WalletTxOperation> = arrayOf(
        CREDIT,
        DEBIT,
        RETAIN,
        SET,
      )
  }
}
