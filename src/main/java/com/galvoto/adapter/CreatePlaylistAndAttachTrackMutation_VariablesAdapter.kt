/*
 * Writes the variables of CreatePlaylistAndAttachTrackMutation: a playlist object built by the
 * CreatePlaylistInput adapter, then a required trackId string; decoding throws.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.CreatePlaylistAndAttachTrackMutation
import com.galvoto.type.adapter.CreatePlaylistInput_InputAdapter

object CreatePlaylistAndAttachTrackMutation_VariablesAdapter : Adapter<CreatePlaylistAndAttachTrackMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePlaylistAndAttachTrackMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreatePlaylistAndAttachTrackMutation,
  ) {
    // The playlist fields sit in their own nested object, opened and closed by obj().
    writer.name("playlist")
    CreatePlaylistInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.playlist)
    // trackId is a sibling of playlist at the top level of the variables, not part of the playlist
    // object.
    writer.name("trackId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackId)
  }
}
