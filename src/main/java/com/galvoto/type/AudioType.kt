/*
 * Maps audio format names from the GraphQL schema to Kotlin constants, with UNKNOWN__ catching any
 * raw string the enum does not list.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

/**
 * The different options of Audio types
 */
enum class AudioType(val rawValue: String) {
  /**
   * HLS
   */
  HLS("HLS"),
  /**
   * MP3
   */
  MP3("MP3"),
  /**
   * MPEG
   */
  MPEG("MPEG"),
  /**
   * VND_WAVE
   */
  VND_WAVE("VND_WAVE"),
  /**
   * WAV
   */
  WAV("WAV"),
  /**
   * WAVE
   */
  WAVE("WAVE"),
  /**
   * X_MP3
   */
  X_MP3("X_MP3"),
  /**
   * X_MPEG
   */
  X_MPEG("X_MPEG"),
  /**
   * X_WAV
   */
  X_WAV("X_WAV"),
  /**
   * X_WAVE
   */
  X_WAVE("X_WAVE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the ten known names and leaves UNKNOWN__ out.
     */
    val type: EnumType = EnumType(
      "AudioType",
      listOf("HLS", "MP3", "MPEG", "VND_WAVE", "WAV", "WAVE", "X_MP3", "X_MPEG", "X_WAV", "X_WAVE")
    )

    /**
     * Searches every constant linearly by rawValue, so an unlisted string such as "OGG" yields
     * UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): AudioType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<AudioType> = arrayOf(HLS, MP3, MPEG, VND_WAVE, WAV, WAVE, X_MP3, X_MPEG, X_WAV, X_WAVE)
  }
}
