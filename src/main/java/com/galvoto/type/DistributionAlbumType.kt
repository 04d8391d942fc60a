/*
 * Album kind enum for distribution, with UNKNOWN__ catching any raw value from the server that
 * this client does not list.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class DistributionAlbumType(override val rawValue: String) : EnumValue {
  ALBUM("ALBUM"),
  SINGLE("SINGLE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DistributionAlbumType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
