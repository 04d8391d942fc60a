/*
 * Writes the onboarding-tags mutation's variable "tags" as a JSON array of strings. Reading
 * variables back is refused.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.galvoto.SetOnBoardingTagsMutation

object SetOnBoardingTagsMutation_VariablesAdapter : Adapter<SetOnBoardingTagsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetOnBoardingTagsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SetOnBoardingTagsMutation,
  ) {
    writer.name("tags")
    // list() requires a non-null list, while NullableStringAdapter lets each tag be null. An empty
    // list is written as [].
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
  }
}
