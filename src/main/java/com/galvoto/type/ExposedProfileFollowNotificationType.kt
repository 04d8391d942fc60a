/*
 * Maps the GraphQL enum ExposedProfileFollowNotificationType to Kotlin constants for the four
 * followable content kinds, with UNKNOWN__ absorbing any string this client does not list.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class ExposedProfileFollowNotificationType(
  val rawValue: String,
) {
  /**
   * Album
   */
  ALBUM("ALBUM"),
  /**
   * Playlist
   */
  PLAYLIST("PLAYLIST"),
  /**
   * SoundKit
   */
  SOUND_KIT("SOUND_KIT"),
  /**
   * Track
   */
  TRACK("TRACK"),
  /**
   * An enum value that isn't statically known to this client version.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Schema descriptor with the four known names only; UNKNOWN__ is client-side and is never
     * listed here or in knownValues().
     */
    val type: EnumType = EnumType(
      name = "ExposedProfileFollowNotificationType",
      values = listOf(
        "ALBUM",
        "PLAYLIST",
        "SOUND_KIT",
        "TRACK"
      )
    )

    fun knownValues(): Array<ExposedProfileFollowNotificationType> {
        return arrayOf(
          ALBUM,
          PLAYLIST,
          SOUND_KIT,
          TRACK,
      )
    }

    fun safeValueOf(rawValue: String): ExposedProfileFollowNotificationType {
      // Exact, case-sensitive match on rawValue, for example "SOUND_KIT" gives SOUND_KIT, while
      // "SoundKit" gives UNKNOWN__.
      return ExposedProfileFollowNotificationType.values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
