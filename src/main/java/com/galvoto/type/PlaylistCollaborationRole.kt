/*
 * Maps collaboration role strings to MANAGER, PLAYLISTER or VIEWER, and uses UNKNOWN__ for
 * anything else.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class PlaylistCollaborationRole(
  val rawValue: String,
) {
  MANAGER("MANAGER"),
  PLAYLISTER("PLAYLISTER"),
  VIEWER("VIEWER"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "PlaylistCollaborationRole",
      values = listOf("MANAGER", "PLAYLISTER", "VIEWER")
    )

    /**
     * For example, "EDITOR" matches no entry's rawValue, so the loop ends and UNKNOWN__ is
     * returned.
     */
    fun safeValueOf(rawValue: String): PlaylistCollaborationRole {
      for (entry in values()) {
        if (entry.rawValue == rawValue) return entry
      }
      return UNKNOWN__
    }

    /**
     * Returns the three real roles, without UNKNOWN__.
     */
    fun knownValues(): Array<PlaylistCollaborationRole> = arrayOf(
      MANAGER,
      PLAYLISTER,
      VIEWER,
    )
  }
}
