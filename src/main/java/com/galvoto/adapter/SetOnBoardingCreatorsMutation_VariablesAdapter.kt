/*
 * Writes the onboarding-creators mutation's single variable, "musiciansInput", as a JSON array of
 * input objects. fromJson always throws, because variables are never parsed from JSON.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.SetOnBoardingCreatorsMutation
import com.galvoto.type.adapter.ExposedListenerOnboardingMusicianInput_InputAdapter

object SetOnBoardingCreatorsMutation_VariablesAdapter : Adapter<SetOnBoardingCreatorsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetOnBoardingCreatorsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SetOnBoardingCreatorsMutation,
  ) {
    writer.name("musiciansInput")
    // list() has no outer nullable(), so the list must be non-null, while the inner nullable()
    // lets individual entries be null and written as JSON null. Non-null entries become objects
    // via ExposedListenerOnboardingMusicianInput_InputAdapter.
    ExposedListenerOnboardingMusicianInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.musiciansInput)
  }
}
