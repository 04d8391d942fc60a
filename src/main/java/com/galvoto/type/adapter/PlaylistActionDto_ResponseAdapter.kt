/*
 * Maps PlaylistActionDto to and from a JSON string, parsing with safeValueOf and writing rawValue.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.PlaylistActionDto

object PlaylistActionDto_ResponseAdapter : Adapter<PlaylistActionDto> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistActionDto {
    // The !! throws NullPointerException if nextString returns null.
    val rawValue = reader.nextString()!!
    return PlaylistActionDto.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaylistActionDto,
  ) {
    // No braces or name are written here, only the string.
    writer.value(value.rawValue)
  }
}
