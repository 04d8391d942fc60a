package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class RmAssetStatus(
  override val rawValue: String
) : EnumValue {
  /**
   * Asset is archived
   */
  ARCHIVED("ARCHIVED"),
  /**
   * Asset is a draft
   */
  DRAFT("DRAFT"),
  /**
   * Asset is not tracking
   */
  NOT_TRACKING("NOT_TRACKING"),
  /**
   * Payment has failed
   */
  PAYMENT_FAILED("PAYMENT_FAILED"),
  /**
   * Asset is being processed
   */
  PROCESSING("PROCESSING"),
  /**
   * Asset processing has failed
   */
  PROCESSING_FAILED("PROCESSING_FAILED"),
  /**
   * Asset is tracking
   */
  TRACKING("TRACKING"),
  /**
   * Fallback value when ENUM returns an unknown value
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unlike valueOf, this never throws: any unmatched string, including a case difference,
     * becomes UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RmAssetStatus = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
