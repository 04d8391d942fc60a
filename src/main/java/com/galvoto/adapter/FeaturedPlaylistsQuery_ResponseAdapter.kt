/*
 * Reads and writes the JSON for a featuredPlaylists field that holds a nullable array of nullable
 * objects. Data builds the adapter chain for the array, and FeaturedPlaylist handles each element.
 * For each element it reads __typename, rewinds the buffered object and hands it to
 * PlaylistListFragmentImpl_ResponseAdapter to fill playlistListFragment. The obj(true) inside the
 * chain sets up the buffering that each rewind needs.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.FeaturedPlaylistsQuery
import com.galvoto.fragment.PlaylistListFragmentImpl_ResponseAdapter

object FeaturedPlaylistsQuery_ResponseAdapter {
  object Data : Adapter<FeaturedPlaylistsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("featuredPlaylists")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedPlaylistsQuery.Data {
      var _featuredPlaylists: List<FeaturedPlaylistsQuery.FeaturedPlaylist?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the inside out: each element goes through obj(true) and then
          // nullable(), list() reads the JSON array, and the outer nullable() allows the whole
          // field to be null. For example, [null, {...}] gives a two-item list whose first item is
          // null, and a JSON null gives a null list.
          0 -> _featuredPlaylists = FeaturedPlaylist.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FeaturedPlaylistsQuery.Data(
              featuredPlaylists = _featuredPlaylists)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeaturedPlaylistsQuery.Data) {
      writer.name("featuredPlaylists")
      FeaturedPlaylist.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.featuredPlaylists)
    }
  }

  object FeaturedPlaylist : Adapter<FeaturedPlaylistsQuery.FeaturedPlaylist> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedPlaylistsQuery.FeaturedPlaylist {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      
      // Each element is buffered on its own by obj(true), so this rewind replays only the current
      // playlist object, not the whole array.
      reader.rewind()
      val playlistListFragment =
        PlaylistListFragmentImpl_ResponseAdapter.PlaylistListFragment.fromJson(reader, customScalarAdapters)

      // The !! throws for any element without __typename, which makes the whole response fail to
      // parse.
      return FeaturedPlaylistsQuery.FeaturedPlaylist(
              __typename = _typename!!,
              playlistListFragment = playlistListFragment
            )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeaturedPlaylistsQuery.FeaturedPlaylist) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields next to __typename inside the element object that obj
      // opened.
      PlaylistListFragmentImpl_ResponseAdapter.PlaylistListFragment.toJson(writer, customScalarAdapters, value.playlistListFragment)
    }
  }
}
