/*
 * Converts the response of PostRemoveNotificationMutation between JSON and its Data class. The
 * single "removeNotification" field is handled as a nullable boolean.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.galvoto.PostRemoveNotificationMutation

object PostRemoveNotificationMutation_ResponseAdapter {
  object Data : Adapter<PostRemoveNotificationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "removeNotification"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostRemoveNotificationMutation.Data {
      var _removeNotification: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only index 0 is matched, and any other result ends the loop.
          // {"removeNotification":false} gives false, while {} or a JSON null gives null.
          0 -> _removeNotification = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostRemoveNotificationMutation.Data(
        removeNotification = _removeNotification
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostRemoveNotificationMutation.Data,
    ) {
      // Writes just the name/value pair into the caller's open object; null is emitted as JSON
      // null.
      writer.name("removeNotification")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.removeNotification)
    }
  }
}
