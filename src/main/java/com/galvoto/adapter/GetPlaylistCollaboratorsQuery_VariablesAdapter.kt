/*
 * Writes the GetPlaylistCollaboratorsQuery variables query, page, size and playlistID into the
 * JSON variables object. Each is required and written on every call. fromJson always throws
 * IllegalStateException.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetPlaylistCollaboratorsQuery

object GetPlaylistCollaboratorsQuery_VariablesAdapter : Adapter<GetPlaylistCollaboratorsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlaylistCollaboratorsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetPlaylistCollaboratorsQuery,
  ) {
    // Keys are written in a fixed order: query, page, size, playlistID. The search text in query
    // is passed through StringAdapter as is, with no trimming or omission here.
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
    writer.name("playlistID")
    StringAdapter.toJson(writer, customScalarAdapters, value.playlistID)
  }
}
