/*
 * Converts PlaylistTracksFragment to and from JSON. The outer adapter reads the tracks field
 * through the Tracks adapter, which reads __typename and then reads the same object again as a
 * PageTracksFragment. Writing mirrors this, putting the page fragment's fields into the same
 * object after __typename.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PlaylistTracksFragmentImpl_ResponseAdapter {
  object PlaylistTracksFragment : Adapter<com.galvoto.fragment.PlaylistTracksFragment> {
    val RESPONSE_NAMES: List<String> = listOf("tracks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PlaylistTracksFragment {
      var _tracks: com.galvoto.fragment.PlaylistTracksFragment.Tracks? = null
      // Each selectName result picks a known field by its index in RESPONSE_NAMES, and any other
      // result ends the loop, so an absent tracks field leaves the value null.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is the buffered object adapter, which lets Tracks.fromJson rewind inside the
          // object; nullable() accepts a JSON null.
          0 -> _tracks = Tracks.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.galvoto.fragment.PlaylistTracksFragment(
        tracks = _tracks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PlaylistTracksFragment,
    ) {
      writer.name("tracks")
      Tracks.obj(true).nullable().toJson(writer, customScalarAdapters, value.tracks)
    }
  }

  object Tracks : Adapter<com.galvoto.fragment.PlaylistTracksFragment.Tracks> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.PlaylistTracksFragment.Tracks {
      var __typename: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment fields are read again from the start of the same object
      reader.rewind()
      val pageTracksFragment = PageTracksFragmentImpl_ResponseAdapter.PageTracksFragment.fromJson(reader, customScalarAdapters)
      // A response without __typename makes the !! throw a NullPointerException rather than build
      // a Tracks.
      return com.galvoto.fragment.PlaylistTracksFragment.Tracks(
        __typename = __typename!!,
        pageTracksFragment = pageTracksFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.PlaylistTracksFragment.Tracks,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No field name is written before this call, so the page fragment's fields land in the same
      // JSON object as __typename.
      PageTracksFragmentImpl_ResponseAdapter.PageTracksFragment.toJson(writer, customScalarAdapters, value.pageTracksFragment)
    }
  }
}
