/*
 * Maps ExposedListenerOnboardingStep to and from the plain JSON string it is carried as: reading
 * goes through safeValueOf, and writing emits rawValue.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.ExposedListenerOnboardingStep

object ExposedListenerOnboardingStep_ResponseAdapter : Adapter<ExposedListenerOnboardingStep> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExposedListenerOnboardingStep {
    // The !! raises NullPointerException if nextString gives back null.
    val rawValue = reader.nextString()!!
    return ExposedListenerOnboardingStep.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExposedListenerOnboardingStep,
  ) {
    // Only the raw string is written, never a name.
    writer.value(value.rawValue)
  }
}
