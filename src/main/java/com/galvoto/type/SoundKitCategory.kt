/*
 * Maps the schema's SoundKitCategory enum to Kotlin. Each constant carries its wire string, and
 * any unknown string falls back to UNKNOWN__. The companion exposes the schema type and the list
 * of real values.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.EnumType

enum class SoundKitCategory(val rawValue: String) {
  ALL("ALL"),
  DRUM_KIT("DRUM_KIT"),
  LOOPS_AND_SAMPLES("LOOPS_AND_SAMPLES"),
  LOOP_KIT("LOOP_KIT"),
  MIDI_KIT("MIDI_KIT"),
  ONE_SHOTS("ONE_SHOTS"),
  PRESENT_BANK("PRESENT_BANK"),
  PRESET_BANK("PRESET_BANK"),
  SAMPLE_PACK("SAMPLE_PACK"),
  /**
   * UNKNOWN__ exists only on the client and is left out of both the schema value list and
   * knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SoundKitCategory",
      values = listOf("ALL", "DRUM_KIT", "LOOPS_AND_SAMPLES", "LOOP_KIT", "MIDI_KIT", "ONE_SHOTS",
          "PRESENT_BANK", "PRESET_BANK", "SAMPLE_PACK")
    )

    fun safeValueOf(rawValue: String): SoundKitCategory = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    fun knownValues(): Array<SoundKitCategory> = arrayOf(
      ALL,
      DRUM_KIT,
      LOOPS_AND_SAMPLES,
      LOOP_KIT,
      MIDI_KIT,
      ONE_SHOTS,
      PRESENT_BANK,
      PRESET_BANK,
      SAMPLE_PACK
    )
  }
}
