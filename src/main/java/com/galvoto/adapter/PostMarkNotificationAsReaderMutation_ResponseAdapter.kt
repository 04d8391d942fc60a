/*
 * Converts the response of PostMarkNotificationAsReaderMutation between JSON and its Data class.
 * The one "markNotificationAsRead" field is handled as a nullable boolean in both directions.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostMarkNotificationAsReaderMutation

object PostMarkNotificationAsReaderMutation_ResponseAdapter {
  object Data : Adapter<PostMarkNotificationAsReaderMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "markNotificationAsRead"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostMarkNotificationAsReaderMutation.Data {
      var _markNotificationAsRead: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts true, false or null, and a missing key also leaves
          // null. For example, {"markNotificationAsRead":true} gives true and {} gives null.
          0 -> _markNotificationAsRead = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostMarkNotificationAsReaderMutation.Data(
        markNotificationAsRead = _markNotificationAsRead
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostMarkNotificationAsReaderMutation.Data,
    ) {
      // Writes just the name and value, so the caller must have an object open; null is written as
      // JSON null.
      writer.name("markNotificationAsRead")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.markNotificationAsRead)
    }
  }
}
