package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * contract types that can be sold
 */
@Suppress("ENUM_CLASS_IN_EXTERNAL_DECLARATION_WARNING")
enum class ContractType(
  val rawValue: String,
) {
  /**
   * Contract type containing an album
   */
  ALBUM("ALBUM"),
  /**
   * Contract type containing a service
   */
  SERVICE("SERVICE"),
  /**
   * Contract type containing a sound kit
   */
  SOUNDKIT("SOUNDKIT"),
  /**
   * Contract type containing a track
   */
  TRACK("TRACK"),
  /**
   * Fallback for contract types not declared above; excluded from the schema list.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Must list every rawValue except UNKNOWN__.
     */
    val type: EnumType = EnumType("ContractType", listOf("ALBUM", "SERVICE", "SOUNDKIT", "TRACK"))

    /**
     * Exact, case-sensitive match on rawValue; an empty or unknown string yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues() = entries.filterNot { value -> value == UNKNOWN__ }.toTypedArray()
  }
}
