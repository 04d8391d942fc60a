/*
 * Maps the schema's four TxTarget values to constants that hold their wire strings, with UNKNOWN__
 * as the fallback.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class TxTarget(val rawValue: String) {
  BANK_ACCOUNT("BANK_ACCOUNT"),
  PAYPAL("PAYPAL"),
  STRIPE("STRIPE"),
  WALLET("WALLET"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "TxTarget",
      values = listOf("BANK_ACCOUNT", "PAYPAL", "STRIPE", "WALLET")
    )

    fun safeValueOf(rawValue: String): TxTarget = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Leaves out UNKNOWN__, so callers can iterate over the real targets without the fallback.
     */
    fun knownValues(): Array<TxTarget> = arrayOf(
      BANK_ACCOUNT,
      PAYPAL,
      STRIPE,
      WALLET
    )
  }
}
