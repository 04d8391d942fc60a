package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

/**
 *Enum for representing different possible album statuses
 */
enum class AlbumStatus(override val rawValue: String) : EnumValue {
  /**
   *Wildcard for queries
   */
  ANY("ANY"),
  /**
   *Archived item
   */
  ARCHIVED("ARCHIVED"),
  DECLINED("DECLINED"),
  /**
   *The Album has been sent to the Distributors
   */
  DISTRIBUTED("DISTRIBUTED"),
  /**
   *Down item
   */
  DOWN("DOWN"),
  /**
   *The AlbumStatus is a draft
   */
  DRAFT("DRAFT"),
  /**
   *Error item
   */
  ERROR("ERROR"),
  PROCESSING("PROCESSING"),
  /**
   *The Album has been published
   */
  PUBLISHED("PUBLISHED"),
  /**
   *The Album has been submitted and is currently being reviewed
   */
  UNDER_REVIEW("UNDER_REVIEW"),
  /**
   *The album has been submitted but is unpaid.
   */
  UNPAID("UNPAID"),
  /**
   *Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Raw values the enum does not list map to UNKNOWN__ instead of throwing as valueOf would.
     * Matching is exact and case-sensitive, so "published" also gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): AlbumStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
