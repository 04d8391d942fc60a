package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

/**
 * Represents a publisher management type.
 */
enum class PublisherManagementType(
  override val rawValue: String
) : EnumValue {
  ADMINISTRATION("ADMINISTRATION"),
  CO_PUBLISHING("CO_PUBLISHING"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognised strings, including other casings, return UNKNOWN__, which is neither
     * ADMINISTRATION nor CO_PUBLISHING.
     */
    fun safeValueOf(rawValue: String): PublisherManagementType =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
