/*
 * Maps the playlist tracks query response to and from GetPlaylistTracksQuery's models. Its root
 * field is also named "playlist", but the nested adapter delegates to the playlist tracks
 * fragment. Data sends that field's object to Playlist through a buffered, nullable wrapper.
 * Playlist takes "__typename", rewinds, and lets the fragment parse the same object. When writing,
 * the typename is emitted before the fragment's fields, in one object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetPlaylistTracksQuery
import com.galvoto.fragment.PlaylistTracksFragmentImpl_ResponseAdapter

object GetPlaylistTracksQuery_ResponseAdapter {
  object Data : Adapter<GetPlaylistTracksQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("playlist")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlaylistTracksQuery.Data {
      var _playlist: GetPlaylistTracksQuery.Playlist? = null
      // Only index 0 continues the loop; the end of the object or any other result stops it.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The obj(true) wrapper buffers this object so Playlist.fromJson can rewind it.
          0 -> _playlist = Playlist.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent key or a JSON null leaves playlist null.
      return GetPlaylistTracksQuery.Data(
        playlist = _playlist
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPlaylistTracksQuery.Data,
    ) {
      writer.name("playlist")
      Playlist.obj(true).nullable().toJson(writer, customScalarAdapters, value.playlist)
    }
  }

  object Playlist : Adapter<GetPlaylistTracksQuery.Playlist> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlaylistTracksQuery.Playlist {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The reader returns to the object's start because the loop has already moved past
      // "__typename", and the fragment adapter must read from the beginning.
      reader.rewind()
      val playlistTracksFragment = PlaylistTracksFragmentImpl_ResponseAdapter.PlaylistTracksFragment.fromJson(reader, customScalarAdapters)
      // The !! throws if the object had no "__typename".
      return GetPlaylistTracksQuery.Playlist(
        __typename = __typename!!,
        playlistTracksFragment = playlistTracksFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPlaylistTracksQuery.Playlist,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its fields after "__typename" within the object that obj opened.
      PlaylistTracksFragmentImpl_ResponseAdapter.PlaylistTracksFragment.toJson(writer,
          customScalarAdapters, value.playlistTracksFragment)
    }
  }
}
