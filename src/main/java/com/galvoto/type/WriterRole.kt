/*
 * Lists writer roles as Apollo enum values, and safeValueOf compares the string against each
 * rawValue: "COMPOSER" gives COMPOSER, while "LYRICIST" gives UNKNOWN__.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class WriterRole(override val rawValue: String) : EnumValue {
  AUTHOR("AUTHOR"),
  COMPOSER("COMPOSER"),
  COMPOSER_AND_AUTHOR("COMPOSER_AND_AUTHOR"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): WriterRole = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
