/*
 * Maps album category strings to BEAT or SONG, with UNKNOWN__ catching any value this enum does
 * not list.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

@Suppress("NAME_SHADOWING", "DEPRECATION")
enum class AlbumCategory(val rawValue: kotlin.String) {
  BEAT("BEAT"),
  SONG("SONG"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "AlbumCategory",
      values = listOf("BEAT", "SONG")
    )

    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Leaves out UNKNOWN__, so it matches the values listed in type.
     */
    fun knownValues() = arrayOf(BEAT, SONG)
  }
}
