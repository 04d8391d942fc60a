/*
 * Lists the contract categories, and safeValueOf turns raw strings into constants with UNKNOWN__
 * as the fallback.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * contract category types
 */
@Suppress("ENUM_CLASS_IN_EXTERNAL_DECLARATION_WARNING")
enum class ContractCategory(
  val rawValue: String,
) {
  /**
   * Exclusive tracks
   */
  EXCLUSIVE("EXCLUSIVE"),
  /**
   * Free tracks
   */
  FREE("FREE"),
  /**
   * Tracks with a price
   */
  REGULAR("REGULAR"),
  /**
   * SONG is in the EnumType values, so knownValues returns it like the others.
   */
  SONG("SONG"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ContractCategory", listOf("EXCLUSIVE", "FREE", "REGULAR", "SONG"))

    fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Drops only UNKNOWN__ and returns the four real categories in declaration order.
     */
    fun knownValues() = entries.filterNot { value -> value == UNKNOWN__ }.toTypedArray()
  }
}
