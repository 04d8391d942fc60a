package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetCollaborationPlaylistsQuery
import com.galvoto.fragment.PagePlaylistListFramentImpl_ResponseAdapter

// @generated
object GetCollaborationPlaylistsQuery_ResponseAdapter {
  object Data: Adapter<GetCollaborationPlaylistsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("collaborationPlaylists")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCollaborationPlaylistsQuery.Data {
      var _collaborationPlaylists: GetCollaborationPlaylistsQuery.CollaborationPlaylists? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _collaborationPlaylists = CollaborationPlaylists.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetCollaborationPlaylistsQuery.Data(
        collaborationPlaylists = _collaborationPlaylists
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCollaborationPlaylistsQuery.Data) {
      writer.name("collaborationPlaylists")
      CollaborationPlaylists.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.collaborationPlaylists)
    }
  }

  object CollaborationPlaylists: Adapter<GetCollaborationPlaylistsQuery.CollaborationPlaylists> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCollaborationPlaylistsQuery.CollaborationPlaylists {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val pagePlaylistListFrament =
          PagePlaylistListFramentImpl_ResponseAdapter.PagePlaylistListFrament.fromJson(reader,
          customScalarAdapters)

      return GetCollaborationPlaylistsQuery.CollaborationPlaylists(
        __typename = __typename!!,
        pagePlaylistListFrament = pagePlaylistListFrament
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCollaborationPlaylistsQuery.CollaborationPlaylists) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PagePlaylistListFramentImpl_ResponseAdapter.PagePlaylistListFrament.toJson(writer,
          customScalarAdapters, value.pagePlaylistListFrament)
    }
  }
}
