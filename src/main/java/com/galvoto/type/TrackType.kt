package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

/**
 * BEAT - BEAT
 * CHORUS - CHORUS
 * SONG - SONG
 * TOP_LINE - TOP_LINE
 * VOCAL - VOCAL
 */
enum class TrackType(
  override val rawValue: String
) : EnumValue {
  BEAT("BEAT"),
  CHORUS("CHORUS"),
  SONG("SONG"),
  TOP_LINE("TOP_LINE"),
  VOCAL("VOCAL"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any unmatched raw value, including values added on the server later, gives UNKNOWN__ instead
     * of throwing.
     */
    fun safeValueOf(rawValue: String): TrackType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
