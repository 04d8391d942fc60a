/*
 * Reads and writes the JSON for a response whose only top-level field is createPlaylist. Data
 * delegates the nested object to CreatePlaylist, which reads __typename and then rewinds the
 * object so PlaylistFragmentImpl_ResponseAdapter can read it again as playlistFragment. Both
 * passes depend on the buffering that obj(true) sets up in Data.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.CreatePlaylistMutation
import com.galvoto.fragment.PlaylistFragmentImpl_ResponseAdapter

object CreatePlaylistMutation_ResponseAdapter {
  object Data : Adapter<CreatePlaylistMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createPlaylist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePlaylistMutation.Data {
      var _createPlaylist: CreatePlaylistMutation.CreatePlaylist? = null
      while(true) {
        // Only index 0, the createPlaylist key, is handled, and any other result ends the loop, so
        // a missing key gives a null createPlaylist.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so it can be rewound later, and nullable() lets a JSON
          // null become a null field.
          0 -> _createPlaylist = CreatePlaylist.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CreatePlaylistMutation.Data(
              createPlaylist = _createPlaylist)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePlaylistMutation.Data) {
      writer.name("createPlaylist")
      // The wrapper writes the enclosing braces of the object, or a JSON null when createPlaylist
      // is null.
      CreatePlaylist.obj(true).nullable().toJson(writer, customScalarAdapters, value.createPlaylist)
    }
  }

  object CreatePlaylist : Adapter<CreatePlaylistMutation.CreatePlaylist> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePlaylistMutation.CreatePlaylist {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      // Without this rewind, the fragment adapter would start where the __typename loop stopped
      // and miss the fields it needs.
      reader.rewind()
      val playlistFragment =
        PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader, customScalarAdapters)

      // The !! throws when __typename was absent from the object.
      return CreatePlaylistMutation.CreatePlaylist(
              __typename = _typename!!,
              playlistFragment = playlistFragment
            )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePlaylistMutation.CreatePlaylist) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the object that the obj wrapper already opened, so
      // they follow __typename at the same level.
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters, value.playlistFragment)
    }
  }
}
