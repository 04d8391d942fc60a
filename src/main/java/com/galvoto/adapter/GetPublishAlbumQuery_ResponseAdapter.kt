/*
 * Maps the album response of GetPublishAlbumQuery to and from JSON. Data reads the album key.
 * Album reads __typename, rewinds the buffered object and parses AlbumFragment from it, so the
 * nested model holds both the type name and the fragment. Output uses the same order: __typename
 * first, then the fragment's fields.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetPublishAlbumQuery
import com.galvoto.fragment.AlbumFragment
import com.galvoto.fragment.AlbumFragmentImpl_ResponseAdapter

object GetPublishAlbumQuery_ResponseAdapter {
  object Data : Adapter<GetPublishAlbumQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "album"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublishAlbumQuery.Data {
      var _album: GetPublishAlbumQuery.Album? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Passing true to obj() buffers the album object so Album.fromJson can rewind it. A null
          // or missing album leaves the field null.
          0 -> _album = Album.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPublishAlbumQuery.Data(
        album = _album
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPublishAlbumQuery.Data,
    ) {
      writer.name("album")
      Album.obj(true).nullable().toJson(writer, customScalarAdapters, value.album)
    }
  }

  object Album : Adapter<GetPublishAlbumQuery.Album> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublishAlbumQuery.Album {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind the reader would still be positioned after the __typename pass, and
      // AlbumFragment could not read the object from its first field.
      reader.rewind()
      val _albumFragment = AlbumFragmentImpl_ResponseAdapter.AlbumFragment.fromJson(reader, customScalarAdapters)

      // __typename must have been present; otherwise !! throws a NullPointerException before the
      // Album is built.
      return GetPublishAlbumQuery.Album(
        __typename = __typename!!,
        albumFragment = _albumFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPublishAlbumQuery.Album,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No writer.name call precedes this, so the fragment's fields are merged into the same album
      // object.
      AlbumFragmentImpl_ResponseAdapter.AlbumFragment.toJson(writer, customScalarAdapters, value.albumFragment)
    }
  }
}
