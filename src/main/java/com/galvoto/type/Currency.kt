package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class Currency(
  val rawValue: String,
) {
  AUD("AUD"),

  BRL("BRL"),

  CAD("CAD"),

  CHF("CHF"),

  DKK("DKK"),

  EUR("EUR"),

  GBP("GBP"),

  INR("INR"),

  JPY("JPY"),

  MXN("MXN"),

  NOK("NOK"),

  NZD("NZD"),

  PLN("PLN"),

  SEK("SEK"),

  USD("USD"),

  ZAR("ZAR"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("Currency", listOf("AUD", "BRL", "CAD", "CHF", "DKK", "EUR", "GBP", "INR", "JPY", "MXN", "NOK", "NZD", "PLN", "SEK", "USD", "ZAR"))

    /**
     * Returns all [Currency] known at compile time
     */
    fun knownValues(): Array<Currency> = arrayOf(
        AUD,
        BRL,
        CAD,
        CHF,
        DKK,
        EUR,
        GBP,
        INR,
        JPY,
        MXN,
        NOK,
        NZD,
        PLN,
        SEK,
        USD,
        ZAR)

    /**
     * Returns the [Currency] that represents the specified [rawValue].
     * Note: unknown values of [rawValue] will return [UNKNOWN__]. You may want to update your schema instead of calling this method directly.
     */
    fun safeValueOf(rawValue: String): Currency = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
