/*
 * Serializes the variables for removing a track from a playlist: "playlistId" and then "trackId",
 * each a non-null JSON string. The parse direction throws, since variables are never read back.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.RemoveTrackFromPlaylistMutation

object RemoveTrackFromPlaylistMutation_VariablesAdapter : Adapter<RemoveTrackFromPlaylistMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveTrackFromPlaylistMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveTrackFromPlaylistMutation,
  ) {
    // Both ids go through StringAdapter. Adding a field means adding another name/value pair in
    // this same style.
    writer.name("playlistId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistId)
    writer.name("trackId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trackId)
  }
}
