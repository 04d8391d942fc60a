package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

/**
 * Status in the publishing process.
 */
enum class PublishingStatus(
  override val rawValue: String
) : EnumValue {
  /**
   * Constants are alphabetical, not in workflow order, so ordinals imply no progression.
   */
  ARCHIVED("ARCHIVED"),
  DEAL_UNDER_REVIEW("DEAL_UNDER_REVIEW"),
  DRAFT("DRAFT"),
  INCOMPLETE("INCOMPLETE"),
  PROCESSING("PROCESSING"),
  PUBLISHED("PUBLISHED"),
  REJECTED("REJECTED"),
  UNDER_REVIEW("UNDER_REVIEW"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unlisted strings return UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): PublishingStatus = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
