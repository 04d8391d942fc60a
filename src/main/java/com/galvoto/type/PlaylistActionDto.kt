/*
 * Maps playlist action strings to enum constants, turning any string not listed here into
 * UNKNOWN__ rather than failing.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class PlaylistActionDto(
  val rawValue: String,
) {
  DELETE("DELETE"),
  EDIT("EDIT"),
  FEATURED("FEATURED"),
  MANAGE_COLLABORATORS("MANAGE_COLLABORATORS"),
  MANAGE_TRACKS("MANAGE_TRACKS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "PlaylistActionDto",
      values = listOf("DELETE", "EDIT", "FEATURED", "MANAGE_COLLABORATORS", "MANAGE_TRACKS")
    )

    /**
     * Walks values() in declaration order, and since each rawValue is unique the first match is
     * the only one possible.
     */
    fun safeValueOf(rawValue: String): PlaylistActionDto {
      for (entry in values()) {
        if (entry.rawValue == rawValue) return entry
      }
      return UNKNOWN__
    }

    /**
     * Returns the five schema actions, leaving out UNKNOWN__.
     */
    fun knownValues(): Array<PlaylistActionDto> = arrayOf(
      DELETE,
      EDIT,
      FEATURED,
      MANAGE_COLLABORATORS,
      MANAGE_TRACKS,
    )
  }
}
