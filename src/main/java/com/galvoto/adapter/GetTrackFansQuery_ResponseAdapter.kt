/*
 * Converts the JSON response of GetTrackFansQuery into nested Data, Track and Fans objects and
 * back. Control passes downward: Data reads track through Track, and Track reads fans through
 * Fans. Fans reads __typename itself, then hands the same JSON object to
 * PageFanFragmentImpl_ResponseAdapter for the fragment's fields. Fans is wrapped with obj(true) so
 * its object is buffered and can be read twice. Track and fans may each be null.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetTrackFansQuery
import com.galvoto.fragment.PageFanFragmentImpl_ResponseAdapter

object GetTrackFansQuery_ResponseAdapter {

    object Data : Adapter<GetTrackFansQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("track")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrackFansQuery.Data {
          var _track: GetTrackFansQuery.Track? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // A plain obj() without buffering is enough here, because Track.fromJson never
              // rewinds its reader.
              0 -> _track = Track.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return GetTrackFansQuery.Data(
            track = _track
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrackFansQuery.Data) {
          writer.name("track")
          Track.obj().nullable().toJson(writer, customScalarAdapters, value.track)
        }
    }

    object Track : Adapter<GetTrackFansQuery.Track> {
        val RESPONSE_NAMES: List<String> = listOf("fans")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrackFansQuery.Track {
          var _fans: GetTrackFansQuery.Fans? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // The true argument buffers the fans object, so the rewind inside Fans.fromJson can
              // return to that object's start. nullable() turns a JSON null into a null fans.
              0 -> _fans = Fans.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return GetTrackFansQuery.Track(
            fans = _fans
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrackFansQuery.Track) {
          writer.name("fans")
          Fans.obj(true).nullable().toJson(writer, customScalarAdapters, value.fans)
        }
    }

    object Fans : Adapter<GetTrackFansQuery.Fans> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrackFansQuery.Fans {
          var __typename: String? = null

          // This first pass looks only for __typename. The loop ends at the first selectName
          // result other than 0.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Returns the reader to the start of the fans object. The fragment adapter then reads
          // the whole object, not just what follows __typename.
          reader.rewind()
          val pageFanFragment = PageFanFragmentImpl_ResponseAdapter.PageFanFragment.fromJson(reader, customScalarAdapters)
          // __typename!! throws NullPointerException when __typename never appeared. That failure
          // comes only after the fragment has already been parsed.
          return GetTrackFansQuery.Fans(
            __typename = __typename!!,
            pageFanFragment = pageFanFragment
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrackFansQuery.Fans) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          // The fragment's fields go into the same object right after __typename, with no name or
          // braces of their own. This mirrors how fromJson read both from one object.
          PageFanFragmentImpl_ResponseAdapter.PageFanFragment.toJson(writer, customScalarAdapters, value.pageFanFragment)
        }
    }
}
