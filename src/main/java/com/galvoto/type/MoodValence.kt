package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

/**
 * Valence groups moods by degree of positivity or negativity.
 */
enum class MoodValence(
  override val rawValue: String
) : EnumValue {
  NEGATIVE("NEGATIVE"),
  NEUTRAL("NEUTRAL"),
  POSITIVE("POSITIVE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unknown strings map to UNKNOWN__, so callers must handle it alongside the three valences.
     */
    fun safeValueOf(rawValue: String): MoodValence = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
