/*
 * Parses and writes the track response of GetPublishTrackQuery. Data handles the top-level track
 * key and passes its object to Track. Track records __typename, rewinds the buffered object and
 * builds TrackFragment from the same fields. Writing reverses this, putting __typename and the
 * fragment's fields into one JSON object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetPublishTrackQuery
import com.galvoto.fragment.TrackFragment
import com.galvoto.fragment.TrackFragmentImpl_ResponseAdapter

object GetPublishTrackQuery_ResponseAdapter {
  object Data : Adapter<GetPublishTrackQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "track"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublishTrackQuery.Data {
      var _track: GetPublishTrackQuery.Track? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) keeps a buffered copy of the track object, which the rewind in
          // Track.fromJson needs. The result is null when the key is absent or null.
          0 -> _track = Track.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPublishTrackQuery.Data(
        track = _track
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPublishTrackQuery.Data,
    ) {
      writer.name("track")
      Track.obj(true).nullable().toJson(writer, customScalarAdapters, value.track)
    }
  }

  object Track : Adapter<GetPublishTrackQuery.Track> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublishTrackQuery.Track {
      var __typename: String? = null

      // Example: for an object whose __typename is "T", this pass sets __typename to "T", and the
      // fragment adapter then parses the whole object again after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _trackFragment = TrackFragmentImpl_ResponseAdapter.TrackFragment.fromJson(reader, customScalarAdapters)

      // !! throws a NullPointerException when the object had no __typename.
      return GetPublishTrackQuery.Track(
        __typename = __typename!!,
        trackFragment = _trackFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPublishTrackQuery.Track,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the track object opened by obj(), after __typename.
      TrackFragmentImpl_ResponseAdapter.TrackFragment.toJson(writer, customScalarAdapters, value.trackFragment)
    }
  }
}
