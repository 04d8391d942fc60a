/*
 * Writes an UpdatePlaylistInput as the fields of a GraphQL input object and refuses to decode one.
 * Every field whose Optional is Absent is left out, so only the fields the caller set are sent.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.galvoto.type.UpdatePlaylistInput

object UpdatePlaylistInput_InputAdapter : Adapter<UpdatePlaylistInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlaylistInput {
    // Input only: nothing here can be built from a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdatePlaylistInput,
  ) {
    // A Present(null) description is still written, as an explicit JSON null.
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    if (value.tags is Optional.Present) {
      writer.name("tags")
      // tags is a nullable list of non-null strings, written as a JSON array.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tags)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
    if (value.visibility is Optional.Present) {
      writer.name("visibility")
      // visibility reuses the enum's response adapter, which writes its rawValue string.
      Visibility_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.visibility)
    }
  }
}
