/*
 * Serializes the playlist update's variables: playlistId as a string and the playlist changes as a
 * nested input object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.UpdatePlaylistMutation
import com.galvoto.type.adapter.UpdatePlaylistInput_InputAdapter

object UpdatePlaylistMutation_VariablesAdapter : Adapter<UpdatePlaylistMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePlaylistMutation {
    // Throws on every call, since these variables are never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdatePlaylistMutation,
  ) {
    // Both keys are required and are written on every call, playlistId first.
    writer.name("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
    writer.name("playlist")
    // obj() supplies the braces around the fields that UpdatePlaylistInput_InputAdapter writes.
    UpdatePlaylistInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.playlist)
  }
}
