/*
 * Converts between JSON and the GetAlbumFansQuery result types, one adapter per level: Data reads
 * album, Album reads fans, and Fans reads __typename and then hands the same JSON object to the
 * page-fan fragment adapter. Each fromJson collects the keys in its RESPONSE_NAMES and builds the
 * model once the loop stops. Each toJson writes those keys in the same order. Fans is wrapped with
 * obj(true) so its object is buffered and can be read twice.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetAlbumFansQuery
import com.galvoto.fragment.PageFanFragmentImpl_ResponseAdapter

object GetAlbumFansQuery_ResponseAdapter {
  object Data : Adapter<GetAlbumFansQuery.Data> {
    /**
     * selectName returns a key's index in this list, so each when branch number must match the
     * list order.
     */
    val RESPONSE_NAMES: List<String> = listOf("album")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAlbumFansQuery.Data {
      var album_variants: GetAlbumFansQuery.Album? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both a missing album key and a JSON null leave album_variants null.
          0 -> album_variants = Album.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetAlbumFansQuery.Data(
        album = album_variants
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAlbumFansQuery.Data,
    ) {
      writer.name("album")
      Album.obj().nullable().toJson(writer, customScalarAdapters, value.album)
    }
  }

  object Album : Adapter<GetAlbumFansQuery.Album> {
    val RESPONSE_NAMES: List<String> = listOf("fans")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAlbumFansQuery.Album {
      var fans: GetAlbumFansQuery.Fans? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the fans object, which Fans.fromJson needs for its rewind.
          0 -> fans = Fans.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetAlbumFansQuery.Album(
        fans = fans
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAlbumFansQuery.Album,
    ) {
      writer.name("fans")
      Fans.obj(true).nullable().toJson(writer, customScalarAdapters, value.fans)
    }
  }

  object Fans : Adapter<GetAlbumFansQuery.Fans> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAlbumFansQuery.Fans {
      var __typename: String? = null
      // This pass keeps only __typename, and any selectName result other than 0 ends it.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Re-read the same object for the fragment fields
      reader.rewind()
      val pageFanFragment = PageFanFragmentImpl_ResponseAdapter.PageFanFragment.fromJson(reader,
          customScalarAdapters)

      // __typename!! throws NullPointerException when the object had no __typename key.
      return GetAlbumFansQuery.Fans(
        __typename = __typename!!,
        pageFanFragment = pageFanFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAlbumFansQuery.Fans,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's keys are written after __typename, matching the two reads of one object in
      // fromJson.
      PageFanFragmentImpl_ResponseAdapter.PageFanFragment.toJson(writer, customScalarAdapters,
          value.pageFanFragment)
    }
  }
}
