/*
 * Maps collaboration status strings to enum constants. safeValueOf turns any string outside the
 * seven statuses in the EnumType into UNKNOWN__ instead of failing.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * collaboration status
 */
@Suppress("ENUM_CLASS_IN_EXTERNAL_DECLARATION_WARNING")
enum class CollaborationStatus(
  val rawValue: String,
) {
  /**
   * collaboration active
   */
  ACTIVE("ACTIVE"),
  /**
   * collaboration archived
   */
  ARCHIVED("ARCHIVED"),
  /**
   * collaboration confirmed
   */
  CONFIRMED("CONFIRMED"),
  /**
   * collaboration inactive
   */
  INACTIVE("INACTIVE"),
  /**
   * collaboration invited
   */
  INVITED("INVITED"),
  /**
   * collaboration pending
   */
  PENDING("PENDING"),
  /**
   * user rejected collaboration
   */
  REJECTED("REJECTED"),
  /**
   * Fallback for unrecognised strings, so it is left out of the EnumType list and of knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("CollaborationStatus", listOf("ACTIVE", "ARCHIVED", "CONFIRMED",
        "INACTIVE", "INVITED", "PENDING", "REJECTED"))

    /**
     * Scans the entries for an exact, case-sensitive rawValue match, so "active" in lowercase
     * returns UNKNOWN__ rather than ACTIVE.
     */
    fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues() = entries.filterNot { value -> value == UNKNOWN__ }.toTypedArray()
  }
}
