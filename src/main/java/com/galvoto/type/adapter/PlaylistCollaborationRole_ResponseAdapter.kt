/*
 * Reads a PlaylistCollaborationRole from a JSON string through safeValueOf and writes it out as
 * its rawValue string.
 */
package com.galvoto.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.type.PlaylistCollaborationRole

object PlaylistCollaborationRole_ResponseAdapter : Adapter<PlaylistCollaborationRole> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaylistCollaborationRole {
    // The !! makes a null from the reader throw NullPointerException.
    val rawValue = reader.nextString()!!
    return PlaylistCollaborationRole.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaylistCollaborationRole,
  ) {
    // The caller writes any field name before this value.
    writer.value(value.rawValue)
  }
}
