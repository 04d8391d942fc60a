package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetCollaborationPlaylistsCanAddTrackQuery
import com.galvoto.fragment.PagePlaylistListTrackFramentImpl_ResponseAdapter

// @generated
object GetCollaborationPlaylistsCanAddTrackQuery_ResponseAdapter {
  object Data: Adapter<GetCollaborationPlaylistsCanAddTrackQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("collaborationPlaylists")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCollaborationPlaylistsCanAddTrackQuery.Data {
      var _collaborationPlaylists: GetCollaborationPlaylistsCanAddTrackQuery.CollaborationPlaylists? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _collaborationPlaylists = CollaborationPlaylists.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetCollaborationPlaylistsCanAddTrackQuery.Data(
        collaborationPlaylists = _collaborationPlaylists
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCollaborationPlaylistsCanAddTrackQuery.Data) {
      writer.name("collaborationPlaylists")
      CollaborationPlaylists.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.collaborationPlaylists)
    }
  }

  object CollaborationPlaylists: Adapter<GetCollaborationPlaylistsCanAddTrackQuery.CollaborationPlaylists> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCollaborationPlaylistsCanAddTrackQuery.CollaborationPlaylists {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val pagePlaylistListTrackFrament =
          PagePlaylistListTrackFramentImpl_ResponseAdapter.PagePlaylistListTrackFrament.fromJson(
          reader, customScalarAdapters)

      return GetCollaborationPlaylistsCanAddTrackQuery.CollaborationPlaylists(
        __typename = __typename!!,
        pagePlaylistListTrackFrament = pagePlaylistListTrackFrament
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetCollaborationPlaylistsCanAddTrackQuery.CollaborationPlaylists) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PagePlaylistListTrackFramentImpl_ResponseAdapter.PagePlaylistListTrackFrament.toJson(writer,
          customScalarAdapters, value.pagePlaylistListTrackFrament)
    }
  }
}
