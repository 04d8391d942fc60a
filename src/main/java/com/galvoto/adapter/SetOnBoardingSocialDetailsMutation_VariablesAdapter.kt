/*
 * Serializes the onboarding social-details mutation's variable "profileSocialDetailsInput" as one
 * JSON object. Any attempt to parse variables throws IllegalStateException.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.SetOnBoardingSocialDetailsMutation
import com.galvoto.type.adapter.ExposedListenerOnboardingProfileSocialDetailsInput_InputAdapter

object SetOnBoardingSocialDetailsMutation_VariablesAdapter : Adapter<SetOnBoardingSocialDetailsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetOnBoardingSocialDetailsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SetOnBoardingSocialDetailsMutation,
  ) {
    writer.name("profileSocialDetailsInput")
    // obj() without nullable() means a null input cannot be written. The object's brackets come
    // from obj(), and its fields come from
    // ExposedListenerOnboardingProfileSocialDetailsInput_InputAdapter.
    ExposedListenerOnboardingProfileSocialDetailsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.profileSocialDetailsInput)
  }
}
