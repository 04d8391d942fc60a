/*
 * Maps the schema's address type strings to enum constants and gives Apollo the type descriptor
 * used for this enum.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING", "DEPRECATION")
enum class AddressType(val rawValue: kotlin.String) {
  BILLING("BILLING"),
  SHIPPING("SHIPPING"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "AddressType",
      values = listOf("BILLING", "SHIPPING")
    )

    /**
     * Searches by rawValue and never throws: an unlisted string such as "HOME" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues() = arrayOf(BILLING, SHIPPING)
  }
}
