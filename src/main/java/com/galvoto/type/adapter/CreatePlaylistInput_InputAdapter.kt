/*
 * Writes a CreatePlaylistInput as name/value pairs inside an open JSON object for a GraphQL
 * request; decoding one always throws. Each of the four Optional fields is written only when
 * Present.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.galvoto.type.CreatePlaylistInput

object CreatePlaylistInput_InputAdapter : Adapter<CreatePlaylistInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePlaylistInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatePlaylistInput,
  ) {
    // Absent fields leave no key, so a title-only input writes just "title".
    if (value.description is Optional.Present) {
      writer.name("description")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.description as Optional.Present))
    }
    if (value.tags is Optional.Present) {
      writer.name("tags")
      // tags is a nullable list of nullable strings: Present(null) writes null, while
      // Present(listOf("rock", null)) writes ["rock",null].
      NullableStringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, (value.tags as Optional.Present))
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, (value.title as Optional.Present))
    }
    if (value.visibility is Optional.Present) {
      writer.name("visibility")
      // visibility goes through the Visibility adapter, with nullable() letting Present(null)
      // write null instead of an enum value.
      Visibility_ResponseAdapter.nullable().present()
          .toJson(writer, customScalarAdapters, (value.visibility as Optional.Present))
    }
  }
}
