/*
 * Serializes the variables of the mutation that refuses a playlist collaboration, which are just
 * the non-null string "playlistId". fromJson always throws, since variables go only from client to
 * server.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.RefuseCollaborationToPlaylistMutation

object RefuseCollaborationToPlaylistMutation_VariablesAdapter : Adapter<RefuseCollaborationToPlaylistMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefuseCollaborationToPlaylistMutation {
    // Reached only if this adapter is used for reading, which it does not support.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RefuseCollaborationToPlaylistMutation,
  ) {
    // The value is written by StringAdapter, so a null playlistId cannot be sent.
    writer.name("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
  }
}
