/*
 * Converts PlaylistSortProperty to and from a JSON string via safeValueOf and rawValue.
 * PlaylistSortFieldInput_InputAdapter wraps it in nullable() for its playlistSortProperty field.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.PlaylistSortProperty

object PlaylistSortProperty_ResponseAdapter : Adapter<PlaylistSortProperty> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistSortProperty {
    // The !! throws NullPointerException on a null string.
    val rawValue = reader.nextString()!!
    return PlaylistSortProperty.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaylistSortProperty,
  ) {
    // Writes the bare string.
    writer.value(value.rawValue)
  }
}
