/*
 * Converts GetAlbumDetailsTracksQuery's response data to and from JSON through a chain of three
 * adapters: Data holds a nullable album, Album holds a nullable assets object, and Asset reads
 * that object. Album is reached with plain obj(), but Asset is reached with obj(true) because
 * Asset.fromJson reads __typename, rewinds the reader, and lets
 * PageAlbumAssetListFragmentImpl_ResponseAdapter parse the same object again. toJson retraces the
 * same path outward, writing each key and then its nested object. For example,
 * {"album":{"assets":{"__typename":"T",...}}} becomes Data(album = Album(assets = Asset("T",
 * fragment))).
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetAlbumDetailsTracksQuery
import com.galvoto.fragment.PageAlbumAssetListFragment
import com.galvoto.fragment.PageAlbumAssetListFragmentImpl_ResponseAdapter

object GetAlbumDetailsTracksQuery_ResponseAdapter {
  object Data : Adapter<GetAlbumDetailsTracksQuery.Data> {
    /**
     * Index 0 from selectName means album.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "album"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAlbumDetailsTracksQuery.Data {
      var _album: GetAlbumDetailsTracksQuery.Album? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Album does not rewind, so obj() without buffering is enough here. A JSON null for
          // album yields a null field.
          0 -> _album = Album.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAlbumDetailsTracksQuery.Data(
        album = _album
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAlbumDetailsTracksQuery.Data,
    ) {
      writer.name("album")
      Album.obj().nullable().toJson(writer, customScalarAdapters, value.album)
    }
  }

  object Asset : Adapter<GetAlbumDetailsTracksQuery.Asset> {
    /**
     * Only __typename is read directly. The other fields of the asset object are left to the
     * fragment adapter after the rewind below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAlbumDetailsTracksQuery.Asset {
      var __typename: String? = null

      // The loop stops at the first selectName result other than 0, so the reader may be partway
      // through the object when the loop ends.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() works only because Album reads assets through obj(true), which buffers this
      // object. Dropping that true would leave nothing to rewind to.
      reader.rewind()
      val _pageAlbumAssetListFragment = PageAlbumAssetListFragmentImpl_ResponseAdapter.PageAlbumAssetListFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when an asset object lacks __typename, even if
      // the fragment parse above succeeded.
      return GetAlbumDetailsTracksQuery.Asset(
        __typename = __typename!!,
        pageAlbumAssetListFragment = _pageAlbumAssetListFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAlbumDetailsTracksQuery.Asset,
    ) {
      // The fragment's fields follow __typename inside the same object, which is opened and closed
      // by the obj(true) wrapper in Album.toJson.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PageAlbumAssetListFragmentImpl_ResponseAdapter.PageAlbumAssetListFragment.toJson(writer, customScalarAdapters, value.pageAlbumAssetListFragment)
    }
  }

  object Album : Adapter<GetAlbumDetailsTracksQuery.Album> {
    /**
     * assets is matched at index 0. Its value is a single object read by Asset, not a list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "assets"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAlbumDetailsTracksQuery.Album {
      var _assets: GetAlbumDetailsTracksQuery.Asset? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the asset object so that Asset.fromJson can call rewind().
          // nullable() turns a JSON null into a null assets field.
          0 -> _assets = Asset.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetAlbumDetailsTracksQuery.Album(
        assets = _assets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAlbumDetailsTracksQuery.Album,
    ) {
      writer.name("assets")
      // The output uses the same buffered, nullable chain, so a null assets is written as
      // "assets":null.
      Asset.obj(true).nullable().toJson(writer, customScalarAdapters, value.assets)
    }
  }
}
