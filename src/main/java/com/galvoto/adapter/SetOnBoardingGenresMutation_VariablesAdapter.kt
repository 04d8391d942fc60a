/*
 * Serializes the onboarding-genres mutation's variable "genres" as a JSON array of strings. The
 * reverse direction always throws.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.galvoto.SetOnBoardingGenresMutation

object SetOnBoardingGenresMutation_VariablesAdapter : Adapter<SetOnBoardingGenresMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetOnBoardingGenresMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SetOnBoardingGenresMutation,
  ) {
    writer.name("genres")
    // The list itself must be non-null, but NullableStringAdapter accepts null elements. For
    // example, ["rock", null] is written as ["rock",null].
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.genres)
  }
}
