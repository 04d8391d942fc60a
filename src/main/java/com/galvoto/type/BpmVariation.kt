/*
 * Maps raw GraphQL strings to BPM variation constants and falls back to UNKNOWN__ instead of
 * throwing.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class BpmVariation(
  override val rawValue: String
) : EnumValue {
  LARGE("LARGE"),
  MEDIUM("MEDIUM"),
  SMALL("SMALL"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * Scans all constants in order, so "HUGE" matches none and returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BpmVariation = values().find { it.rawValue == rawValue }
    ?: UNKNOWN__
  }
}
