/*
 * Serializes the InviteCollaboratorToPlaylistMutation variables: "memberId" and "playlistId" are
 * always written as strings, and "role" only when it was supplied. fromJson always throws
 * IllegalStateException, so the adapter only writes.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.galvoto.InviteCollaboratorToPlaylistMutation
import com.galvoto.type.adapter.PlaylistCollaborationRole_ResponseAdapter

object InviteCollaboratorToPlaylistMutation_VariablesAdapter : Adapter<InviteCollaboratorToPlaylistMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteCollaboratorToPlaylistMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InviteCollaboratorToPlaylistMutation,
  ) {
    // Names are written without beginObject, so the caller must have opened the variables object.
    writer.name("memberId")
    StringAdapter.toJson(writer, customScalarAdapters, value.memberId)
    writer.name("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
    // Optional.Absent leaves out the "role" key. Optional.Present(null) writes "role": null,
    // because present() unwraps the Optional and nullable() writes the null.
    if (value.role is Optional.Present) {
      writer.name("role")
      PlaylistCollaborationRole_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.role)
    }
  }
}
