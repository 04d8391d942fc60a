package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * Communication channel types
 */
@Suppress("ENUM_CLASS_IN_EXTERNAL_DECLARATION_WARNING")
enum class Channel(
  val rawValue: String,
) {
  /**
   * Communication via email
   */
  EMAIL("EMAIL"),
  /**
   * In-App communication via application
   */
  INAPP("INAPP"),
  /**
   * Mobile communication via push notifications
   */
  PUSH("PUSH"),
  /**
   * Catch-all for strings the enum does not list, never sent back.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("Channel", listOf("EMAIL", "INAPP", "PUSH"))

    /**
     * Unlisted or differently cased strings give UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues() = entries.filterNot { value -> value == UNKNOWN__ }.toTypedArray()
  }
}
