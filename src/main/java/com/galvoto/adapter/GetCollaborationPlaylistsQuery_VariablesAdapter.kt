package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.galvoto.GetCollaborationPlaylistsQuery
import com.galvoto.type.adapter.PlaylistSortFieldInput_InputAdapter

// @generated
object GetCollaborationPlaylistsQuery_VariablesAdapter : Adapter<GetCollaborationPlaylistsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCollaborationPlaylistsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCollaborationPlaylistsQuery
  ) {
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)

    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)

    writer.name("word")
    StringAdapter.toJson(writer, customScalarAdapters, value.word)

    if (value.playlistSortFieldInput is Optional.Present) {
      writer.name("playlistSortFieldInput")
      PlaylistSortFieldInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.playlistSortFieldInput)
    }
  }
}
