/*
 * Lists the downloader requirements a contract can have and decodes server strings with a fallback
 * to UNKNOWN__.
 */
package com.galvoto.type

import com.apollographql.apollo.api.EnumValue

enum class ContractDownloaderRequirement(
  override val rawValue: String
) : EnumValue {
  ANONYMOUS("ANONYMOUS"),
  EMAIL("EMAIL"),
  SOCIAL("SOCIAL"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");
  companion object {
    /**
     * Matching is exact and case-sensitive, so "email" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ContractDownloaderRequirement =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
