package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * contract status types
 */
@Suppress("ENUM_CLASS_IN_EXTERNAL_DECLARATION_WARNING")
enum class ContractStatus(
  val rawValue: String,
) {
  /**
   * A contract that has been archived
   */
  ARCHIVED("ARCHIVED"),
  /**
   * A contract that has not yet been published
   */
  DRAFT("DRAFT"),
  /**
   * A contract that has been published
   */
  PUBLISHED("PUBLISHED"),
  /**
   * Fallback for status strings not declared above; excluded from the schema list.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ContractStatus", listOf("ARCHIVED", "DRAFT", "PUBLISHED"))

    /**
     * Exact, case-sensitive match on rawValue; for example "draft" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues() = entries.filterNot { value -> value == UNKNOWN__ }.toTypedArray()
  }
}
