package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * The deliverables included in a contract
 */
@Suppress("ENUM_CLASS_IN_EXTERNAL_DECLARATION_WARNING")
enum class ContractDeliverable(
  val rawValue: String,
) {
  /**
   * Delivery of binary files
   */
  BINARY("BINARY"),
  /**
   * Delivery of a sound in MP3 format
   */
  MP3("MP3"),
  /**
   * Delivery of a tagged sound in MP3 format
   */
  MP3_TAGGED("MP3_TAGGED"),
  /**
   * Delivery of multitrack sounds
   */
  STEMS("STEMS"),
  /**
   * Delivery of a sound in WAV format
   */
  WAV("WAV"),
  /**
   * Zipped version of the assets selected
   */
  ZIP("ZIP"),
  /**
   * Fallback for deliverable strings not declared above; excluded from the schema list.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Must hold every rawValue except UNKNOWN__, in the same order as the entries.
     */
    val type: EnumType = EnumType("ContractDeliverable", listOf("BINARY", "MP3", "MP3_TAGGED", "STEMS",
        "WAV", "ZIP"))

    /**
     * Returns UNKNOWN__ when no rawValue matches exactly.
     */
    fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues() = entries.filterNot { value -> value == UNKNOWN__ }.toTypedArray()
  }
}
