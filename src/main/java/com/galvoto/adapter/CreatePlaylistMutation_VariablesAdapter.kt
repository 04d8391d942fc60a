/*
 * Writes CreatePlaylistMutation's only variable, playlist, as a nested object through the
 * CreatePlaylistInput adapter; reading variables throws.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.CreatePlaylistMutation
import com.galvoto.type.adapter.CreatePlaylistInput_InputAdapter

object CreatePlaylistMutation_VariablesAdapter : Adapter<CreatePlaylistMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePlaylistMutation {
    // Decoding is unsupported here; this adapter only writes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreatePlaylistMutation,
  ) {
    writer.name("playlist")
    // Shares the playlist input adapter with CreatePlaylistAndAttachTrackMutation, so both
    // requests encode a playlist the same way.
    CreatePlaylistInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.playlist)
  }
}
