/*
 * Writes the onboarding personal-details mutation's one variable, "profilePersonalDetailsInput",
 * as a single JSON object. fromJson throws, since variables only leave the client.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.SetOnBoardingPersonalDetailsMutation
import com.galvoto.type.adapter.ExposedListenerOnboardingProfilePersonalDetailsInput_InputAdapter

object SetOnBoardingPersonalDetailsMutation_VariablesAdapter : Adapter<SetOnBoardingPersonalDetailsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetOnBoardingPersonalDetailsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SetOnBoardingPersonalDetailsMutation,
  ) {
    writer.name("profilePersonalDetailsInput")
    // There is no nullable() in the chain, so the input must be non-null. obj() opens and closes
    // the JSON object around the fields that
    // ExposedListenerOnboardingProfilePersonalDetailsInput_InputAdapter writes.
    ExposedListenerOnboardingProfilePersonalDetailsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.profilePersonalDetailsInput)
  }
}
