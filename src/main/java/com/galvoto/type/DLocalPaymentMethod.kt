/*
 * Maps raw strings to payment methods, with UNKNOWN__ for values the schema type does not list.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class DLocalPaymentMethod(
  val rawValue: String,
) {
  CREDIT_CARD("CREDIT_CARD"),
  PIX("PIX"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("DLocalPaymentMethod", listOf("CREDIT_CARD", "PIX"))

    /**
     * A string matching no entry, such as "OTHER", returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): DLocalPaymentMethod = entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<DLocalPaymentMethod> = arrayOf(CREDIT_CARD,PIX)
  }
}
