/*
 * Writes the four GetMyPlaylistQuery variables as a JSON object. None of them is optional, so
 * every key is emitted on each call. The nested sort input is handed to
 * PlaylistSortFieldInput_InputAdapter, and reading is refused with IllegalStateException.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.GetMyPlaylistQuery
import com.galvoto.type.adapter.PlaylistSortFieldInput_InputAdapter

object GetMyPlaylistQuery_VariablesAdapter : Adapter<GetMyPlaylistQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMyPlaylistQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMyPlaylistQuery,
  ) {
    // The non-null IntAdapter and StringAdapter mean size, page and word always appear, in this
    // order, with concrete values.
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("word")
    StringAdapter.toJson(writer, customScalarAdapters, value.word)
    writer.name("playlistSortFieldInput")
    // obj() without buffering wraps the input adapter so that the nested value is written as its
    // own JSON object under the playlistSortFieldInput key.
    PlaylistSortFieldInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.playlistSortFieldInput)
  }
}
