/*
 * Lists the track bundle progress states that are exchanged as GraphQL strings.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class TrackBundleProgress(
  override val rawValue: String
) : EnumValue {
  COMPLETE("COMPLETE"),
  ERROR("ERROR"),
  GENERATING_HLS("GENERATING_HLS"),
  GENERATING_MP3("GENERATING_MP3"),
  GENERATING_STREAM("GENERATING_STREAM"),
  PENDING("PENDING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans values() for an exact, case-sensitive rawValue match. Any string that matches nothing,
     * such as "pending", yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TrackBundleProgress =
      values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
