/*
 * Maps raw notification group strings to enum constants, with UNKNOWN__ as the fallback that type
 * and knownValues both leave out.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class NotificationGroup(
  val rawValue: String
) {
  ALL("ALL"),
  MARKETPLACE("MARKETPLACE"),
  PROPAGE("PROPAGE"),
  STUDIO("STUDIO"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "NotificationGroup",
      values = listOf("ALL", "MARKETPLACE", "PROPAGE", "STUDIO")
    )

    /**
     * For example, "STUDIO" returns STUDIO, but "studio" or an empty string returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): NotificationGroup {
      for (value in NotificationGroup.values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    fun knownValues(): Array<NotificationGroup> = arrayOf(ALL, MARKETPLACE, PROPAGE, STUDIO)
  }
}
