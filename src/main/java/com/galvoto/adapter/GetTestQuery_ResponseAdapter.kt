/*
 * Converts the JSON response of GetTestQuery into its Data and Track objects and back. Data reads
 * the optional track object by handing it to Track, which reads the optional title string. Each
 * adapter writes back the same single field it reads.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.GetTestQuery

object GetTestQuery_ResponseAdapter {

    object Data : Adapter<GetTestQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("track")

        /**
         * The loop reads field names and stops at the first selectName result other than 0. A
         * missing or null track leaves _track null, so an empty object yields Data(track = null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTestQuery.Data {
          var _track: GetTestQuery.Track? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _track = Track.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return GetTestQuery.Data(
            track = _track
          )
        }

        /**
         * Writes only the field name and value, so the caller must open and close the surrounding
         * object. The obj() wrapper adds the braces for the nested track.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTestQuery.Data) {
          writer.name("track")
          Track.obj().nullable().toJson(writer, customScalarAdapters, value.track)
        }
    }

    object Track : Adapter<GetTestQuery.Track> {
        val RESPONSE_NAMES: List<String> = listOf("title")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTestQuery.Track {
          var _title: String? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // NullableStringAdapter accepts a JSON null, so a null title gives Track(title =
              // null) instead of failing.
              0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return GetTestQuery.Track(
            title = _title
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTestQuery.Track) {
          writer.name("title")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        }
    }
}
