/*
 * Writes a PlaylistSortFieldInput as JSON, sending its single optional playlistSortProperty field
 * only when it is Optional.Present. Reading it throws.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.galvoto.type.PlaylistSortFieldInput

object PlaylistSortFieldInput_InputAdapter : Adapter<PlaylistSortFieldInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistSortFieldInput {
    // Throws IllegalStateException on every call; there is no read path.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaylistSortFieldInput,
  ) {
    if (value.playlistSortProperty is Optional.Present) {
      writer.name("playlistSortProperty")
      // The value is written as PlaylistSortProperty's rawValue string, or as JSON null when
      // Present holds null.
      PlaylistSortProperty_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.playlistSortProperty)
    }
  }
}
