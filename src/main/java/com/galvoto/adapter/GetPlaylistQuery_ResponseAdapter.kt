/*
 * Converts the playlist query response between JSON and GetPlaylistQuery's model classes. Data
 * handles the root "playlist" field; Playlist reads "__typename", then rewinds the reader so the
 * playlist fragment adapter can parse the same object in full. Writing mirrors this order: the
 * field name, then the typename, then the fragment's fields in one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetPlaylistQuery
import com.galvoto.fragment.PlaylistFragmentImpl_ResponseAdapter

object GetPlaylistQuery_ResponseAdapter {
  object Data : Adapter<GetPlaylistQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("playlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlaylistQuery.Data {
      var _playlist: GetPlaylistQuery.Playlist? = null
      // The loop exits on any selectName result other than 0, such as the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The object is buffered by obj(true) so Playlist can rewind over it; a JSON null gives
          // a null playlist.
          0 -> _playlist = Playlist.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // playlist is still null here if the key was absent, and a repeated key keeps its last
      // value.
      return GetPlaylistQuery.Data(
        playlist = _playlist
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPlaylistQuery.Data,
    ) {
      writer.name("playlist")
      Playlist.obj(true).nullable().toJson(writer, customScalarAdapters, value.playlist)
    }
  }

  object Playlist : Adapter<GetPlaylistQuery.Playlist> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlaylistQuery.Playlist {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter needs the object from its first field, and the loop has already read
      // past "__typename".
      reader.rewind()
      val playlistFragment = PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.fromJson(reader, customScalarAdapters)
      // A missing "__typename" makes the !! throw.
      return GetPlaylistQuery.Playlist(
        __typename = __typename!!,
        playlistFragment = playlistFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPlaylistQuery.Playlist,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow "__typename" inside the same object.
      PlaylistFragmentImpl_ResponseAdapter.PlaylistFragment.toJson(writer, customScalarAdapters,
          value.playlistFragment)
    }
  }
}
