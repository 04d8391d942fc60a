/*
 * Maps the schema's five track categories to Kotlin constants, decodes raw strings with
 * safeValueOf, and lists the real values.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class TrackCategory(val rawValue: String) {
  BEAT("BEAT"),
  CHORUS("CHORUS"),
  SONG("SONG"),
  TOP_LINE("TOP_LINE"),
  VOCAL("VOCAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "TrackCategory",
      values = listOf("BEAT", "CHORUS", "SONG", "TOP_LINE", "VOCAL")
    )

    fun safeValueOf(rawValue: String): TrackCategory = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Keeps the same order as the schema list and leaves out UNKNOWN__.
     */
    fun knownValues(): Array<TrackCategory> = arrayOf(
      BEAT,
      CHORUS,
      SONG,
      TOP_LINE,
      VOCAL
    )
  }
}
