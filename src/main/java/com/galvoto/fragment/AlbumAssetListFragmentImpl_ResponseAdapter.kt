/*
 * Converts the album asset list fragment to and from JSON. The outer adapter reads or writes one
 * optional "track" object and hands it to the Track adapter wrapped in obj(true). The buffering
 * lets Track read "__typename" and then rewind, so the track fragment adapter can parse that same
 * object again. Writing mirrors this: the fragment's fields are written into the track object next
 * to "__typename".
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AlbumAssetListFragmentImpl_ResponseAdapter {
  object AlbumAssetListFragment : Adapter<com.galvoto.fragment.AlbumAssetListFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "track"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AlbumAssetListFragment {
      var _track: com.galvoto.fragment.AlbumAssetListFragment.Track? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the track object, which Track.fromJson needs for its rewind.
          // nullable() turns a JSON null into a null track.
          0 -> _track = Track.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.AlbumAssetListFragment(
        track = _track
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AlbumAssetListFragment,
    ) {
      writer.name("track")
      Track.obj(true).nullable().toJson(writer, customScalarAdapters, value.track)
    }
  }

  object Track : Adapter<com.galvoto.fragment.AlbumAssetListFragment.Track> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.AlbumAssetListFragment.Track {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the start of the track object, so the fragment adapter sees all of its fields
      // and not only those after "__typename". The fragment's fields sit in this same JSON object,
      // not in a nested one.
      reader.rewind()
      val _trackFragment = TrackFragmentImpl_ResponseAdapter.TrackFragment.fromJson(reader, customScalarAdapters)

      // Throws NullPointerException at the !! when the object had no "__typename".
      return com.galvoto.fragment.AlbumAssetListFragment.Track(
        __typename = __typename!!,
        trackFragment = _trackFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.AlbumAssetListFragment.Track,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written first, so the fragment's fields land inside the same track object as
      // "__typename", which is the shape fromJson expects.
      TrackFragmentImpl_ResponseAdapter.TrackFragment.toJson(writer, customScalarAdapters, value.trackFragment)
    }
  }
}
