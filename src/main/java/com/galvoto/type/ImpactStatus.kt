package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * Parse with safeValueOf, not valueOf, which throws on unrecognised names.
 */
enum class ImpactStatus(
  /**
   * The raw value as returned by the server
   */
  val rawValue: String
) {
  PROCESSING("PROCESSING"),

  PUBLISHED("PUBLISHED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only server values; UNKNOWN__ is client-side, so keep this list and knownValues() in
     * step when adding a constant.
     */
    val type: EnumType = EnumType("ImpactStatus", listOf("PROCESSING", "PUBLISHED"))

    /**
     * Safely transforms a raw string into the corresponding enum value without throwing
     * exceptions. This can be useful if the server added an enum value before this client
     * was updated.
     *
     * @param rawValue the raw value returned by the server
     * @return the matching enum constant or UNKNOWN__ if none was found
     * @see [knownValues] to get a list of known values
     */
    fun safeValueOf(rawValue: String): ImpactStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * @return the list of known constants for this enum. This can be useful to get a list of values
     * without triggering the [UNKNOWN__] enum value
     */
    fun knownValues(): Array<ImpactStatus> = arrayOf(PROCESSING, PUBLISHED)
  }
}
