/*
 * Writes an ExposedListenerOnboardingMusicianInput as JSON fields: the required Boolean ad is
 * always written, and memberId only when it is present. Reading this type throws.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.galvoto.type.ExposedListenerOnboardingMusicianInput

object ExposedListenerOnboardingMusicianInput_InputAdapter : Adapter<ExposedListenerOnboardingMusicianInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExposedListenerOnboardingMusicianInput {
    // Decoding is rejected outright with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExposedListenerOnboardingMusicianInput,
  ) {
    // Because ad is non-optional, its name and value are emitted on every call through the
    // non-null BooleanAdapter.
    writer.name("ad")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.ad)
    // An Absent memberId is skipped; Present(null) writes null.
    if (value.memberId is Optional.Present) {
      writer.name("memberId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.memberId)
    }
  }
}
